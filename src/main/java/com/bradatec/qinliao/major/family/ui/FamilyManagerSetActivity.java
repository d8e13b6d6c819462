/*
 * Lets a user pick one member of an IM group and submit that choice as a role change. initView
 * reads the intent extras, sets up a single-select list and starts loadGroupMembers, which pages
 * through the group's member list with the Tencent IM SDK and gathers every page in mGroupMembers.
 * When the final page arrives, it converts all gathered members to ClanMemberInfosBean, tags each
 * with an identity from its member type, keeps those that match the role filter chosen by type,
 * and hands them to the adapter. Tapping btn_verifty sends the selected user id and type to the
 * presenter, and the getSetRole(Object) view callback closes the screen.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.major.family.presenter.FamilyManagerSetPresenter;
import com.bradatec.qinliao.major.family.view.FamilyManagerSetView;
import com.bradatec.qinliao.model.FamilyDetailBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FamilyManagerSetActivity extends BaseActivity<FamilyManagerSetPresenter> implements FamilyManagerSetView {

    @BindView(R.id.mRVList)
    RecyclerView mRVList;
    FamilyManagerSetAdapter familyVerifyAdapter;
    @BindView(R.id.btn_verifty)
    Button btn_verifty;
    private LinearLayoutManager linearLayoutManager;
    /**
     * type selects which members are listed and is sent with the role request; mConversationID is
     * the IM group whose members are loaded.
     */
    private String clanId, type, mConversationID;

    /**
     * Members from every fetched page, appended in arrival order; it is not cleared anywhere in
     * this class, so the final page sees all earlier pages too.
     */
    private List<GroupMemberInfo> mGroupMembers = new ArrayList<>();
    /**
     * First-page cursor passed to the SDK when loading starts.
     */
    long nextSeq = 0;

    /**
     * Filtered members shown in the list; it is filled only after the last page has been fetched.
     */
    List<FamilyDetailBean.ClanMemberInfosBean> clanMemberInfosDTOList = new ArrayList<>();

    @Override
    protected void addListener() {

    }

    @Override
    protected FamilyManagerSetPresenter createPresenter() {
        return new FamilyManagerSetPresenter(this);
    }

    @Override
    protected void initView() {
        clanId = getIntent().getStringExtra("clanId");
        type = getIntent().getStringExtra("type");
        mConversationID = getIntent().getStringExtra("mConversationID");
        linearLayoutManager = new LinearLayoutManager(this);
        mRVList.setLayoutManager(linearLayoutManager);
        //设置Item增加、移除动画
        mRVList.setItemAnimator(new DefaultItemAnimator());
        familyVerifyAdapter = new FamilyManagerSetAdapter(R.layout.layout_family_manager_set);
        mRVList.setAdapter(familyVerifyAdapter);
        // Single-selection toggle: the tapped row flips its flag and every other row is cleared,
        // so at most one member is selected; e.g. rows [A selected, B] and a tap on B give [A, B
        // selected], and a second tap on B leaves none selected.
        familyVerifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int j = 0; j < familyVerifyAdapter.getData().size(); j++) {
                    if (j == position) {
                        if (familyVerifyAdapter.getData().get(j).isSelect()) {
                            familyVerifyAdapter.getData().get(j).setSelect(false);
                        } else {
                            familyVerifyAdapter.getData().get(j).setSelect(true);
                        }
                    } else {
                        familyVerifyAdapter.getData().get(j).setSelect(false);
                    }
                }
                // A full refresh is needed because any row's checkbox may have changed, not only
                // the tapped row's.
                familyVerifyAdapter.notifyDataSetChanged();
            }
        });
        // Loading is asynchronous; the list stays empty until the last page arrives.
        loadGroupMembers(nextSeq);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_set_role;
    }


    @OnClick({R.id.btn_verifty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verifty:
                // Because the item click keeps at most one row selected, the loop leaves victimIds
                // holding that row's user id, or empty if nothing is selected.
                String victimIds = "";
                for (int j = 0; j < familyVerifyAdapter.getData().size(); j++) {
                    if (familyVerifyAdapter.getData().get(j).isSelect()) {
                        victimIds = "" + familyVerifyAdapter.getData().get(j).getUserId();
                    }
                }

                // With no selection it shows a toast and sends no request.
                if (victimIds.equals("")) {
                    ToastUtils.showToast("不能为空");
                } else {
                    // The getSetRole(Object) view callback below finishes the activity.
                    mPresenter.getSetRole(type,"" + victimIds);
                }
                break;
        }
    }

    /**
     * 适配器
     */
    class FamilyManagerSetAdapter extends BaseQuickAdapter<FamilyDetailBean.ClanMemberInfosBean, BaseViewHolder> {

        public FamilyManagerSetAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, FamilyDetailBean.ClanMemberInfosBean dataBean) {
            // A null item is skipped, so its row keeps whatever the recycled view last showed.
            if (dataBean == null) {
                return;
            }

            SimpleDraweeView ivPhoto = (SimpleDraweeView) holder.getView(R.id.iv_photo);
            ivPhoto.setImageURI(dataBean.getAvatarUrl());
            // Tapping the avatar passes this member's user id to Utils.StartPersonal.
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.StartPersonal(getContext(), dataBean.getUserId());
                }
            });
            TextView tvName = holder.findView(R.id.tv_name);
            tvName.setText(dataBean.getNickname());
            CheckBox cbManagerSet = (CheckBox) holder.findView(R.id.cb_manager_set);
            // The checked state is set in both branches because rows are recycled and would
            // otherwise keep another member's state.
            if (dataBean.isSelect()) {
                cbManagerSet.setChecked(true);
            } else {
                cbManagerSet.setChecked(false);
            }
        }
    }

    @Override
    public void showError(String string) {
        ToastUtils.showToast(string);
    }

    @Override
    public void getFamilyDetail(FamilyDetailBean familyDetailBean) {

    }


    /**
     * Fetches one page starting at seq with filter 0 and calls itself with the SDK's next sequence
     * until that sequence is 0, meaning no more pages. Because each request starts from the
     * previous callback, pages are requested one after another. Example: replies with nextSeq 50
     * and then 0 make two requests, and mGroupMembers ends up holding both pages' members.
     */
    public void loadGroupMembers(long seq) {
        V2TIMManager.getGroupManager().getGroupMemberList(mConversationID, 0, seq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<GroupMemberInfo> groupMemberInfos = new ArrayList<>();
                List<FamilyDetailBean.ClanMemberInfosBean>  list = new ArrayList<>();
                List<GroupMemberInfo> members = new ArrayList<>();
                // A nonzero next sequence means more pages remain, so this page is only appended
                // to mGroupMembers before the next request.
                if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {
                    for (int j = 0; j < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); j++) {
                        groupMemberInfos.add(new GroupMemberInfo().covertTIMGroupMemberInfo(v2TIMGroupMemberInfoResult.getMemberInfoList().get(j)));
                    }
                    mGroupMembers.addAll(groupMemberInfos);
                    for (GroupMemberInfo groupMemberInfo : mGroupMembers) {
                        FamilyDetailBean.ClanMemberInfosBean clanMemberInfosBean = new FamilyDetailBean.ClanMemberInfosBean();
                        // Account ids are parsed as int, so a non-numeric account throws
                        // NumberFormatException inside this callback.
                        clanMemberInfosBean.setUserId(Integer.parseInt(groupMemberInfo.getAccount()));
                        clanMemberInfosBean.setNickname(groupMemberInfo.getNickName());
                        clanMemberInfosBean.setAvatarUrl(groupMemberInfo.getIconUrl());
                        list.add(clanMemberInfosBean);
                    }
                    // 还有下一页，继续拉取
                    loadGroupMembers(v2TIMGroupMemberInfoResult.getNextSeq());
                } else {
                    for (int j = 0; j < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); j++) {
                        groupMemberInfos.add(new GroupMemberInfo().covertTIMGroupMemberInfo(v2TIMGroupMemberInfoResult.getMemberInfoList().get(j)));
                    }
                    mGroupMembers.addAll(groupMemberInfos);
                    // Iterates the members gathered from all pages, not only this final one.
                    for (GroupMemberInfo groupMemberInfo : mGroupMembers) {
                        FamilyDetailBean.ClanMemberInfosBean clanMemberInfosBean = new FamilyDetailBean.ClanMemberInfosBean();
                        clanMemberInfosBean.setUserId(Integer.parseInt(groupMemberInfo.getAccount()));
                        clanMemberInfosBean.setNickname(groupMemberInfo.getNickName());
                        clanMemberInfosBean.setAvatarUrl(groupMemberInfo.getIconUrl());
                        // A member with any other member type gets no identity and so matches none
                        // of the filters below.
                        if(groupMemberInfo.getMemberType() == 400){//族长
                            clanMemberInfosBean.setIdentity("族长");
                        }else if(groupMemberInfo.getMemberType() == 300){//副族长
                            clanMemberInfosBean.setIdentity("副族长");
                        }else if(groupMemberInfo.getMemberType() == 200){//用户
                            clanMemberInfosBean.setIdentity("用户");
                        }
                        list.add(clanMemberInfosBean);
                    }
                    // SHAIKH or any other unlisted value keeps ordinary users, while USER keeps
                    // deputy heads; e.g. a group with one 400, one 300 and two 200 members lists
                    // the two 200 members for SHAIKH and the single 300 member for USER. A null
                    // type throws NullPointerException here.
                    for(FamilyDetailBean.ClanMemberInfosBean clanMemberInfosBean : list){
                        if (type.equals("SHAIKH")) {
                            if("用户".equals(clanMemberInfosBean.getIdentity())){
                                clanMemberInfosDTOList.add(clanMemberInfosBean);
                            }
                        } else if (type.equals("USER")) {
                            if("副族长".equals(clanMemberInfosBean.getIdentity())){
                                clanMemberInfosDTOList.add(clanMemberInfosBean);
                            }
                        } else {
                            if("用户".equals(clanMemberInfosBean.getIdentity())){
                                clanMemberInfosDTOList.add(clanMemberInfosBean);
                            }
                        }
                    }
                    // setList replaces the adapter's data with the filtered list.
                    familyVerifyAdapter.setList(clanMemberInfosDTOList);
                }
            }

            // Failures show the error message, and the list stays empty.
            @Override
            public void onError(int i, String s) {
                showError(s);
            }
        });
    }

    @Override
    public void getSetRole(Object bean) {
        // A successful role change closes this screen.
        finish();
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
