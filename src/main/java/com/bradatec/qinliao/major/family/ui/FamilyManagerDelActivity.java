/*
 * Lets the user pick family group members to remove. On start it pages through the chat group's
 * member list from the Tencent IM SDK. After the last page it shows every ordinary member and
 * admin other than the current user as a checkable row. Tapping a row toggles its selection. The
 * confirm button collects the selected user IDs and sends them to FamilyManagerDelPresenter, whose
 * success callback getDel closes the screen, while failures appear as toasts through showError.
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
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.family.presenter.FamilyManagerDelPresenter;
import com.bradatec.qinliao.major.family.view.FamilyManagerDelView;
import com.bradatec.qinliao.model.FamilyDetailBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Description : 删除成员
 */
public class FamilyManagerDelActivity extends BaseActivity<FamilyManagerDelPresenter> implements FamilyManagerDelView {

    @BindView(R.id.mRVList)
    RecyclerView mRVList;
    @BindView(R.id.btn_verifty)
    Button btn_verifty;
    /**
     * Paging cursor for the first request; 0 asks the SDK for the first page.
     */
    long nextSeq = 0;
    FamilyManagerSetAdapter familyVerifyAdapter;
    private String clanId;
    private LinearLayoutManager linearLayoutManager;
    List<FamilyDetailBean.ClanMemberInfosBean> mList = new ArrayList<>();
    private String mConversationID;
    /**
     * Accumulates converted members across every page fetched, so the final page can build rows
     * from all of them.
     */
    private List<GroupMemberInfo> mGroupMembers = new ArrayList<>();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getFamilyDetail(FamilyDetailBean bean) {

    }

