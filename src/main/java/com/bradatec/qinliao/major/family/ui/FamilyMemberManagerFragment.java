/*
 * Shows a family group's members in the shared member-grid layout and routes the layout's add and
 * delete actions to their own fragments. initView reads the GroupInfo from the arguments, hands it
 * to the layout, wires the back button and installs a router. Each router method packs the
 * GroupInfo it receives into a new Bundle under "groupInfo" and forwards to the invite or delete
 * fragment, which reads it back under that same key.
 */
package com.bradatec.qinliao.major.family.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberManagerLayout;
import com.tencent.qcloud.tim.uikit.modules.group.member.IGroupMemberRouter;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.BasePresenter;

public class FamilyMemberManagerFragment extends BaseFragment {

    @BindView(R.id.group_member_grid_layout)
    GroupMemberManagerLayout mMemberLayout;
    /**
     * Held for the life of the fragment once initView has read it from the arguments.
     */
    private GroupInfo mGroupInfo;


    @Override
    protected void initView() {
        // The arguments must carry a GroupInfo under "groupInfo", otherwise this cast or the
        // getArguments() call fails.
        mGroupInfo = (GroupInfo) (getArguments().getSerializable("groupInfo"));
        mMemberLayout.setDataSource(mGroupInfo);
        mMemberLayout.getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backward();
            }
        });
        // The layout calls these methods when the user picks an action. The key used in each
        // Bundle must match the key the target fragment reads, or that fragment gets null.
        mMemberLayout.setRouter(new IGroupMemberRouter() {
            @Override
            public void forwardListMember(GroupInfo groupInfo) {

            }

            @Override
            public void forwardAddMember(GroupInfo groupInfo) {
                FamilyMemberInviteFragment fragment = new FamilyMemberInviteFragment();
                Bundle bundle = new Bundle();
                // Puts the GroupInfo passed in by the layout into the bundle, not the mGroupInfo
                // field.
                bundle.putSerializable("groupInfo", groupInfo);
                fragment.setArguments(bundle);

                forward(fragment, false);
            }

            @Override
            public void forwardDeleteMember(GroupInfo groupInfo) {
                FamilyMemberDeleteFragment fragment = new FamilyMemberDeleteFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("groupInfo", groupInfo);
                fragment.setArguments(bundle);
                forward(fragment, false);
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
        return R.layout.group_fragment_members;
    }


}
