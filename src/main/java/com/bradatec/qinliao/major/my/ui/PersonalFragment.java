/*
 * Shows one section of a user profile, picked by the first argument. "data" fills a two-column
 * grid of labelled profile fields and a five-column gift grid. "dynamic" shows the user's posts,
 * with paged load-more, like toggles, a delete dialog and muted autoplay of any fully visible
 * video. The presenter from createPresenter does the requests and reports back through the view
 * callbacks here. pageNo and mLoadingMore are shared by the load-more listener, getCommunityData
 * and showError. updatePersonal sets the gift grid only after initPersondata has created the field
 * adapter.
 */
package com.bradatec.qinliao.major.my.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.custom.MediumBoldTextView;
import com.bradatec.qinliao.major.my.adapter.CommunityAdapter;
import com.bradatec.qinliao.major.my.adapter.PersonRecyclerViewAdapter;
import com.bradatec.qinliao.major.my.adapter.PersonalGiftListAdapter;
import com.bradatec.qinliao.major.my.presenter.PersonalFragmentPresenter;
import com.bradatec.qinliao.major.my.view.PersonalFragmentView;
import com.bradatec.qinliao.major.square.ui.CommunityDetailsActivity;
import com.bradatec.qinliao.model.CommunityBean;
import com.bradatec.qinliao.model.ListTestbean;
import com.bradatec.qinliao.model.UserBean;
import com.bradatec.qinliao.model.loadReportBean;
import com.bradatec.qinliao.utils.DialogUtils;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.view.RoundVideoPlayerMake;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PersonalFragment extends BaseFragment<PersonalFragmentPresenter> implements PersonalFragmentView {
    /**
     * These are the argument keys used by newInstance. initData switches on param1 to pick the
     * section, and param2 is passed with every getCommunityData request.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.mLLdata)
    LinearLayout mLLdata;
    @BindView(R.id.mTVGift)
    MediumBoldTextView mTVGift;
    @BindView(R.id.mTVOppositeSex)
    TextView mTVOppositeSex;

    private String mParam1;
    private String mParam2;
    @BindView(R.id.mPersonRecyclerView)
    RecyclerView mPersonRecyclerView;
    @BindView(R.id.mRVGIFT)
    RecyclerView mRVGIFT;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    private int mPosition;
    public static int PERSONAL_VIDEO = 2000;
    /**
     * These two arrays run in parallel over indexes 0 to 7. updatePersonal overwrites every value
     * slot from the bean, and any slot equal to "" is shown as "--".
     */
    private String[] mStrings_name = {"配聊号:", "真人认证:", "星座:", "生日:", "家乡:", "情感状态:", "学历:", "体重:"};
    private String[] mStrings_type = {"", "", "射手座", "12月12", "", "solo", "博士后", "50kg"};
    /**
     * This list backs the profile field grid. It is given to the adapter in initPersondata, and
     * updatePersonal clears it, refills it and hands it over again with setList.
     */
    private List<ListTestbean> mListTestbeans = new ArrayList<>();
    private List<ListTestbean> listTestbeans = new ArrayList<>();
    private PersonRecyclerViewAdapter personRecyclerViewAdapter;
    private PersonalGiftListAdapter mPersonalGiftListAdapter;
    private CountDownTimer mTimer;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.mLLDynamic)
    LinearLayout mLLDynamic;
    @BindView(R.id.mSRCommunity)
    SmartRefreshLayout mSRCommunity;
    /**
     * pageNo is the post page last requested and starts at 1. mLoadingMore is true while a
     * load-more request is pending, so showError knows whether to step pageNo back.
     */
    private int pageNo = 1;
    private boolean mLoadingMore = false;
    private String userid = "";
    private CommunityAdapter mCommunityAdapter;
    /**
     * This is the request code used when the post detail screen is opened from the list.
     */
    private int COMMUNITYFRAGMENT = 2;
    private List<loadReportBean> mDialogData = new ArrayList<>();
    /**
     * These values describe the visible window of the post list and are refreshed on every scroll.
     * visibleCount is last minus first, so rows 4 to 6 on screen give 2.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    private int visibleCount;
    private LinearLayoutManager linearLayoutManager;
    private String mFileType = "";
    /**
     * This holds the row whose more menu was opened last. addFollowStatus and deleteStatus change
     * that row when their callbacks arrive.
     */
    private int isAttentionPosition;

    public PersonalFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings are stored in the fragment's arguments, and onCreate reads them back into
     * mParam1 and mParam2.
     */
    public static PersonalFragment newInstance(String param1, String param2) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected PersonalFragmentPresenter createPresenter() {
        return new PersonalFragmentPresenter(this);
    }

    @Override
    protected void initData() {
        // Any value other than "data" or "dynamic" sets up neither section.
        switch (mParam1) {
            case "data":
                initPersondata();
                break;
            case "dynamic":
                initDynamic();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Rebuilds the eight label and value rows from the bean. The list is cleared first, so a null
     * bean leaves the field data empty. The gift grid gets a new adapter over the bean's gift
     * items only when the field adapter already exists.
     */
    public void updatePersonal(UserBean bean) {
        mListTestbeans.clear();

        if (bean == null) {
            return;
        }
        if (bean != null) {
            userid = bean.getUserId() + "";
            mStrings_type[0] = bean.getQinliaoId() + "";
            // The auth flag is shown as its string form, "true" or "false".
            mStrings_type[1] = bean.isRealPeopleAuth() + "";
            mStrings_type[2] = bean.getConstellation();
            mStrings_type[3] = bean.getBirthday();
            mStrings_type[4] = bean.getPlace();
            mStrings_type[5] = bean.getMaritalStatus();
            mStrings_type[6] = bean.getEducation();
            mStrings_type[7] = bean.getWeight();
            for (int i = 0; i < 8; i++) {
                ListTestbean listTestbean = new ListTestbean();
                listTestbean.setName(mStrings_name[i]);
                mListTestbeans.add(listTestbean);
                // An empty value becomes "--". For example, a bean whose place is "" gives the row
                // "家乡:" with the value "--".
                if (mStrings_type[i].equals("")) {
                    listTestbean.setType("--");
                } else {
                    listTestbean.setType(mStrings_type[i]);
                }
            }
            if (personRecyclerViewAdapter != null) {

                personRecyclerViewAdapter.setList(mListTestbeans);
                // A new gift adapter is built on each update, not refilled in place, and the same
                // empty view layout is attached to it again.
                mPersonalGiftListAdapter = new PersonalGiftListAdapter(R.layout.personal_gift_list_item, bean.getUserGiftResponse().getGiftItemList());

                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
                mPersonalGiftListAdapter.setEmptyView(inflate);
                mRVGIFT.setAdapter(mPersonalGiftListAdapter);
            }
        }
    }


    public void initPersondata() {
        mLLdata.setVisibility(View.VISIBLE);
        mLLDynamic.setVisibility(View.GONE);
        // Profile fields are laid out two to a row.
        mPersonRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        personRecyclerViewAdapter = new PersonRecyclerViewAdapter(R.layout.personrecyclerview_item, mListTestbeans);
        mPersonRecyclerView.setAdapter(personRecyclerViewAdapter);
        FlexboxLayoutManager roomListManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW,
                FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        roomListManager.setAlignItems(AlignItems.CENTER);
        roomListManager.setJustifyContent(JustifyContent.FLEX_START);
        // Gifts are laid out five to a row, and nested scrolling is off so the grid does not
        // scroll on its own inside its parent.
        mRVGIFT.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRVGIFT.setNestedScrollingEnabled(false);
    }

    //动态
    private void initDynamic() {
        mPresenter.getLoadReport("community");
        mLLdata.setVisibility(View.GONE);
        mLLDynamic.setVisibility(View.VISIBLE);
        // Pull-to-refresh is off, so only load-more at the bottom fetches further posts.
        mSRCommunity.setEnableRefresh(false);
        mSRCommunity.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSRCommunity.setEnableLoadMore(true);//是否启用上拉加载功能
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rcList.setLayoutManager(linearLayoutManager);
        rcList.setHasFixedSize(true);
        mCommunityAdapter = new CommunityAdapter(getActivity(), "PERSONAL");
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        mCommunityAdapter.setEmptyView(inflate);
        rcList.setItemAnimator(new DefaultItemAnimator());
        rcList.setAdapter(mCommunityAdapter);
        // Requests page 1 in pages of 20 for the user whose profile holds this fragment.
        mPresenter.getCommunityData(pageNo, 20, mParam2);
        mSRCommunity.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and showError gives it back if the
                // request fails.
                pageNo++;
                mLoadingMore = true;
                mPresenter.getCommunityData(pageNo, 20, mParam2);
                // The footer closes after 200 ms whatever happens to the request. Results arrive
                // later through getCommunityData or showError.
                mSRCommunity.finishLoadMore(200);
            }
        });
        mCommunityAdapter.setOnItemMoreClickListener(new CommunityAdapter.OnItemMoreClickListener() {
            @Override
            public void OnClick(int position) {
                // The row is remembered before the dialog opens, so that a later delete callback
                // can act on it.
                isAttentionPosition = position;
                initDialog(mCommunityAdapter.getData().get(position).getUserId(), mCommunityAdapter.getData().get(position).getName(), mCommunityAdapter.getData().get(position).getPostsId());

            }
        });
        rcList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisibleItem - firstVisibleItem;
                // getPlayPosition is negative when nothing is playing. A playing item from this
                // list, matched by the adapter's TAG, is paused once it leaves the window. For
                // example, item 2 playing while rows 5 to 9 are visible gets paused.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(mCommunityAdapter.TAG)
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //播放项滑出可见区域时暂停
                        GSYVideoManager.onPause();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //停止滚动时自动播放
                    autoPlayVideo(recyclerView);
                }
            }
        });
        mCommunityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (com.bradatec.qinliao.utils.Utils.isFastClick()) {
                    // mPosition records the tapped row. The detail screen then opens for a result
                    // under request code COMMUNITYFRAGMENT, with the post id and its author's id.
                    mPosition = position;
                    Intent intent = new Intent(getActivity(), CommunityDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mCommunityAdapter.getData().get(position).getPostsId());
                    bundle.putInt("userId", mCommunityAdapter.getData().get(position).getUserId());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, COMMUNITYFRAGMENT);
                }
            }
        });
        mCommunityAdapter.setOnItemGiveClickListener(new CommunityAdapter.onItemGiveClickListener() {
            @Override
            public void OnClick(int position, boolean isChecked) {
                // The like is toggled locally before the server call. isClick 1 means liked, so a
                // liked post with 10 likes becomes unliked with 9, and the presenter is sent the
                // new state 0. The row is redrawn at once, without waiting for GiveStatus.
                int isClick = mCommunityAdapter.getData().get(position).getIsClick();
                int clickGoodsCount = mCommunityAdapter.getData().get(position).getClickGoodsCount();
                mCommunityAdapter.getData().get(position).setClickGoodsCount(isClick == 1 ? clickGoodsCount - 1 : clickGoodsCount + 1);
                mCommunityAdapter.getData().get(position).setIsClick(isClick == 1 ? 0 : 1);
                mPresenter.ClickGive(isClick == 1 ? 0 : 1, mCommunityAdapter.getData().get(position).getPostsId(), 1);
                mCommunityAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void getCommunityData(CommunityBean communityBean) {
        // Page 1 replaces the list; if it is empty, the no-data view shows and load-more is turned
        // off. Later pages append, and an empty later page turns load-more off as the end of the
        // posts. The null checks guard against views that unbind has already cleared.
        mLoadingMore = false;
        List<CommunityBean.RecordsBean> records = communityBean.getRecords();
        if (pageNo == 1) {
            if (records.size() > 0) {
                if (mSRCommunity != null)
                    mSRCommunity.setEnableLoadMore(true);
                if (mCommunityAdapter != null)
                    mCommunityAdapter.setList(records);
                if (rlNoData != null)
                    rlNoData.setVisibility(View.GONE);
            } else {
                if (mSRCommunity != null)
                    mSRCommunity.setEnableLoadMore(false);
                if (rlNoData != null)
                    rlNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (records.size() > 0) {
                if (mCommunityAdapter != null)
                    mCommunityAdapter.addData(records);
            } else {
                if (mSRCommunity != null)
                    mSRCommunity.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void GiveStatus() {

    }

    @Override
    public void addFollowStatus() {
        ToastUtils.showToast("关注成功");
        // The remembered row is marked as followed and redrawn.
        mCommunityAdapter.getData().get(isAttentionPosition).setIsAttention(1);
        mCommunityAdapter.notifyItemChanged(isAttentionPosition);
    }

    @Override
    public void deleteStatus() {
        ToastUtils.showToast("删除成功");
        // Removes the row whose more menu was used.
        mCommunityAdapter.removeAt(isAttentionPosition);
    }

    @Override
    public void getLoadReport(List<loadReportBean> reportBean) {

    }

    @Override
    public void showError(String errorMsg) {
        // Only a failed load-more undoes its page step, so a failed first page leaves pageNo at 1.
        // For example, if page 3 fails, pageNo goes back to 2 and the next load-more asks for page
        // 3 again.
        if (mLoadingMore && pageNo > 1) {
            pageNo--;
        }
        mLoadingMore = false;
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onErrorCode(int code, String msg) {
        // Code 305000 closes the keyboard and opens DialogUtils.showNoBlance with "recharge".
        // Other codes are ignored here.
        if (code == 305000) {
            Utils.closeInput(getActivity());
            DialogUtils.showNoBlance(getActivity(), "recharge");
        }
    }

    /**
     * A plain list adapter for the bottom dialog, where each row shows one string in tv_name.
     */
    class CommunityDialog1Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private final Activity mActivity;

        public CommunityDialog1Adapter(int layoutResId, Activity activity) {
            super(layoutResId);
            this.mActivity = activity;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
        }
    }

    /**
     * Opens a bottom sheet listing "删除" and "取消". Choosing the first asks the presenter to delete
     * post msgId, but only when Constants.isLogin returns false. Every choice closes the sheet.
     */
    private void initDialog(int userId, String name, int msgId) {
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(R.layout.dialog_community))
                .create();
        dialog.show();
        // This rcList is the dialog's own list, and inside this method it hides the fragment's
        // post list field.
        RecyclerView rcList = (RecyclerView) dialog.findViewById(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        CommunityDialog1Adapter communityDialog1Adapter = new CommunityDialog1Adapter(R.layout.adapter_dialog_community, getActivity());
        rcList.setAdapter(communityDialog1Adapter);
        List<String> strings1 = new ArrayList();
        strings1.add("删除");
        strings1.add("取消");
        communityDialog1Adapter.setList(strings1);
        communityDialog1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The choice is matched on the label text, so the strings added above and this
                // check must change together.
                if (strings1.get(position).equals("删除")) {
                    if (Constants.isLogin(getActivity())) {
                        dialog.dismiss();
                        return;
                    }
                    mPresenter.deleteDynamic(msgId);
                    dialog.dismiss();
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * Scans the attached rows from the top and starts the first player that is fully visible,
     * muted. If no player is fully visible, all videos are released.
     */
    private void autoPlayVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // Loops over attached children by index; visibleCount is one less than the number of
        // visible rows, so the bound is inclusive.
        for (int i = 0; i <= visibleCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null
                    && (layoutManager.getChildAt(i).findViewById(R.id.player)) != null) {
                RoundVideoPlayerMake gsyVideoPlayer = layoutManager.getChildAt(i).findViewById(R.id.player);
                Rect bounds = new Rect();
                gsyVideoPlayer.getLocalVisibleRect(bounds);
                int height = gsyVideoPlayer.getHeight();
                // A player counts as fully visible when its visible rect runs from 0 to its own
                // height. A player cut off at the top or bottom is skipped.
                if (bounds.top == 0 && bounds.bottom == height) {
                    // Only players in state 0 or 7 are started. A fully visible player in any
                    // other state is left alone, but it still ends the scan through the return
                    // below.
                    if (gsyVideoPlayer.getCurrentState() == 0
                            || gsyVideoPlayer.getCurrentState() == 7) {
                        GSYVideoManager.instance().setNeedMute(true);
                        gsyVideoPlayer.getStartButton().performClick();
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            if (mTimer == null) {
                                // Once the start click is made, this timer sets mute again every
                                // 10 ms for one second. It is created once and restarted for later
                                // videos.
                                mTimer = new CountDownTimer(1000, 10) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        GSYVideoManager.instance().setNeedMute(true);
                                    }
                                    @Override
                                    public void onFinish() {
                                        GSYVideoManager.instance().setNeedMute(true);
                                    }
                                };
                            }
                            mTimer.start();
                        }
                    }
                    // Returning here skips the release below, so the player that was found keeps
                    // playing.
                    return;
                }
            }
        }

        //没有完整可见的播放器时释放所有视频
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Video playback resumes and pauses along with the fragment.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the fragment is destroyed, the players are released and any mute timer still
        // running is cancelled.
        GSYVideoManager.releaseAllVideos();
        if (mTimer != null)
            mTimer.cancel();
    }
}
