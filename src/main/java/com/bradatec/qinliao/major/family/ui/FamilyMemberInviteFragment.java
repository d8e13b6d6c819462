/*
 * Shows the shared invite-members layout for a family group that arrives through the fragment
 * arguments, and goes back to the previous screen when the title bar's left button is tapped. It
 * has no presenter, and its loading and error callbacks do nothing.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;

import butterknife.BindView;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInviteLayout;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.BasePresenter;

public class FamilyMemberInviteFragment extends BaseFragment {

    @BindView(R.id.group_member_invite_layout)
    GroupMemberInviteLayout mInviteLayout;


    @Override
    protected void initView() {
        // The layout receives this fragment before init() gives it the group data.
        mInviteLayout.setParentLayout(this);
        init();
    }

    private void init() {
        // Arguments must hold a GroupInfo under the key "groupInfo", as
        // FamilyMemberManagerFragment supplies; without arguments getArguments() returns null and
        // this line throws.
        GroupInfo mGroupInfo = (GroupInfo) (getArguments().getSerializable("groupInfo"));
        mInviteLayout.setDataSource(mGroupInfo);
        // Only the title bar's left button is wired here, and it leaves through backward().
        mInviteLayout.getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backward();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(int errorCode, String msg) {

    }

    @Override
    protected int getlayout() {
        return R.layout.group_fragment_invite_members;
    }
}
