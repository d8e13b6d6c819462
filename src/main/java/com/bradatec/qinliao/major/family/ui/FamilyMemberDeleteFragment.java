/*
 * Shows the IM kit's member removal layout for a group passed in as the serializable "groupInfo"
 * argument. The title bar's back arrow calls the base fragment's backward(). It has no presenter,
 * and its view callbacks do nothing.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;

import butterknife.BindView;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberDeleteLayout;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.BasePresenter;

public class FamilyMemberDeleteFragment extends BaseFragment {

    @BindView(R.id.group_member_del_layout)
    GroupMemberDeleteLayout mMemberDelLayout;

    @Override
    protected int getlayout() {
        return R.layout.group_fragment_del_members;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The caller must have put a GroupInfo under "groupInfo" before this fragment is shown.
        mMemberDelLayout.setDataSource((GroupInfo) getArguments().getSerializable("groupInfo"));
        mMemberDelLayout.getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backward();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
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
    public void onErrorCode(int code, String msg) {

    }
}
