// Stand-in helper of the (customised) TUIKit module: common part of the group member layouts
// (title bar over a scrolling list of the group's members, loaded from the IM).
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

import java.util.ArrayList;
import java.util.List;

abstract class MemberListLayout extends LinearLayout {
    protected final TitleBarLayout mTitleBar;
    protected final LinearLayout mList;
    protected GroupInfo mGroupInfo;
    protected final List<GroupMemberInfo> mMembers = new ArrayList<>();

    MemberListLayout(Context context, AttributeSet attrs, String title) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        mTitleBar.setTitle(title, ITitleBarLayout.POSITION.MIDDLE);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        mList = new LinearLayout(context);
        mList.setOrientation(VERTICAL);
        scroll.addView(mList);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    /** 有 memberDetails 时直接显示，否则从 IM 拉取群成员 */
    public void setDataSource(GroupInfo groupInfo) {
        mGroupInfo = groupInfo;
        mMembers.clear();
        if (groupInfo == null) {
            show();
            return;
        }
        if (groupInfo.getMemberDetails() != null) {
            mMembers.addAll(groupInfo.getMemberDetails());
            show();
            return;
        }
        load(0);
    }

    private void load(long seq) {
        V2TIMManager.getGroupManager().getGroupMemberList(mGroupInfo.getId(), 0, seq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                show();
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                for (V2TIMGroupMemberFullInfo info : result.getMemberInfoList()) {
                    mMembers.add(new GroupMemberInfo().covertTIMGroupMemberInfo(info));
                }
                if (result.getNextSeq() != 0) {
                    load(result.getNextSeq());
                } else {
                    show();
                }
            }
        });
    }

    private void show() {
        mList.removeAllViews();
        for (GroupMemberInfo m : mMembers) {
            mList.addView(row(m));
        }
        onShown();
    }

    protected static String name(GroupMemberInfo m) {
        return TextUtils.isEmpty(m.getNickName()) ? m.getAccount() : m.getNickName();
    }

    protected abstract View row(GroupMemberInfo member);

    protected void onShown() {
    }
}
