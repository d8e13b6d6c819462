/*
 * Shows one clan ranking board (day, week or total), chosen by the channel name given to
 * getiniturl, and lets the user open a clan's detail screen or apply to join it. initView reads
 * that name and builds the one adapter that matches it. onResume, LoadMore and a
 * ReferFamilyFragmentType event all call Request, which asks the presenter for that board's
 * period. The presenter's grow-list callbacks fill the adapter and install a row click that opens
 * FamilyDetailActivity. A tap on a row's join button stores the row in mPosition and calls the
 * presenter; applyInFamily then marks that row JOINING and redraws it, so channelName, the
 * adapters and mPosition are the state these steps share.
 */
package com.bradatec.qinliao.major.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.family.ui.FamilyDetailActivity;
import com.bradatec.qinliao.major.home.presenter.ListFragemntPresenter;
import com.bradatec.qinliao.major.home.view.ListFragmentView;
import com.bradatec.qinliao.model.GrowListBean;
import com.bradatec.qinliao.model.HomeListBean;
import com.bradatec.qinliao.utils.CornerTransform;
import com.bradatec.qinliao.utils.RoundImgView;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.event.Event;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * createPresenter passes this fragment to the presenter, which reports results through the
 * ListFragmentView callbacks overridden below.
 */
public class ListFragment extends BaseFragment<ListFragemntPresenter> implements ListFragmentView {

    @BindView(R.id.mRVList)
    RecyclerView mRVList;
    /**
     * Read from the arguments in initView. Every switch below compares it with the three board
     * names, and a switch on a null String throws, so the fragment has to be created through
     * getiniturl.
     */
    String channelName;
    /**
     * Adapter position of the row whose join button was tapped last. applyInFamily reads it to
     * find the row to update, because the reply itself is not used to locate a row.
     */
    private int mPosition;

    @Override
    protected ListFragemntPresenter createPresenter() {
        return new ListFragemntPresenter(this);
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initData() {

    }

    /**
     * Stores the board name under the "channelName" argument key that initView reads back;
     * fragment arguments are kept when Android recreates the fragment.
     */
    public static ListFragment getiniturl(String channelName) {
        ListFragment recommendFragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelName", channelName);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // Only the family-refresh event reloads the current board, and every event still goes on
        // to the base handler.
        if (event.getType().equals(Constants.ReferFamilyFragmentType)) {
           Request();
        }
        super.receiveEvent(event);
    }

    @Override
    protected void initView() {
        list.clear();
        channelName = getArguments().getString("channelName");
        // Change animations are turned off so that notifyItemChanged after a join request redraws
        // the row in place without a cross-fade. The cast relies on the default animator, which is
        // a SimpleItemAnimator.
        mRVList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) mRVList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter is built before any data arrives, because the callbacks that fill it expect
        // it to exist.
        RequestView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the board each time the fragment resumes, including on return from
        // FamilyDetailActivity, so join states shown there are fetched again.
        Request();
    }

    /**
     * Maps the board name to the period code sent to the presenter: the day board sends DAY, the
     * week board WEEK, the total board TOTAL. The same presenter method serves all three, and a
     * name outside these three sends nothing.
     */
    public void Request(){
        switch (channelName) {
            case "日榜":
                mPresenter.getFamilyDayList("DAY");
                break;
            case "周榜":
                mPresenter.getFamilyDayList("WEEK");
                break;
            case "总榜":
                mPresenter.getFamilyDayList("TOTAL");
                break;
        }
    }
    
    /**
     * In one instance only the adapter matching channelName is ever created; the other two stay
     * null.
     */
    private RvDayListAdapter rvDayListAdapter;
    private RvWeekListAdapter rvWeekListAdapter;
    private RvMonthListAdapter rvMonthListAdapter;

