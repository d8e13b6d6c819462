/*
 * Family management screen. It fetches every member of the IM group named by the "mConversationID"
 * extra, page by page from the IM SDK, keeps only members whose role maps to 副族长, and shows them
 * in a four-column grid followed by one extra tile flagged as deletable. Tapping that tile, or
 * either of the two manager buttons, opens FamilyManagerSetActivity with the clan id, the
 * conversation id and a type of USER, SHAIKH or SECOND_SHAIKH. The grid is rebuilt on every
 * onResume, and the presenter's family-detail callback does nothing.
 */
package com.bradatec.qinliao.major.family.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.major.family.presenter.FamilyUserPresenter;
import com.bradatec.qinliao.major.family.view.FamilyUserView;
import com.bradatec.qinliao.model.FamilyDetailBean;
import com.bradatec.qinliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FamilySettingActivity extends BaseActivity<FamilyUserPresenter> implements FamilyUserView {
    @BindView(R.id.mRV)
    RecyclerView mRV;
    private FamilyUserAdapter familyUserAdapter;
    private String clanId;
    private String mConversationID;
    /**
     * This is the sequence for the first page request. Nothing in this class changes it, so every
     * load starts at 0 and clears the lists first.
     */
    long nextSeq = 0;
    /**
     * These rows are handed to the grid adapter. Item clicks look up this list by position, so it
     * must stay in step with what the adapter shows.
     */
    List<FamilyDetailBean.ClanMemberInfosBean> getClanMemberInfos = new ArrayList<>();
    /**
     * Holds all members converted so far in the current load, across pages; it is cleared only
     * when a load starts at sequence 0.
     */
    private List<GroupMemberInfo> mGroupMembers = new ArrayList<>();

    @Override
    protected FamilyUserPresenter createPresenter() {
        return new FamilyUserPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_setting;
    }

    @Override
    protected void initView() {
        setTitleText("家族管理");
        // Both extras are passed on unchanged to FamilyManagerSetActivity, and mConversationID is
        // also the group id for the member query.
        clanId = getIntent().getStringExtra("clanId");
        mConversationID = getIntent().getStringExtra("mConversationID");

        mRV.setLayoutManager(new GridLayoutManager(this, 4));
        familyUserAdapter = new FamilyUserAdapter(R.layout.item_family_user);
        mRV.setAdapter(familyUserAdapter);
        familyUserAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the trailing tile built with setDel(true) reacts to a tap; a tap on a
                // member tile does nothing.
                if (getClanMemberInfos.get(position).isDel()) {
                    Intent intent = new Intent(FamilySettingActivity.this, FamilyManagerSetActivity.class);
                    intent.putExtra("clanId", clanId);
                    intent.putExtra("type", "USER");
                    intent.putExtra("mConversationID", mConversationID);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only once the RecyclerView has been bound.
        if (mRV!=null){
            loadGroupMembers(nextSeq);
        }
    }

    @Override
    protected void addListener() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onErrorCode(int errorCode, String msg) {

    }

    @Override
    public void getFamilyDetail(FamilyDetailBean familyDetailBean) {

    }

    /**
     * Both buttons open the same screen with the same extras and differ only in the type string:
     * ll_manager_transfer sends SHAIKH and ll_set_manager sends SECOND_SHAIKH.
     */
    @OnClick({R.id.ll_manager_transfer, R.id.ll_set_manager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_manager_transfer:
                Intent intent = new Intent();
                intent.setClass(this, FamilyManagerSetActivity.class);
                intent.putExtra("clanId", clanId);
                intent.putExtra("type", "SHAIKH");
                intent.putExtra("mConversationID", mConversationID);
                startActivity(intent);
                break;
            case R.id.ll_set_manager:
                Intent intent2 = new Intent();
                intent2.setClass(this, FamilyManagerSetActivity.class);
                intent2.putExtra("clanId", clanId);
                intent2.putExtra("type", "SECOND_SHAIKH");
                intent2.putExtra("mConversationID", mConversationID);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Fills one grid cell per ClanMemberInfosBean. The delete tile and the member tiles share one
     * item layout but fill it differently.
     */
    class FamilyUserAdapter extends BaseQuickAdapter<FamilyDetailBean.ClanMemberInfosBean, BaseViewHolder> {
        public FamilyUserAdapter(int item_family_user) {
            super(item_family_user);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, FamilyDetailBean.ClanMemberInfosBean item) {
            // A null item is skipped, and its cell is left unchanged.
            if (item != null) {
                ImageView iv_photo = helper.getView(R.id.iv_photo);
                ImageView iv_del = helper.getView(R.id.iv_del);
                TextView user_name = helper.getView(R.id.tv_family_user_name);
                TextView tv_identity = helper.getView(R.id.tv_identity);
                // The delete tile shows fixed images and the label 取消管理员 in place of the bean's
                // nickname, and it blanks the identity text.
                if (item.isDel()) {
                    iv_del.setVisibility(View.VISIBLE);
                    iv_del.setImageResource(R.drawable.del_group_member);
                    iv_photo.setImageResource(R.drawable.sharp_round);
                    user_name.setText("取消管理员");
                    tv_identity.setText("");
                } else {
                    // Member tiles load the avatar URL with a circle crop, using placeholder and
                    // error images, and hide the identity line.
                    iv_del.setVisibility(View.GONE);
                    Glide.with(getContext()).load(item.getAvatarUrl()).placeholder(R.drawable.iv_placeholder)
                            .error(R.drawable.iv_error).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_photo);
                    user_name.setText(item.getNickname() + "");
                    tv_identity.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Requests one page of group members starting at sequence next. On success it requests the
     * following page with the returned sequence, until the SDK returns 0, and only that last
     * response builds the grid. Example: a call with 0 gets 100 members and sequence 100, then a
     * call with 100 gets 20 members and sequence 0, so mGroupMembers ends with 120 members and the
     * grid is built from all 120.
     */
    public void loadGroupMembers(long next) {
        // The 0 filter asks for members of every role rather than one role.
        V2TIMManager.getGroupManager().getGroupMemberList(mConversationID, 0, next, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                // Only the first page starts a fresh member list; later pages accumulate
                if (next == 0) {
                    getClanMemberInfos.clear();
                    mGroupMembers.clear();
                }
                List<GroupMemberInfo> members = new ArrayList<>();
                List<FamilyDetailBean.ClanMemberInfosBean> cccc = new ArrayList<>();
                List<FamilyDetailBean.ClanMemberInfosBean> newClanMember = new ArrayList<>();

                // A nonzero sequence means more pages remain, so this page is stored and the next
                // one is requested without touching the grid.
                if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {
                    for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                        GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                        groupMemberInfo = groupMemberInfo.covertTIMGroupMemberInfo(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i));
                        members.add(groupMemberInfo);
                    }
                    mGroupMembers.addAll(members);
                    for (GroupMemberInfo info : mGroupMembers) {
                        FamilyDetailBean.ClanMemberInfosBean bean = new FamilyDetailBean.ClanMemberInfosBean();
                        // Accounts must parse as integers; a non-numeric account makes
                        // Integer.parseInt throw NumberFormatException inside the callback.
                        bean.setUserId(Integer.parseInt(info.getAccount()));
                        bean.setNickname(info.getNickName());
                        bean.setAvatarUrl(info.getIconUrl());
                        cccc.add(bean);
                    }
                    // Because the next request starts inside onSuccess, pages arrive one after
                    // another and in order.
                    loadGroupMembers(v2TIMGroupMemberInfoResult.getNextSeq());
                } else {
                    for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                        GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                        groupMemberInfo = groupMemberInfo.covertTIMGroupMemberInfo(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i));
                        members.add(groupMemberInfo);
                    }
                    mGroupMembers.addAll(members);
                    // Loops over every member gathered across all pages, not just this last page,
                    // so earlier pages count toward the result.
                    for (GroupMemberInfo info : mGroupMembers) {
                        FamilyDetailBean.ClanMemberInfosBean bean = new FamilyDetailBean.ClanMemberInfosBean();
                        bean.setUserId(Integer.parseInt(info.getAccount()));
                        bean.setNickname(info.getNickName());
                        bean.setAvatarUrl(info.getIconUrl());
                        // Member roles: 400 owner, 300 admin, 200 ordinary member
                        if (info.getMemberType() == 400) {
                            bean.setIdentity("族长");
                        } else if (info.getMemberType() == 300) {
                            bean.setIdentity("副族长");
                        } else if (info.getMemberType() == 200) {
                            bean.setIdentity("用户");
                        }
                        newClanMember.add(bean);
                    }


                    // Only members of type 300 reach the grid. Owners, ordinary members and any
                    // other type, whose identity stays unset, are dropped.
                    for (FamilyDetailBean.ClanMemberInfosBean detailBean : newClanMember) {
                        if ("副族长".equals(detailBean.getIdentity())) {
                            getClanMemberInfos.add(detailBean);
                        }
                    }

                    // The delete tile is appended after the admins, so it sits last, and it is the
                    // only entry with isDel() true, which the click handler acts on.
                    FamilyDetailBean.ClanMemberInfosBean bean = new FamilyDetailBean.ClanMemberInfosBean();
                    bean.setDel(true);
                    bean.setAvatarUrl("");
                    bean.setNickname("删除");
                    bean.setUserId(0);
                    getClanMemberInfos.add(bean);
                    // The list was cleared only when the first page arrived, so it now holds this
                    // load's admins followed by the delete tile.
                    familyUserAdapter.setList(getClanMemberInfos);

                }

            }

            @Override
            public void onError(int i, String s) {
                // A failed page shows the SDK's message and ends the chain, leaving the grid as it
                // was.
                ToastUtils.showToast(s);

            }
        });
    }

}
