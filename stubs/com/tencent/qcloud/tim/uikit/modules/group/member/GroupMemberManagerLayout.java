// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberManagerLayout:
// the member list with "添加成员" / "删除成员" that go through the IGroupMemberRouter.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

public class GroupMemberManagerLayout extends MemberListLayout {
    private IGroupMemberRouter mRouter;

    public GroupMemberManagerLayout(Context context) {
        this(context, null);
    }

    public GroupMemberManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs, "群成员");
    }

    public void setRouter(IGroupMemberRouter router) {
        mRouter = router;
    }

    @Override
    protected View row(GroupMemberInfo member) {
        TextView t = new TextView(getContext());
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        t.setPadding(p, p / 2, p, p / 2);
        String role = member.getMemberType() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER ? "  群主"
                : member.getMemberType() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ? "  管理员" : "";
        t.setText(name(member) + role);
        return t;
    }

    @Override
    protected void onShown() {
        mTitleBar.setTitle("群成员(" + mMembers.size() + "人)", ITitleBarLayout.POSITION.MIDDLE);
        mList.addView(button("添加成员", true));
        if (mGroupInfo != null && mGroupInfo.isOwner()) {
            mList.addView(button("删除成员", false));
        }
    }

    private Button button(String text, final boolean add) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRouter == null) {
                    return;
                }
                if (add) {
                    mRouter.forwardAddMember(mGroupInfo);
                } else {
                    mRouter.forwardDeleteMember(mGroupInfo);
                }
            }
        });
        return b;
    }
}