    /**
     * Builds the adapter for the current board with the item_family row layout and its own
     * layout_empty view, which the adapter shows while its list is empty. A name outside the three
     * cases leaves the RecyclerView with no adapter.
     */
    public void RequestView() {
        switch (channelName) {
            case "日榜":
                rvDayListAdapter = new RvDayListAdapter(R.layout.item_family);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
                rvDayListAdapter.setEmptyView(view);
                mRVList.setAdapter(rvDayListAdapter);
                break;
            case "周榜":
                rvWeekListAdapter = new RvWeekListAdapter(R.layout.item_family);
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
                rvWeekListAdapter.setEmptyView(view1);
                mRVList.setAdapter(rvWeekListAdapter);
                break;
            case "总榜":
                rvMonthListAdapter = new RvMonthListAdapter(R.layout.item_family);
                View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
                rvMonthListAdapter.setEmptyView(view2);
                mRVList.setAdapter(rvMonthListAdapter);
                break;
        }
    }

    /**
     * Loading more requests the whole board again; the grow-list callbacks replace the list with
     * setList instead of appending to it.
     */
    @Override
    protected void LoadMore() {
        super.LoadMore();
        Request();
    }

    /**
     * Row binder for the day board. The week and total adapters below bind the same fields and
     * differ in the label before the prestige value.
     */
    class RvDayListAdapter extends BaseQuickAdapter<GrowListBean.ClanRankBean, BaseViewHolder> {