    /**
     * Called after a successful delete; finishing returns the user to the previous screen.
     */
    @Override
    public void getDel(Object bean) {
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected FamilyManagerDelPresenter createPresenter() {
        return new FamilyManagerDelPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_set_role;
    }

    @Override
    protected void initView() {
        clanId = getIntent().getStringExtra("clanId");
        // The group queried for members comes from the "mConversationID" extra.
        mConversationID = getIntent().getStringExtra("mConversationID");
        linearLayoutManager = new LinearLayoutManager(this);
        mRVList.setLayoutManager(linearLayoutManager);
        mRVList.setItemAnimator(new DefaultItemAnimator());
        familyVerifyAdapter = new FamilyManagerSetAdapter(R.layout.layout_family_manager_set);
        mRVList.setAdapter(familyVerifyAdapter);
        familyVerifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Flips the tapped row's flag; notifyDataSetChanged rebinds the rows so each
                // checkbox is redrawn from its item's flag.
                if (familyVerifyAdapter.getData().get(position).isSelect()) {
                    familyVerifyAdapter.getData().get(position).setSelect(false);
                } else {
                    familyVerifyAdapter.getData().get(position).setSelect(true);
                }
                familyVerifyAdapter.notifyDataSetChanged();
            }
        });
        // Starts paging from cursor 0.
        loadGroupMembers(nextSeq);
    }

    @OnClick({R.id.btn_verifty})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verifty:
                List<String> userIDs = new ArrayList<>();
                // Scans the whole adapter list. For example, rows with IDs 101, 205 and 330 where
                // only 205 and 330 are selected yield ["205", "330"].
                for (int i = 0; i < familyVerifyAdapter.getData().size(); i++) {
                    if (familyVerifyAdapter.getData().get(i).isSelect()) {
                        userIDs.add("" + familyVerifyAdapter.getData().get(i).getUserId());
                    }
                }
                // Nothing selected: show a prompt and send no request.
                if (userIDs.size() == 0) {
                    ToastUtils.showToast("请选择要删除的对象");
                    return;
                }
                mPresenter.getDel(userIDs);
                break;
        }
    }

    /**
     * Fetches one page of members for mConversationID starting at nextSeq. It then calls itself
     * with the returned cursor until the SDK reports 0, which marks the last page, and only that
     * final call fills the adapter. The callback runs once per page, so a three-page group makes
     * three requests in sequence.
     */
    public void loadGroupMembers(final long nextSeq) {
        // filter 0: all members
        V2TIMManager.getGroupManager().getGroupMemberList(mConversationID,
                0,
                nextSeq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        List<GroupMemberInfo> memberList = new ArrayList<>();
                        List<FamilyDetailBean.ClanMemberInfosBean> list = new ArrayList<>();

                        // A non-zero next cursor means more pages follow.
                        if (result.getNextSeq() != 0) {
                            for (int i = 0; i < result.getMemberInfoList().size(); i++) {
                                GroupMemberInfo group = new GroupMemberInfo().covertTIMGroupMemberInfo(result.getMemberInfoList().get(i));
                                memberList.add(group);
                            }
                            mGroupMembers.addAll(memberList);
                            for (GroupMemberInfo info : mGroupMembers) {
                                FamilyDetailBean.ClanMemberInfosBean bean =
                                        new FamilyDetailBean.ClanMemberInfosBean();
                                bean.setUserId(Integer.parseInt(info.getAccount()));
                                bean.setNickname(info.getNickName());
                                bean.setAvatarUrl(info.getIconUrl());
                                list.add(bean);
                            }
                            // 继续拉取下一页数据
                            loadGroupMembers(result.getNextSeq());
                        } else {
                            // 最后一页数据
                            for (int i = 0; i < result.getMemberInfoList().size(); i++) {
                                GroupMemberInfo group = new GroupMemberInfo().covertTIMGroupMemberInfo(result.getMemberInfoList().get(i));
                                memberList.add(group);
                            }
                            mGroupMembers.addAll(memberList);
                            // Builds rows from all accumulated members, not just this last page.
                            for (GroupMemberInfo info : mGroupMembers) {
                                FamilyDetailBean.ClanMemberInfosBean bean =
                                        new FamilyDetailBean.ClanMemberInfosBean();
                                // Keeps only members whose account is not the current user and
                                // whose role is 300 or 200, which in V2TIM are admin and ordinary
                                // member, so the owner role (400) is left out. The account is
                                // parsed as an integer, so a non-numeric account ID throws
                                // NumberFormatException.
                                if (Constants.UserId != (Integer.parseInt(info.getAccount())) &&
                                        (info.getMemberType() == 300 || info.getMemberType() == 200)) {
                                    bean.setUserId(Integer.parseInt(info.getAccount()));
                                    bean.setNickname(info.getNickName());
                                    bean.setAvatarUrl(info.getIconUrl());
                                    bean.setIdentity("");
                                    list.add(bean);
                                }
                            }
                            // setList replaces the adapter's data with the filtered rows in one
                            // step.
                            familyVerifyAdapter.setList(list);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // An SDK failure on any page stops paging and shows desc as a toast.
                        showError(desc);
                    }
                });
    }

    /**
     * Row adapter: each row shows the avatar and nickname, and the checkbox mirrors the item's
     * select flag.
     */
    class FamilyManagerSetAdapter extends BaseQuickAdapter<FamilyDetailBean.ClanMemberInfosBean, BaseViewHolder> {
        public FamilyManagerSetAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, FamilyDetailBean.ClanMemberInfosBean item) {
            if (item != null) {
                SimpleDraweeView iv_photo = (SimpleDraweeView) helper.getView(R.id.iv_photo);
                iv_photo.setImageURI(item.getAvatarUrl());
                // Tapping the avatar opens that member's personal page instead of toggling the
                // row.
                iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.StartPersonal(getContext(), item.getUserId());
                    }
                });
                TextView tv_name = (TextView) helper.findView(R.id.tv_name);
                tv_name.setText(item.getNickname());

                CheckBox cb_manager_set = (CheckBox) helper.findView(R.id.cb_manager_set);
                // The checked state is set on every bind in both directions, so a recycled row
                // never keeps a stale check from another member.
                if (item.isSelect()) {
                    cb_manager_set.setChecked(true);
                } else {
                    cb_manager_set.setChecked(false);
                }

            }
        }

    }
}
