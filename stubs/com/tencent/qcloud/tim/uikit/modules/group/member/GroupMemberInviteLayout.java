// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInviteLayout.
// The real one lists the user's friends to invite; the stand-in IM has no friend list, so it shows the current members.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class GroupMemberInviteLayout extends MemberListLayout {
    private Object mParentLayout;

    public GroupMemberInviteLayout(Context context) {
        this(context, null);
    }

    public GroupMemberInviteLayout(Context context, AttributeSet attrs) {
        super(context, attrs, "添加成员");
    }

    /** 所在的 Fragment */
    public void setParentLayout(Object parent) {
        mParentLayout = parent;
    }

    @Override
    protected View row(GroupMemberInfo member) {
        TextView t = new TextView(getContext());
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        t.setPadding(p, p / 2, p, p / 2);
        t.setText(name(member));
        return t;
    }
}
