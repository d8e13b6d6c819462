/*
 * Shows one home-screen user list, chosen by a channel string passed in the fragment arguments:
 * HOT and RECOMMEND fill a vertical list, and FACE_SCORE fills a two-column grid. initView reads
 * the channel. RequestView builds the matching adapter and its click handlers. Request then asks
 * the presenter for page pageNo with 10 records. The presenter answers through the
 * ListFragmentView callbacks, which replace the list on page 1 and append on later pages.
 * LoadMore, refresh events and showError share and move the pageNo and mLoadingMore state. A tap
 * on a row's chat icon either opens a chat or asks the presenter to send a greeting; the row is
 * remembered in pos until UserAccost confirms it.
 */
package com.bradatec.qinliao.major.home.ui;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.home.presenter.ListFragemntPresenter;
import com.bradatec.qinliao.major.home.view.ListFragmentView;
import com.bradatec.qinliao.major.msg.ui.ChatActivity;
import com.bradatec.qinliao.model.GrowListBean;
import com.bradatec.qinliao.model.HomeListBean;
import com.bradatec.qinliao.utils.DialogUtils;
import com.bradatec.qinliao.utils.LocationUtils;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UmUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.event.Event;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ListHomeFragment extends BaseFragment<ListFragemntPresenter> implements ListFragmentView {


    @BindView(R.id.mRVList)
    RecyclerView mRVList;
    @BindView(R.id.mRVListAppens)
    RecyclerView mRVListAppens;
    @BindView(R.id.rv_opnelocat)
    TextView rv_opnelocat;

    /**
     * RequestView creates only the adapter that matches channelName, and the other two stay null,
     * so each presenter callback must only arrive for its own channel.
     */
    private RvHotListAdapter rvHotListAdapterHot;
    private RvPlaceListAdapter rvPlaceListAdapterCity;
    private RVAppearanceListAdapter rvAppearanceListAdapter;
    /**
     * 1-based page index sent to the presenter: a refresh event resets it to 1, LoadMore
     * increments it, and showError steps it back when a load-more fails.
     */
    private int pageNo = 1;
    /**
     * True from LoadMore until the next list callback or error, so showError can tell whether
     * pageNo was advanced for the request that failed.
     */
    private boolean mLoadingMore = false;
    /**
     * Expected to be HOT, RECOMMEND or FACE_SCORE; any other value makes RequestView and Request
     * do nothing, so no list is shown or loaded.
     */
    String channelName;
    /**
     * Row index of the last greeting sent from a chat icon; UserAccost reads it when the presenter
     * confirms, and a newer tap overwrites it.
     */
    private int pos;
    List<String> list = new ArrayList<>();

    @Override
    public void applyInFamily(Object o) {
        ToastUtil.toastShortMessage("\u7533\u8bf7\u6210\u529f");
    }

    @Override
    protected void receiveEvent(Event event) {
        // Only the home refresh event is handled here; it restarts from page 1 so the callback
        // replaces the rows instead of appending, and every event is still passed on to the base
        // class.
        if (event.getType().equals(Constants.ReferHomeFragmentType)) {
            pageNo = 1;
            Request();
        }
        super.receiveEvent(event);
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Stores the channel in the arguments bundle under channelName, which is where initView reads
     * it; initView needs these arguments, so create the fragment through this method.
     */
    public static ListHomeFragment getiniturl(String channel) {
        ListHomeFragment listHomeFragment = new ListHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelName", channel);
        listHomeFragment.setArguments(bundle);
        return listHomeFragment;
    }


    @Override
    protected void initView() {
        list.clear();
        // Must run before RequestView and Request, since both switch on channelName.
        channelName = getArguments().getString("channelName");
        new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The adapter has to exist before the first request, because the response callbacks write
        // straight into it.
        RequestView();
        Request();
        // The listener is attached only to mRVList, so scrolling the FACE_SCORE grid never
        // triggers the report.
        initScroll();
    }

    private void initScroll() {
        mRVList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // report the first home-list scroll once, by the user's gender
                if (Constants.isUmMainScroll) {
                    if (Constants.USERGENDER.equals("man")) {
                        UmUtils.getInstance().UmHomeClick_man();
                    } else {
                        UmUtils.getInstance().UmHomeClick_woman();
                    }
                    // Clearing the static flag makes the report fire once across every list that
                    // reads Constants, not once per fragment.
                    Constants.isUmMainScroll = false;
                }


            }
        });
    }

    /**
     * Requests the current pageNo with a page size of 10; RECOMMEND goes through location(), which
     * also shows the list first. For example, after two LoadMore calls on HOT this asks for page
     * 3.
     */
    public void Request() {
        switch (channelName) {
            case "HOT":
                mPresenter.getHomeHotList(pageNo, 10);
                break;
            case "RECOMMEND":
                location();
                break;
            case "FACE_SCORE":
                mPresenter.getAppearanceList(pageNo, 10);
                break;

        }
    }

    /**
     * Shows the view for the channel, hides the other, attaches a new adapter with an empty-state
     * view and wires the clicks; HOT and RECOMMEND share mRVList with a linear layout, and
     * FACE_SCORE uses mRVListAppens as a two-column grid.
     */
    public void RequestView() {
        switch (channelName) {
            case "HOT":
                mRVListAppens.setVisibility(View.GONE);
                mRVList.setVisibility(View.VISIBLE);
                setOpenLoad();
                mRVList.setLayoutManager(new LinearLayoutManager(getContext()));
                rvHotListAdapterHot = new RvHotListAdapter(R.layout.home_hot_list_item);
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
                rvHotListAdapterHot.setEmptyView(emptyView);
                mRVList.setAdapter(rvHotListAdapterHot);
                // A view must be registered as a child click target, or onItemChildClick never
                // fires for it.
                rvHotListAdapterHot.addChildClickViewIds(R.id.mLLAccount);
                rvHotListAdapterHot.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        if (view.getId() == R.id.mLLAccount) {
                            // A user already greeted opens a one-to-one chat; otherwise the tap
                            // sends a greeting, and the icon changes only after UserAccost
                            // confirms it.
                            if (rvHotListAdapterHot.getData().get(position).isAccostTag()) {
                                ChatInfo info = new ChatInfo();
                                info.setChatName(rvHotListAdapterHot.getData().get(position).getNickname());
                                info.setId(rvHotListAdapterHot.getData().get(position).getUserId() + "");
                                info.setTopChat(false);
                                info.setType(1);
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("chatInfo", info);
                                intent.putExtra("online", true);
                                intent.putExtra("isService", false);
                                // The conversation ID is C2C_ followed by the user ID, so user 42
                                // gives C2C_42.
                                intent.putExtra("ConversationID", "C2C_" + rvHotListAdapterHot.getData().get(position).getUserId());
                                startActivity(intent);
                            } else {
                                // pos is stored before the request so that UserAccost can find
                                // this row when the reply arrives.
                                pos = position;
                                mPresenter.UserAccost(rvHotListAdapterHot.getData().get(position).getUserId());
                            }
                        }
                    }
                });
                rvHotListAdapterHot.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // Tapping anywhere else on the row opens that user's profile.
                        Utils.StartPersonal(getActivity(), rvHotListAdapterHot.getData().get(position).getUserId());
                    }
                });

                break;
            // Same row layout and click handling as HOT, but bound to the same-city adapter.
            case "RECOMMEND":
                setOpenLoad();
                mRVListAppens.setVisibility(View.GONE);
                mRVList.setVisibility(View.VISIBLE);
                mRVList.setLayoutManager(new LinearLayoutManager(getContext()));
                rvPlaceListAdapterCity = new RvPlaceListAdapter(R.layout.home_hot_list_item);
                View emptyView_city = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
                rvPlaceListAdapterCity.setEmptyView(emptyView_city);
                mRVList.setAdapter(rvPlaceListAdapterCity);
                rvPlaceListAdapterCity.addChildClickViewIds(R.id.mLLAccount);
                rvPlaceListAdapterCity.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        if (view.getId() == R.id.mLLAccount) {
                            if (rvPlaceListAdapterCity.getData().get(position).isAccostTag()) {
                                ChatInfo info = new ChatInfo();
                                info.setChatName(rvPlaceListAdapterCity.getData().get(position).getNickname());
                                info.setId(rvPlaceListAdapterCity.getData().get(position).getUserId() + "");
                                info.setTopChat(false);
                                info.setType(1);
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("chatInfo", info);
                                intent.putExtra("online", true);
                                intent.putExtra("isService", false);
                                intent.putExtra("ConversationID", "C2C_" + rvPlaceListAdapterCity.getData().get(position).getUserId());
                                startActivity(intent);
                            } else {
                                pos = position;
                                mPresenter.UserAccost(rvPlaceListAdapterCity.getData().get(position).getUserId());
                            }
                        }
                    }
                });
                rvPlaceListAdapterCity.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Utils.StartPersonal(getActivity(), rvPlaceListAdapterCity.getData().get(position).getUserId());
                    }
                });
                break;
            // The grid registers no child click, so its cells send no greeting; a tap only opens
            // the profile.
            case "FACE_SCORE":
                setOpenLoad();
                mRVListAppens.setVisibility(View.VISIBLE);
                mRVList.setVisibility(View.GONE);
                mRVListAppens.setLayoutManager(new GridLayoutManager(getContext(), 2));
                rvAppearanceListAdapter = new RVAppearanceListAdapter(R.layout.appearance_layout);
                View emptyView_af = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
                rvAppearanceListAdapter.setEmptyView(emptyView_af);
                mRVListAppens.setAdapter(rvAppearanceListAdapter);
                rvAppearanceListAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        Utils.StartPersonal(getActivity(), rvAppearanceListAdapter.getData().get(position).getUserId());
                    }
                });

                break;
        }

    }

    /**
     * Advances the page and marks the request as a load-more before sending it, so the callback
     * appends the rows and showError can roll the page back.
     */
    @Override
    protected void LoadMore() {
        super.LoadMore();
        pageNo++;
        mLoadingMore = true;
        Request();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Only a failed load-more past page 1 rolls back, so the next LoadMore retries the same
        // page: if page 3 fails, pageNo returns to 2 and the next LoadMore asks for 3 again. A
        // failed first page or refresh leaves pageNo unchanged.
        if (mLoadingMore && pageNo > 1) {
            pageNo--;
        }
        mLoadingMore = false;
        ToastUtils.showToast(msg);
    }

    @Override
    public void onErrorCode(int code, String msg) {
        // Code 305000 closes the keyboard and opens the recharge dialog; every other code is
        // ignored here.
        if (code == 305000) {
            Utils.closeInput(getActivity());
            DialogUtils.showNoBlance(getActivity(), "recharge");
        }
    }

    @Override
    public void onHomeHotLsit(HomeListBean homeListBean) {
        // Clearing the flag first means a later error will not roll back a page that already
        // loaded.
        mLoadingMore = false;

        // Page 1 replaces the hot list, so a refresh drops the old rows; later pages are appended.
        if (pageNo == 1) {
            rvHotListAdapterHot.setList(homeListBean.getRecords());
        } else {
            rvHotListAdapterHot.addData(homeListBean.getRecords());
        }
        Logger.d(rvHotListAdapterHot.getData().size() + "");
    }

    //同城数据对接
    public void location() {
        // The callback stores the locality in Constants.currentPlace and logs the other address
        // parts, but the city list request below is sent right away and does not wait for it.
        LocationUtils.getInstance(getActivity()).setAddressCallback(new LocationUtils.AddressCallback() {

            @Override
            public void onGetAddress(Address address) {
                String CountryName = address.getCountryName();
                String adminArea = address.getAdminArea();
                Constants.currentPlace = address.getLocality();
                String subLocality = address.getSubLocality();
                String featureName = address.getFeatureName();
                Logger.d("定位地址", CountryName, adminArea, Constants.currentPlace, subLocality, featureName);
            }

            @Override
            public void onGetLocation(double latitude, double longitude) {
                Logger.d("定位经纬度", latitude, longitude);
            }
        });
        // Shows the list and hides rv_opnelocat before every same-city request.
        mRVList.setVisibility(View.VISIBLE);
        rv_opnelocat.setVisibility(View.GONE);
        mPresenter.getHomeCityList(pageNo, 10);
    }

    @Override
    public void onHomeSameCity(HomeListBean homeListBean) {
        mLoadingMore = false;
        // Same rule as the hot list: page 1 replaces the rows, and later pages append.
        if (pageNo == 1) {
            rvPlaceListAdapterCity.setList(homeListBean.getRecords());
        } else {
            rvPlaceListAdapterCity.addData(homeListBean.getRecords());
        }
    }

    @Override
    public void onAppearanceList(HomeListBean homeListBean) {
        mLoadingMore = false;
        // Page 1 replaces the grid, later pages append, and the rank badges follow position, so
        // the first three cells always get them.
        if (pageNo == 1) {
            rvAppearanceListAdapter.setList(homeListBean.getRecords());
        } else {
            rvAppearanceListAdapter.addData(homeListBean.getRecords());
        }
    }

    @Override
    public void UserAccost() {
        switch (channelName) {
            case "HOT":
                rvHotListAdapterHot.getData().get(pos).setAccostTag(true);
                rvHotListAdapterHot.notifyItemChanged(pos);
                break;
            case "RECOMMEND":
                rvPlaceListAdapterCity.getData().get(pos).setAccostTag(true);
                rvPlaceListAdapterCity.notifyItemChanged(pos);
                break;
        }
    }

    @Override
    public void onGrowWeekLsit(GrowListBean bean) {

    }

    @Override
    public void onGrowDayLsit(GrowListBean bean) {

    }

    @Override
    public void onGrowTotalLsit(GrowListBean bean) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected ListFragemntPresenter createPresenter() {
        return new ListFragemntPresenter(this);
    }


    /**
     * Binds one HOT row: the chat icon state, the two verification badges, a rounded avatar, and a
     * line of place, age, height and profession joined by " I " separators.
     */
    class RvHotListAdapter extends BaseQuickAdapter<HomeListBean.RecordsBean, BaseViewHolder> {

        public RvHotListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, HomeListBean.RecordsBean item) {
            ImageView mIv_icon = helper.getView(R.id.mSDIcon);
            ImageView mIv_man = helper.getView(R.id.mIVReadMan);
            ImageView mIv_read = helper.getView(R.id.mIVRead);
            SimpleDraweeView sdAccount = helper.getView(R.id.mLLAccount);
            // The icon depends only on accostTag, so notifyItemChanged after UserAccost is enough
            // to switch it.
            if (item.isAccostTag()) {
                sdAccount.setImageResource(R.drawable.go_message);
            } else {
                sdAccount.setImageResource(R.drawable.iv_comment_chat);
            }
            if (item.isRealPeopleAuth()) { //人脸识别
                mIv_man.setVisibility(View.VISIBLE);
            } else {
                mIv_man.setVisibility(View.GONE);
            }
            if (item.isRealNameAuth()) {//实名认证
                mIv_read.setVisibility(View.VISIBLE);
            } else {
                mIv_read.setVisibility(View.GONE);
            }
            // The corner radius is 10 dp, converted to pixels by Utils.dip2px.
            RequestOptions requestOption1 = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dip2px(10)));
            Glide.with(getActivity())//配置上下文
                    .load(item.getAvatarUrl())//设置图片路径
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .apply(requestOption1)
                    .into(mIv_icon);
            TextView mTv_card_tv = helper.getView(R.id.mTVInformationCity);
            // Each field gets a trailing " I " only when a later field is shown. For example,
            // place Shanghai, age 25, empty height and profession teacher give "Shanghai I ", "25岁
            // I ", "" and "teacher".
            if (item.getCurrentPlace().equals("")) {
                mTv_card_tv.setText("");
            } else {
                mTv_card_tv.setText(item.getCurrentPlace() + " I ");
            }
            TextView mTv_card_tv_age = helper.getView(R.id.mTVInformationAge);
            // Age ends the line, with no separator, only when both height and profession are
            // empty.
            if (item.getProfession().equals("") && item.getHeight().equals("")) {
                mTv_card_tv_age.setText(item.getAge() + "岁");
            } else {
                mTv_card_tv_age.setText(item.getAge() + "岁 I ");
            }
            TextView mTv_card_tv_highit = helper.getView(R.id.mTVInformationHigh);
            if (item.getHeight().equals("")) {
                mTv_card_tv_highit.setText("");
            } else {
                // Height carries a separator only when a profession follows it.
                if (item.getProfession().equals("")) {
                    mTv_card_tv_highit.setText(item.getHeight() + "");
                } else {
                    mTv_card_tv_highit.setText(item.getHeight() + " I ");
                }
            }
            TextView mTv_card_tv_pre = helper.getView(R.id.mTVInformationPre);
            mTv_card_tv_pre.setText(item.getProfession() + "");
            helper.setText(R.id.mTVName, item.getNickname())
                    .setText(R.id.mTVDesc, item.getSignature());
        }
    }


    /**
     * Binds same-city rows with exactly the same icon, badge, avatar and separator rules as
     * RvHotListAdapter; only the order of the view lookups differs.
     */
    class RvPlaceListAdapter extends BaseQuickAdapter<HomeListBean.RecordsBean, BaseViewHolder> {

        public RvPlaceListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, HomeListBean.RecordsBean item) {
            ImageView mIv_icon = helper.getView(R.id.mSDIcon);
            ImageView mIv_man = helper.getView(R.id.mIVReadMan);
            ImageView mIv_read = helper.getView(R.id.mIVRead);
            if (item.isRealPeopleAuth()) {
                mIv_man.setVisibility(View.VISIBLE);
            } else {
                mIv_man.setVisibility(View.GONE);
            }
            SimpleDraweeView account = helper.getView(R.id.mLLAccount);
            if (item.isAccostTag()) {
                account.setImageResource(R.drawable.go_message);
            } else {
                account.setImageResource(R.drawable.iv_comment_chat);
            }
            if (item.isRealNameAuth()) {
                mIv_read.setVisibility(View.VISIBLE);
            } else {
                mIv_read.setVisibility(View.GONE);
            }
            // Same 10 dp rounded avatar as the hot list.
            RequestOptions requestOption1 = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dip2px(10)));
            Glide.with(getActivity())//配置上下文
                    .load(item.getAvatarUrl())//设置图片路径
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .apply(requestOption1)
                    .into(mIv_icon);
            TextView mTv_card_tv = helper.getView(R.id.mTVInformationCity);
            if (item.getCurrentPlace().equals("")) {
                mTv_card_tv.setText("");
            } else {
                mTv_card_tv.setText(item.getCurrentPlace() + " I ");
            }
            TextView mTv_card_tv_age = helper.getView(R.id.mTVInformationAge);
            // Same separator rule as the hot list: age ends the line only when height and
            // profession are both empty.
            if (item.getProfession().equals("") && item.getHeight().equals("")) {
                mTv_card_tv_age.setText(item.getAge() + "岁");
            } else {
                mTv_card_tv_age.setText(item.getAge() + "岁 I ");
            }
            TextView mTv_card_tv_highit = helper.getView(R.id.mTVInformationHigh);
            if (item.getHeight().equals("")) {
                mTv_card_tv_highit.setText("");
            } else {
                if (item.getProfession().equals("")) {
                    mTv_card_tv_highit.setText(item.getHeight() + "");
                } else {
                    mTv_card_tv_highit.setText(item.getHeight() + " I ");
                }
            }
            TextView mTv_card_tv_pre = helper.getView(R.id.mTVInformationPre);
            mTv_card_tv_pre.setText(item.getProfession() + "");
            helper.setText(R.id.mTVName, item.getNickname())
                    .setText(R.id.mTVDesc, item.getSignature());
        }
    }


    /**
     * Binds one FACE_SCORE grid cell: nickname, an avatar with 5 dp corners, and a rank badge on
     * the first three cells.
     */
    class RVAppearanceListAdapter extends BaseQuickAdapter<HomeListBean.RecordsBean, BaseViewHolder> {

        public RVAppearanceListAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, HomeListBean.RecordsBean bean) {
            ImageView ivBg = holder.getView(R.id.iv_bg);
            SimpleDraweeView sdView = holder.getView(R.id.sd_rank);
            TextView tvName = holder.getView(R.id.tv_name);

            tvName.setText(bean.getNickname());

            RequestOptions requestOption1 = RequestOptions.bitmapTransform(new RoundedCorners(Utils.dip2px(5)));
            Glide.with(getActivity())//配置上下文
                    .load(bean.getAvatarUrl())//设置图片路径
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .apply(requestOption1)
                    .into(ivBg);
            // The badge depends on adapter position rather than on the record: positions 0, 1 and
            // 2 get the first, second and third images, and every later cell hides it. The default
            // branch must set GONE because recycled views may still show an old badge.
            switch (holder.getAdapterPosition()) {
                case 0://显示第一标志
                    sdView.setVisibility(View.VISIBLE);
                    sdView.setImageResource(R.drawable.rank_list_img_one);
                    break;
                case 1://显示第二标志
                    sdView.setVisibility(View.VISIBLE);
                    sdView.setImageResource(R.drawable.rank_list_img_two);
                    break;
                case 2://显示第三
                    sdView.setVisibility(View.VISIBLE);
                    sdView.setImageResource(R.drawable.rank_list_img_three);
                    break;
                default://显示影藏不显示任何标志
                    sdView.setVisibility(View.GONE);
                    break;
            }

        }
    }


}
