/*
 * Builds the home screen from several parts: a tab pager of list fragments, a four-column grid of
 * entry widgets, an endlessly rolling feed of gift records, a banner carousel and a turntable
 * entry. initView wires the views and fires the presenter's first requests. Refresh repeats those
 * requests and broadcasts a refresh event. The presenter answers through the HomeView callbacks,
 * which fill the adapters and show or hide sections. Voice and video match entries check
 * permissions first, then either open the matching screen directly or, for non-"man" users, fetch
 * the auth status and continue in FindUserAuthStatus. A main-thread handler scrolls the feed every
 * three seconds until onDestroy.
 */
package com.bradatec.qinliao.major.home.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.home.presenter.HomePresenter;
import com.bradatec.qinliao.major.home.view.HomeView;
import com.bradatec.qinliao.major.msg.ui.ChatActivity;
import com.bradatec.qinliao.major.my.adapter.ImageBannerUrlAdapter;
import com.bradatec.qinliao.major.my.ui.MyAuthenticationActivity;
import com.bradatec.qinliao.major.my.ui.RechargeActivity;
import com.bradatec.qinliao.model.AppTabListBean;
import com.bradatec.qinliao.model.BananerListBean;
import com.bradatec.qinliao.model.DialListBean;
import com.bradatec.qinliao.model.FindHomePageListBean;
import com.bradatec.qinliao.model.FindUserAuthStatusBean;
import com.bradatec.qinliao.model.HomeBean;
import com.bradatec.qinliao.model.UserOnRecordListBean;
import com.bradatec.qinliao.utils.DialogUtils;
import com.bradatec.qinliao.utils.TablayoutText;
import com.bradatec.qinliao.utils.TextColorSizeHelper;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UmUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.event.Event;
import com.bradatec.qinliao.utils.event.EventBusUtil;
import com.bradatec.qinliao.utils.view.dial.DialActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView {
    @BindView(R.id.mTlHome)
    TabLayout mTlHome;
    @BindView(R.id.mVPHome)
    ViewPager mVPHome;

    @BindView(R.id.mRVTopList)
    RecyclerView mRVTopList;

    @BindView(R.id.mRVNotice)
    RecyclerView mRVNotice;
    @BindView(R.id.iv_turntable)
    ImageView iv_turntable;

    @BindView(R.id.HomeBanner)
    Banner HomeBanner;
    @BindView(R.id.rl_ban)
    RelativeLayout rl_ban;
    @BindView(R.id.rl_pan)
    RelativeLayout rl_pan;
    /**
     * Created in initView, so onTopWidget only works after initView has run.
     */
    private RVTopWidgetListAdapter rvTopWidgetListAdapter;
    /**
     * Last chosen match kind, "VOICE" or "VIDEO". It is read later by FindUserAuthStatus when the
     * asynchronous status reply arrives.
     */
    private String type;

    /**
     * Filled by setDialList. While it is still null, a turntable tap only shows a toast.
     */
    private DialListBean mDialInfo;
    /**
     * Gift records for the notice feed. MAdapter reads them modulo their count.
     */
    private List<UserOnRecordListBean> listBean;
    private Myadapter adapter;
    /**
     * Bound to the main looper, so the roll runnable can touch mRVNotice directly.
     */
    private final Handler mRollHandler = new Handler(Looper.getMainLooper());
    /**
     * Banner items, replaced wholesale by onBannerList.
     */
    private List<BananerListBean> bananerListBeans = new ArrayList<>();
    /**
     * Tabs backing Myadapter, whose count and titles read this field directly. addTabList replaces
     * it.
     */
    private List<AppTabListBean> appTabListBeans1 = new ArrayList<>();


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {
        // One exact message text is suppressed; every other message is shown as a toast.
        if (!errorMsg.equals("余额不足"))
            showtoast(errorMsg);
    }

    @Override
    public void onErrorCode(int code, String msg) {
        // Only code 305000 is handled: the keyboard is closed and the showNoBlance dialog opens
        // with the "recharge" tag. Other codes are ignored here.
        if (code == 305000) {
            Utils.closeInput(getActivity());
            DialogUtils.showNoBlance(getActivity(), "recharge");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHomeData(HomeBean bean) {

    }


    @OnClick({R.id.iv_search, R.id.iv_turntable, R.id.iv_banClose, R.id.iv_banClosepan})
    public void onClick(View view) {
        // Closing the banner goes through the presenter, which answers via closeBanner. Closing
        // the turntable section only hides it locally.
        switch (view.getId()) {
            case R.id.iv_banClose:
                mPresenter.closeBanner();
                break;
            case R.id.iv_banClosepan:
                rl_pan.setVisibility(View.GONE);
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchListActivity.class));
                break;
            case R.id.iv_turntable:
                // The turntable opens only when Utils.isFastClick() returns true; otherwise the
                // tap does nothing.
                if (Utils.isFastClick()) {
                    if (mDialInfo == null) {
                        ToastUtils.showToast("获取转盘信息失败");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), DialActivity.class);
                    intent.putExtra("data", mDialInfo);
                    startActivity(intent);
                }
                break;

        }
    }

    @Override
    protected void Refresh() {
        super.Refresh();
        // The event goes out first, then the same five loads that initView starts are requested
        // again; the auth status is not re-requested.
        EventBusUtil.sendEvent(new Event<>(Constants.ReferHomeFragmentType));
        mPresenter.getDialList();  //请求转盘
        mPresenter.UserOnRecordList();
        mPresenter.getTopWidget();
        mPresenter.getBannerList();
        mPresenter.GetAddTab();

    }

    /**
     * The carousel is configured once, with an adapter over the list held at that moment; later
     * data reaches it through HomeBanner.setDatas in onBannerList. A click on an item whose jump
     * URL is "BannerRecharge" opens the recharge screen, and any other URL opens in a web view
     * tagged "BANNER".
     */
    public void setban() {
        ImageBannerUrlAdapter AdapterBananer = new ImageBannerUrlAdapter(bananerListBeans, getActivity());
        HomeBanner.setAdapter(AdapterBananer);
        HomeBanner.setIndicator(new CircleIndicator(getActivity()));
        HomeBanner.setBannerRound(BannerUtils.dp2px(5));
        HomeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

                if (AdapterBananer.getData(position).getJumpUrl().equals("BannerRecharge")) {
                    startActivity(new Intent(getActivity(), RechargeActivity.class));
                } else {
                    Utils.startWebView(getContext(), AdapterBananer.getData(position).getJumpUrl(), "BANNER");
                }
            }
        });

    }

    @Override
    protected void initView() {
        setOpenRefre();
        mPresenter.getDialList();  //请求转盘
        // setban runs before getBannerList, so the carousel already has its adapter and indicator
        // when the banner reply calls setDatas.
        setban();
        mPresenter.getBannerList();
        mPresenter.GetAddTab();
        TablayoutText.setTablayoutText(getContext(), mTlHome, 16, R.color.color_black11);
        mTlHome.setupWithViewPager(mVPHome);
        adapter = new Myadapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Flushes pending child-fragment transactions before the pager adapter is attached.
        getChildFragmentManager().executePendingTransactions();
        //绑定适配器
        mVPHome.setAdapter(adapter);
        // Uses the tab count at this moment, which is 0 until addTabList has run. ViewPager treats
        // any limit below 1 as 1.
        mVPHome.setOffscreenPageLimit(appTabListBeans1.size());
        mVPHome.setCurrentItem(0);

        LinearLayoutManager topRvLM = new LinearLayoutManager(getContext());
        topRvLM.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Widget grid with four columns.
        GridLayoutManager llm = new GridLayoutManager(getActivity(), 4);
        mRVTopList.setLayoutManager(llm);
        rvTopWidgetListAdapter = new RVTopWidgetListAdapter(R.layout.home_top_widget_list_item);
        rvTopWidgetListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FindHomePageListBean bean = rvTopWidgetListAdapter.getData().get(position);
                // The action is chosen by the widget's code string; any code not listed does
                // nothing.
                switch (bean.getCode()) {
                    case "GIFT_RANK":
                        Utils.startWebView(getActivity(), Constants.RANKURL, "RANK");
                        break;
                    case "VOICE_MATCH":
                        // Voice matching needs only RECORD_AUDIO, while video goes through
                        // checkPermission for camera and audio. When a check fails, nothing
                        // happens here.
                        if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                            JumpMatching("VOICE");
                            // Saved for the non-"man" path, whose status reply arrives later and
                            // reads this field to build the intent.
                            type = "VOICE";
                        }

                        break;
                    case "VIDEO_MATCH":
                        if (checkPermission()) {
                            JumpMatching("VIDEO");
                            type = "VIDEO";
                        }
                        break;
                    case "CHAT_SQUARE":
                        // Opens the shared square chat as an online, non-service conversation with
                        // the fixed Constants.Chat_Square id.
                        ChatInfo info = new ChatInfo();
                        info.setChatName("聊天交友");
                        info.setId(Constants.Chat_Square);
                        info.setTopChat(false);
                        // group conversation
                        info.setType(2);
                        Intent intentchat = new Intent(getActivity(), ChatActivity.class);
                        intentchat.putExtra("chatInfo", info);
                        intentchat.putExtra("isService", false);
                        intentchat.putExtra("online", true);
                        getActivity().startActivity(intentchat);
                        break;
                }
            }
        });

        mRVTopList.setAdapter(rvTopWidgetListAdapter);
        mPresenter.UserOnRecordList();
        mPresenter.getTopWidget();
        startRoll();
    }

    /**
     * Returns true only when both CAMERA and RECORD_AUDIO pass. If the camera check fails, the
     * audio check is never made.
     */
    public boolean checkPermission() {
        if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
            return false;
        }
        if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            return false;
        }
        return true;
    }

    private void startRoll() {
        // 每 3 秒在主线程上滚动一条，onDestroy 时移除
        mRollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls one 60dp row; the snap helper attached in onUserReordList aligns it.
                // decelerateInterpolator is declared further down, but as an instance field it is
                // set at construction, before this runs.
                mRVNotice.smoothScrollBy(0, Utils.dip2px(60), decelerateInterpolator);
                // Re-posting itself keeps the roll going every 3000 ms.
                mRollHandler.postDelayed(this, 3000);
            }
        }, 3000);
    }

    /**
     * Any type other than "VOICE" is logged as a video click. A "man" user goes straight to
     * JoinMatchingActivity with the type. Every other gender value only triggers getStatus, and
     * the screen opens from FindUserAuthStatus.
     */
    public void JumpMatching(String type) {
        if (Constants.USERGENDER.equals("man")) {
            if (type.equals("VOICE")) {
                UmUtils.getInstance().UmVoiceClick_man();
            } else {
                UmUtils.getInstance().UmVideoClick_man();
            }
            Intent intent = new Intent(getActivity(), JoinMatchingActivity.class);
            intent.putExtra("type", "" + type);
            startActivity(intent);
        } else {
            if (type.equals("VOICE")) {
                UmUtils.getInstance().UmVoiceClick_woman();
            } else {
                UmUtils.getInstance().UmVideoClick_woman();

            }
            mPresenter.getStatus();
        }


    }


    /**
     * Binds each widget: the active icon is loaded by Glide, with the name in the centre text and
     * the description below.
     */
    class RVTopWidgetListAdapter extends BaseQuickAdapter<FindHomePageListBean, BaseViewHolder> {
        public RVTopWidgetListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, FindHomePageListBean item) {
            ImageView imageView = holder.getView(R.id.mSDBg);
            Glide.with(getContext()).load(item.getActiveIcon()).into(imageView);
            holder
                    .setText(R.id.mTVCenter, item.getName())
                    .setText(R.id.mTVBtm, item.getDesc());
        }
    }


    @Override
    public void onTopWidget(List<FindHomePageListBean> list) {
        // Replaces the whole grid content with the reply list.
        rvTopWidgetListAdapter.setList(list);
    }

    /**
     * Each reply rebuilds the feed's layout manager, snap helper and adapter.
     */
    @Override
    public void onUserReordList(List<UserOnRecordListBean> list) {
        listBean = list;
        LinearLayoutManager topRvLM = new LinearLayoutManager(getContext());
        mRVNotice.setLayoutManager(topRvLM);
        // Clears the fling listener left by an earlier PagerSnapHelper; attachToRecyclerView
        // throws IllegalStateException when one is already set.
        mRVNotice.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(mRVNotice);
        mRVNotice.setAdapter(new MAdapter());
    }

    @Override
    public void setDialList(DialListBean mDialInfo) {
        // Skips replies that arrive after the fragment is detached, so no view is touched then.
        if (getActivity() == null) {
            return;
        }
        this.mDialInfo = mDialInfo;
        // The section is hidden when the turntable has no entries, but the data is still stored.
        if (this.mDialInfo.getTurntableDetailResponses().size() == 0) {
            rl_pan.setVisibility(View.GONE);
        } else {
            rl_pan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void FindUserAuthStatus(FindUserAuthStatusBean bean) {
        // Only status 2 opens matching, with the type saved when the widget was tapped. Any other
        // status shows the auth dialog instead.
        if (bean.getRealPeopleAuthStatus() != 2) {
            showAuthDialog();
        } else {
            Intent intent = new Intent(getActivity(), JoinMatchingActivity.class);
            intent.putExtra("type", "" + type);
            startActivity(intent);
        }
    }

    @Override
    public void onBannerList(List<BananerListBean> bananerListBeans) {
        this.bananerListBeans.clear();
        this.bananerListBeans = bananerListBeans;
        // An empty reply hides the banner section; otherwise the section is shown and the carousel
        // gets the new list.
        if (this.bananerListBeans.size() > 0) {
            rl_ban.setVisibility(View.VISIBLE);
            HomeBanner.setDatas(this.bananerListBeans);
        } else {
            rl_ban.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeBanner() {
        // Called by the presenter after the banner close button.
        rl_ban.setVisibility(View.GONE);

    }

    @Override
    public void addTabList(List<AppTabListBean> realppTabListBeans) {
        // The field is replaced by the reply list, and notifying the pager makes getCount and
        // getPageTitle read the new tabs.
        appTabListBeans1.clear();
        appTabListBeans1 = realppTabListBeans;
        adapter.notifyDataSetChanged();

    }

    /**
     * Endless notice feed: a huge virtual count, with each position mapped back onto the record
     * list.
     */
    class MAdapter extends RecyclerView.Adapter<MAdapter.VH> {
        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(getContext()).inflate(R.layout.homt_notice_item_rv, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            List<TextColorSizeHelper.SpanInfo> spans = new ArrayList<>();
            // position % size picks the record; with 3 records, position 7 shows record 1. The
            // three spans colour the sender, the receiver and the gift inside the content text.
            TextColorSizeHelper.SpanInfo span1 = new TextColorSizeHelper.SpanInfo(listBean.get(position % listBean.size()).getUserName(), -1, Color.parseColor("#A73FFF"), false);
            TextColorSizeHelper.SpanInfo span2 = new TextColorSizeHelper.SpanInfo(listBean.get(position % listBean.size()).getToUserName(), -1, Color.parseColor("#A73FFF"), false);
            TextColorSizeHelper.SpanInfo span3 = new TextColorSizeHelper.SpanInfo(listBean.get(position % listBean.size()).getSendGift(), -1, Color.parseColor("#FD3C4E"), false);
            spans.add(span1);
            spans.add(span2);
            spans.add(span3);
            holder.tv.setText(TextColorSizeHelper.getTextSpan(getContext(), listBean.get(position % listBean.size()).getContent() + "", spans, 0));

            // Every row's link opens the same HOWONTV page.
            holder.mLLHowOnTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.startWebView(getActivity(), Constants.HOWONTV, "ONTV");
                }
            });

            // The avatar comes from the same record index as the text.
            holder.mSD.setImageURI(listBean.get(position % listBean.size()).getUserAvatarUrl());

        }


        // endless scrolling over the records; nothing to show when there are none
        @Override
        public int getItemCount() {
            return listBean == null || listBean.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        class VH extends RecyclerView.ViewHolder {
            LinearLayout mLLHowOnTV;
            private SimpleDraweeView mSD;
            TextView tv;

            public VH(@NonNull View itemView) {
                super(itemView);
                mLLHowOnTV = itemView.findViewById(R.id.mLLHowOnTV);
                mSD = itemView.findViewById(R.id.mSD);
                tv = itemView.findViewById(R.id.tv);
            }


        }
    }


    /**
     * Shows a centred DialogPlus over a transparent background. Confirm opens the authentication
     * screen and then dismisses; cancel only dismisses.
     */
    public void showAuthDialog() {
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.dialog_auth_layout))
                .create();
        dialog.show();
        // The buttons are looked up after show(), from the dialog's inflated content layout.
        Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), MyAuthenticationActivity.class));
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending roll post, so the runnable stops once the fragment is destroyed.
        mRollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * One interpolator shared by every roll step.
     */
    DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * One page per tab. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is
     * resumed.
     */
    class Myadapter extends FragmentPagerAdapter {

        public Myadapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }


        @Override
        public Fragment getItem(int position) {
            return getfragment(position);

        }

        @Override
        public int getCount() {
            return appTabListBeans1.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return appTabListBeans1.get(position).getName();
        }

    }

    /**
     * Builds a ListHomeFragment from the tab's code at this position. The array is allocated on
     * every call, so the null branch always runs. FragmentPagerAdapter calls getItem only for
     * positions that have no fragment added yet.
     */
    public Fragment getfragment(int position) {
        Fragment[] fragments = new Fragment[appTabListBeans1.size()];
        Fragment fragment = fragments[position];
        if (fragment == null) {
            fragment = ListHomeFragment.getiniturl(appTabListBeans1.get(position).getCode());
            fragments[position] = fragment;
        }
        return fragment;
    }
}
