// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberDeleteLayout:
// the members (except the owner) as check boxes; the checked ones are in getSelectedMembers().
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberDeleteLayout extends MemberListLayout {
    public GroupMemberDeleteLayout(Context context) {
        this(context, null);
    }

    public GroupMemberDeleteLayout(Context context, AttributeSet attrs) {
        super(context, attrs, "删除成员");
    }

    @Override
    protected View row(final GroupMemberInfo member) {
        CheckBox c = new CheckBox(getContext());
        c.setText(name(member));
        c.setChecked(member.isCheck());
        c.setEnabled(member.getMemberType() != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER);
        c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                member.setCheck(isChecked);
            }
        });
        return c;
    }

    public List<GroupMemberInfo> getSelectedMembers() {
        List<GroupMemberInfo> list = new ArrayList<>();
        for (GroupMemberInfo m : mMembers) {
            if (m.isCheck()) {
                list.add(m);
            }
        }
        return list;
    }
}