        public RvDayListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, GrowListBean.ClanRankBean item) {

            RoundImgView ivIcon = baseViewHolder.getView(R.id.mSDIcon);
            CornerTransform transformation = new CornerTransform(getContext(), Utils.dip2px(getContext(), 10f));
            transformation.setExceptCorner(false, false, false, false);
            // dontAnimate drops Glide's fade, so a recycled row shows its new avatar at once.
            Glide.with(getContext())
                    .load(item.getClanAvatarUrl())//网络图片或者ResId本地图片都可以
                    .placeholder(R.drawable.iv_placeholder)//加载中图片
                    .error(R.drawable.iv_error)//失败图片
                    .dontAnimate()
                    .into(ivIcon);
            TextView mTVName = baseViewHolder.getView(R.id.mTVName);
            mTVName.setText(item.getClanName());
            TextView mTVInformation = baseViewHolder.getView(R.id.mTVInformation);
            // The value is joined to the label by string concatenation, so a prestige value of 120
            // shows as the label, two spaces, then 120.
            mTVInformation.setText("本日威望值:  " + item.getPrestigeValue());
            TextView tv_num = baseViewHolder.getView(R.id.tv_num);
            // A member count of 35 shows as 35 followed by the count suffix.
            tv_num.setText(item.getMemberNum() + "人");
            TextView mTVDesc = baseViewHolder.getView(R.id.mTVDesc);
            mTVDesc.setText(item.getAnnouncement());
            TextView mLLAccount = baseViewHolder.getView(R.id.mLLAccount);
            // Styles the join button from the server status: JOINED and JOINING get the muted
            // not-apply background and text color, WAIT_JOIN the active apply look. A status
            // outside these three sets nothing here, and a null status makes the String switch
            // throw.
            switch (item.getJoinStatus()) {
                case "JOINED":
                    mLLAccount.setText("已加入");
                    mLLAccount.setBackgroundResource(R.drawable.sharp_not_apply);
                    mLLAccount.setTextColor(getResources().getColor(R.color.list_bottom_text_bg));
                    break;
                case "JOINING":
                    mLLAccount.setText("已申请");
                    mLLAccount.setBackgroundResource(R.drawable.sharp_not_apply);
                    mLLAccount.setTextColor(getResources().getColor(R.color.list_bottom_text_bg));
                    break;
                case "WAIT_JOIN":
                    mLLAccount.setText("加入");
                    mLLAccount.setBackgroundResource(R.drawable.sharp_apply);
                    mLLAccount.setTextColor(getResources().getColor(R.color.txt_FFA73FFF));
                    break;
            }

            mLLAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only WAIT_JOIN rows send a request. The status is read at click time, not at
                    // bind time, so once applyInFamily sets this same item to JOINING, later taps
                    // on the row return here.
                    if (!"WAIT_JOIN".equals(item.getJoinStatus())) {
                        return;
                    }
                    // The position is taken from the holder when the click happens, because a
                    // row's bound position can change after binding.
                    mPosition = baseViewHolder.getAdapterPosition();
                    // The clan id becomes a String by concatenation; the empty second argument and
                    // AUDIT are passed as they are.
                    mPresenter.getApplyInFamily(item.getClanId() + "", "", "AUDIT");
                }
            });
        }
    }

    /**
     * Success callback for a join request. It shows a toast, sets the item at mPosition to JOINING
     * in the adapter this board owns, and rebinds only that row, which restyles its button and
     * blocks further requests from it.
     */
    @Override
    public void applyInFamily(Object o) {
        ToastUtil.toastShortMessage("申请成功");
        // Only the case matching channelName runs, so it always reaches the one adapter that
        // RequestView created.
        switch (channelName) {
            case "日榜":
                ((GrowListBean.ClanRankBean) rvDayListAdapter.getData().get(mPosition))
                        .setJoinStatus("JOINING");
                rvDayListAdapter.notifyItemChanged(mPosition);
                break;
            case "周榜":
                ((GrowListBean.ClanRankBean) rvWeekListAdapter.getData().get(mPosition))
                        .setJoinStatus("JOINING");
                rvWeekListAdapter.notifyItemChanged(mPosition);
                break;
            case "总榜":
                ((GrowListBean.ClanRankBean) rvMonthListAdapter.getData().get(mPosition))
                        .setJoinStatus("JOINING");
                rvMonthListAdapter.notifyItemChanged(mPosition);
                break;
        }
    }

    /**
     * Row binder for the week board; it binds the same fields as the day adapter and uses the week
     * label before the prestige value.
     */
    class RvWeekListAdapter extends BaseQuickAdapter<GrowListBean.ClanRankBean, BaseViewHolder> {

        public RvWeekListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, GrowListBean.ClanRankBean item) {

            RoundImgView ivIcon = baseViewHolder.getView(R.id.mSDIcon);
            RoundedCorners roundedCorners = new RoundedCorners(Utils.dip2px(10f));
            CornerTransform transformation = new CornerTransform(getContext(), Utils.dip2px(getContext(), 10f));
            transformation.setExceptCorner(false, false, false, false);
            Glide.with(getContext())
                    .load(item.getClanAvatarUrl())//网络图片或者ResId本地图片都可以
                    .placeholder(R.drawable.iv_placeholder)//加载中图片
                    .error(R.drawable.iv_error)//失败图片
                    .dontAnimate()
                    .into(ivIcon);
            TextView mTVName = baseViewHolder.getView(R.id.mTVName);
            mTVName.setText(item.getClanName());
            TextView mTVInformation = baseViewHolder.getView(R.id.mTVInformation);
            mTVInformation.setText("本周威望值:  " + item.getPrestigeValue());
            TextView tv_num = baseViewHolder.getView(R.id.tv_num);
            tv_num.setText(item.getMemberNum() + "人");
            TextView mTVDesc = baseViewHolder.getView(R.id.mTVDesc);
            mTVDesc.setText(item.getAnnouncement());
            TextView mLLAccount = baseViewHolder.getView(R.id.mLLAccount);
            switch (item.getJoinStatus()) {
                case "JOINED":
                    mLLAccount.setText("已加入");
                    mLLAccount.setBackgroundResource(R.drawable.sharp_not_apply);
                    mLLAccount.setTextColor(getResources().getColor(R.color.list_bottom_text_bg));
                    break;
                case "JOINING":
                    mLLAccount.setText("已申请");
                    mLLAccount.setBackgroundResource(R.drawable.sharp_not_apply);
                    mLLAccount.setTextColor(getResources().getColor(R.color.list_bottom_text_bg));
                    break;
                case "WAIT_JOIN":
                    mLLAccount.setText("加入");
                    mLLAccount.setBackgroundResource(R.drawable.sharp_apply);
                    mLLAccount.setTextColor(getResources().getColor(R.color.txt_FFA73FFF));
                    break;
            }

            mLLAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!"WAIT_JOIN".equals(item.getJoinStatus())) {
                        return;
                    }
                    mPosition = baseViewHolder.getAdapterPosition();
                    mPresenter.getApplyInFamily(item.getClanId() + "", "", "AUDIT");

                }
            });

        }
    }

    /**
     * Row binder for the total board, the one RequestView builds for the TOTAL period; it uses the
     * total label before the prestige value.
     */
    class RvMonthListAdapter extends BaseQuickAdapter<GrowListBean.ClanRankBean, BaseViewHolder> {

        public RvMonthListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, GrowListBean.ClanRankBean item) {

            RoundImgView ivIcon = baseViewHolder.getView(R.id.mSDIcon);
            RoundedCorners roundedCorners = new RoundedCorners(Utils.dip2px(10f));
            CornerTransform transformation = new CornerTransform(getContext(), Utils.dip2px(getContext(), 10f));
            transformation.setExceptCorner(false, false, false, false);
            Glide.with(getContext())
                    .load(item.getClanAvatarUrl())//网络图片或者ResId本地图片都可以
                    .placeholder(R.drawable.iv_placeholder)//加载中图片
                    .error(R.drawable.iv_error)//失败图片
                    .dontAnimate()
                    .into(ivIcon);
            TextView mTVName = baseViewHolder.getView(R.id.mTVName);
            mTVName.setText(item.getClanName());
            TextView mTVInformation = baseViewHolder.getView(R.id.mTVInformation);
            mTVInformation.setText("总威望值:  " + item.getPrestigeValue());
            TextView tv_num = baseViewHolder.getView(R.id.tv_num);
            tv_num.setText(item.getMemberNum() + "人");
            TextView mTVDesc = baseViewHolder.getView(R.id.mTVDesc);
            mTVDesc.setText(item.getAnnouncement());
            TextView mLLAccount = baseViewHolder.getView(R.id.mLLAccount);
            switch (item.getJoinStatus()) {
                case "JOINED":
                    mLLAccount.setText("已加入");
                    mLLAccount.setBackgroundResource(R.drawable.sharp_not_apply);
                    mLLAccount.setTextColor(getResources().getColor(R.color.list_bottom_text_bg));
                    break;
                case "JOINING":
                    mLLAccount.setText("已申请");
                    mLLAccount.setBackgroundResource(R.drawable.sharp_not_apply);
                    mLLAccount.setTextColor(getResources().getColor(R.color.list_bottom_text_bg));
                    break;
                case "WAIT_JOIN":
                    mLLAccount.setText("加入");
                    mLLAccount.setBackgroundResource(R.drawable.sharp_apply);
                    mLLAccount.setTextColor(getResources().getColor(R.color.txt_FFA73FFF));
                    break;
            }

            mLLAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!"WAIT_JOIN".equals(item.getJoinStatus())) {
                        return;
                    }
                    mPosition = baseViewHolder.getAdapterPosition();
                    mPresenter.getApplyInFamily(item.getClanId() + "", "", "AUDIT");

                }
            });

        }
    }

    /**
     * Cleared in initView each time the view is set up.
     */
    List<String> list = new ArrayList<>();

    /**
     * Left empty, so an error code reaching this view changes nothing on screen.
     */
    @Override
    public void onErrorCode(int code, String msg) {

    }

    /**
     * Home-list callbacks of ListFragmentView; this fragment leaves them empty.
     */
    @Override
    public void onHomeHotLsit(HomeListBean homeListBean) {

    }

    @Override
    public void onHomeSameCity(HomeListBean homeListBeanList) {

    }

    @Override
    public void onAppearanceList(HomeListBean homeListBeanList) {

    }

    /**
     * Fills the day board with the response's clan list and replaces the row click listener with
     * one bound to this response. The day adapter must exist, which holds only when channelName is
     * the day board.
     */
    @Override
    public void onGrowDayLsit(GrowListBean growListBean) {

        rvDayListAdapter.setList(growListBean.getClanRank());
        // One detail bean is shared by every click on this listener. Each click overwrites all the
        // fields set below before launching, so those fields never carry values from an earlier
        // row.
        GrowListBean.MyClanInfoBean myClanInfo = new GrowListBean.MyClanInfoBean();
        rvDayListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from the response list that was just passed to setList. No header is added
                // to the adapter here, so the click position is the list index; for example, a tap
                // on the third row reads index 2.
                GrowListBean.ClanRankBean clanRankBean = growListBean.getClanRank().get(position);
                myClanInfo.setClanId(clanRankBean.getClanId());
                myClanInfo.setAnnouncement(clanRankBean.getAnnouncement());
                myClanInfo.setClanAvatarUrl(clanRankBean.getClanAvatarUrl());
                myClanInfo.setClanName(clanRankBean.getClanName());
                myClanInfo.setClanRoomId(clanRankBean.getClanRoomId());
                myClanInfo.setIsJoin(clanRankBean.isIsJoin());
                myClanInfo.setMemberNum(clanRankBean.getMemberNum());
                myClanInfo.setPrestigeValue(clanRankBean.getPrestigeValue());
                myClanInfo.setRank(clanRankBean.getRank());
                // The whole bean is sent under the key clanId, not a numeric id, so the detail
                // screen gets every field copied above.
                Intent intent = new Intent(getActivity(), FamilyDetailActivity.class);
                intent.putExtra("clanId", myClanInfo);
                startActivity(intent);
            }
        });
    }

    /**
     * Works like the day callback, for the week adapter; the week adapter must exist, so
     * channelName must be the week board.
     */
    @Override
    public void onGrowWeekLsit(GrowListBean growListBean) {
        rvWeekListAdapter.setList(growListBean.getClanRank());
        GrowListBean.MyClanInfoBean myClanInfo = new GrowListBean.MyClanInfoBean();
        rvWeekListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GrowListBean.ClanRankBean clanRankBean = growListBean.getClanRank().get(position);
                myClanInfo.setClanId(clanRankBean.getClanId());
                myClanInfo.setAnnouncement(clanRankBean.getAnnouncement());
                myClanInfo.setClanAvatarUrl(clanRankBean.getClanAvatarUrl());
                myClanInfo.setClanName(clanRankBean.getClanName());
                myClanInfo.setClanRoomId(clanRankBean.getClanRoomId());
                myClanInfo.setIsJoin(clanRankBean.isIsJoin());
                myClanInfo.setMemberNum(clanRankBean.getMemberNum());
                myClanInfo.setPrestigeValue(clanRankBean.getPrestigeValue());
                myClanInfo.setRank(clanRankBean.getRank());
                Intent intent = new Intent(getActivity(), FamilyDetailActivity.class);
                intent.putExtra("clanId", myClanInfo);
                startActivity(intent);
            }
        });
    }

    /**
     * Works like the day callback, for the total adapter built by RequestView; channelName must be
     * the total board.
     */
    @Override
    public void onGrowTotalLsit(GrowListBean growListBean) {
        rvMonthListAdapter.setList(growListBean.getClanRank());
        GrowListBean.MyClanInfoBean myClanInfo = new GrowListBean.MyClanInfoBean();
        rvMonthListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GrowListBean.ClanRankBean clanRankBean = growListBean.getClanRank().get(position);
                myClanInfo.setClanId(clanRankBean.getClanId());
                myClanInfo.setAnnouncement(clanRankBean.getAnnouncement());
                myClanInfo.setClanAvatarUrl(clanRankBean.getClanAvatarUrl());
                myClanInfo.setClanName(clanRankBean.getClanName());
                myClanInfo.setClanRoomId(clanRankBean.getClanRoomId());
                myClanInfo.setIsJoin(clanRankBean.isIsJoin());
                myClanInfo.setMemberNum(clanRankBean.getMemberNum());
                myClanInfo.setPrestigeValue(clanRankBean.getPrestigeValue());
                myClanInfo.setRank(clanRankBean.getRank());
                Intent intent = new Intent(getActivity(), FamilyDetailActivity.class);
                intent.putExtra("clanId", myClanInfo);
                startActivity(intent);
            }
        });
    }

    /**
     * These view callbacks are left empty, so no loading indicator is shown.
     */
    @Override
    public void UserAccost() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Presenter error messages are shown as a short toast.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }
}
