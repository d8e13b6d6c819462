/*
 * Shows one channel of the community square as a paged RecyclerView feed, fetching 20 posts per
 * page through SquareListPresenter, whose callbacks (getCommunityData, showError, UserAccost,
 * onAtt) update the list. Row clicks open either a video player or CommunityDetailsActivity.
 * Likes, comment counts and follow state changed elsewhere come back through a local broadcast
 * receiver or an activity result, and are patched into the adapter's rows in place. Scroll events
 * pause a video that has left the screen and, once scrolling stops, start the first fully visible
 * video muted. pageNo and mLoadingMore are shared by the load-more, refresh and error paths.
 */
package com.bradatec.qinliao.major.square.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.base.MyApplication;
import com.bradatec.qinliao.major.my.adapter.CommunityAdapter;
import com.bradatec.qinliao.major.my.presenter.SquareListPresenter;
import com.bradatec.qinliao.major.my.view.SquareListView;
import com.bradatec.qinliao.model.CommunityBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UmUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.view.RoundVideoPlayerMake;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implements SquareListView so the presenter built in createPresenter can call back into this
 * fragment with results and errors.
 */
public class SquareListFragment extends BaseFragment<SquareListPresenter> implements SquareListView {


    /**
     * Set by SquareListFragment_ViewBinding from the source view's R.id.mRVList, and set back to
     * null by its unbind.
     */
    @BindView(R.id.mRVList)
    RecyclerView mRVList;
    private CommunityAdapter mCommunityAdapter;
    private LocalReceiver mLocalReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Read from the arguments in initView; it decides tabType for every page request.
     */
    private String channelName;
    /**
     * Holds the most recently built menu dialog, replaced on each initDialog call, so the
     * attention broadcast can dismiss it.
     */
    private DialogPlus dialogPlusCommunity;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Request code used when opening CommunityDetailsActivity and checked again in
     * onActivityResult.
     */
    private int COMMUNITYFRAGMENT = 2;
    /**
     * Row opened in CommunityDetailsActivity; onActivityResult applies the returned like state to
     * this row.
     */
    private int mPosition;
    /**
     * Row whose follow menu item was last chosen; onAtt reads it when the presenter reports
     * success.
     */
    private int AttPostion;

    /**
     * Stores the channel name under "channelName", which initView reads back and calls equals on,
     * so the name passed here must not be null.
     */
    public static SquareListFragment getiniturl(String channeName) {
        SquareListFragment fragment = new SquareListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelName", channeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_square_list;
    }

    @Override
    protected SquareListPresenter createPresenter() {
        return new SquareListPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setOpenRefre();
        setOpenLoad();

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.GIVE_CHANGER);
        filter.addAction(Constants.COMMUNITY_COUNT);
        filter.addAction(Constants.IS_ATTENTION_CLICK);

        mLocalReceiver = new LocalReceiver();
        // Registered here and only unregistered in onDestroy, so updates keep arriving while the
        // fragment is paused.
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, filter);
        channelName = getArguments().getString("channelName");

        // Only this one channel literal maps to tabType 0; every other channel name maps to 1.
        if (channelName.equals("推荐")) {
            tabType = 0;
        } else {
            tabType = 1;
        }
        mPresenter.getCommunityData(pageNo, 20,tabType);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRVList.setLayoutManager(linearLayoutManager);
        mRVList.setItemAnimator(new DefaultItemAnimator());
        mCommunityAdapter = new CommunityAdapter(getActivity(), "SQUARE");
        // Shown by the adapter whenever its list is empty, for example after a first page with no
        // records.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        mCommunityAdapter.setEmptyView(inflate);
        mRVList.setAdapter(mCommunityAdapter);
        initclick();
    }

    /**
     * Row whose accost request was last sent; UserAccost marks this row on success, so a second
     * tap before the reply overwrites it.
     */
    private int pos;

    private void initclick() {
        mCommunityAdapter.setOnItemMoreClickListener(new CommunityAdapter.OnItemMoreClickListener() {
            @Override
            public void OnClick(int position) {
                // Hands the menu the row's post id, author name, follow flag, position and author
                // id so it can act without reading the row again.
                initDialog(mCommunityAdapter.getData().get(position).getPostsId(), mCommunityAdapter.getData().get(position).getName(), mCommunityAdapter.getData().get(position).getIsAttention(), position, mCommunityAdapter.getData().get(position).getUserId());
            }
        });

        // Only the chat icon is registered as a clickable child, so the child listener below sees
        // no other id.
        mCommunityAdapter.addChildClickViewIds(R.id.iv_chat);
        mCommunityAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_chat) {
                    //搭讪
                    UmUtils.getInstance().UmSquareAccost();
                    pos=position;
                    mPresenter.UserAccost(mCommunityAdapter.getData().get(position).getUserId());
                }
            }
        });
        mRVList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // This is one less than the number of visible rows. For example, rows 3..6 give 3,
                // so autoPlayVideo checks children 0 through 3.
                visibleCount = lastVisibleItem - firstVisibleItem;
                // A negative play position means nothing is playing. Otherwise the playing video
                // is paused once its position leaves the visible range, for example position 2
                // while rows 4..8 are visible.
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                if (playPosition >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    String playTag = GSYVideoManager.instance().getPlayTag();
                    if (playTag.equals(CommunityAdapter.TAG)
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        GSYVideoManager.onPause();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play waits until scrolling settles, so rows that only pass through the
                // screen are not started.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }
        });

        mCommunityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Acts only when Utils.isFastClick() returns true, which filters out repeated
                // taps.
                if (Utils.isFastClick()) {

                    // Types 4 and 5 open the first attachment's URL directly in the player; every
                    // other type opens the detail page and waits for a result.
                    if (mCommunityAdapter.getData().get(position).getType() > 3 && mCommunityAdapter.getData().get(position).getType() < 6) {
                        Utils.PlayVideo(getActivity(), mCommunityAdapter.getData().get(position).getOpenPostsAnnexResponseList().get(0).getUrl(), mCommunityAdapter.getData().get(position).getPostsId(), "community", position);
                    } else {
                        mPosition = position;
                        Intent intent = new Intent(getActivity(), CommunityDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mCommunityAdapter.getData().get(position).getPostsId());
                        bundle.putInt("userId", mCommunityAdapter.getData().get(position).getUserId());
                        bundle.putInt("position", position);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, COMMUNITYFRAGMENT);
                    }
                }
            }

        });
        mCommunityAdapter.setOnItemGiveClickListener(new CommunityAdapter.onItemGiveClickListener() {
            @Override
            public void OnClick(int position, boolean isFollow) {
                // The row's count and flag are toggled before the server replies. For example
                // isClick 1 with count 10 becomes isClick 0 with count 9, and ClickGive is sent
                // the new state 0.
                int isClick = mCommunityAdapter.getData().get(position).getIsClick();
                int clickGoodsCount = mCommunityAdapter.getData().get(position).getClickGoodsCount();
                mCommunityAdapter.getData().get(position).setClickGoodsCount(isClick == 1 ? clickGoodsCount - 1 : clickGoodsCount + 1);
                mCommunityAdapter.getData().get(position).setIsClick(isClick == 1 ? 0 : 1);
                mPresenter.ClickGive(isClick == 1 ? 0 : 1, mCommunityAdapter.getData().get(position).getPostsId(), 1);
                mCommunityAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * One-based page index: page 1 replaces the list and later pages append (see
     * getCommunityData).
     */
    private int pageNo = 1;
    /**
     * True only between LoadMore and its response, so showError rolls pageNo back only for a
     * failed load-more.
     */
    private boolean mLoadingMore = false;
    /**
     * 0 or 1 as chosen in initView, sent with every page request.
     */
    private int tabType=0;
    @Override
    protected void LoadMore() {
        super.LoadMore();
        // The page number goes up before the request is made, and showError lowers it again if
        // the request fails.
        pageNo++;
        mLoadingMore = true;
        mPresenter.getCommunityData(pageNo, 20,tabType);
    }

    @Override
    protected void Refresh() {
        super.Refresh();
        // Resetting to page 1 makes the response replace the whole list instead of appending.
        pageNo = 1;
        mPresenter.getCommunityData(pageNo, 20,tabType);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // Example: LoadMore moves pageNo from 2 to 3; a failure moves it back to 2, so the next
        // LoadMore asks for page 3 again. A failed refresh leaves pageNo at 1.
        if (mLoadingMore && pageNo > 1) {
            pageNo--;
        }
        mLoadingMore = false;
        ToastUtils.showToast(message);
    }

    @Override
    public void getCommunityData(CommunityBean bean) {
        mLoadingMore = false;
        // pageNo is read when the response arrives: at 1 the records replace the adapter list, at
        // any higher value they are appended after the existing rows.
        if (pageNo == 1) {
            mCommunityAdapter.setList(bean.getRecords());
        } else {
            mCommunityAdapter.addData(bean.getRecords());
        }
    }

    @Override
    public void UserAccost() {
        // Marks the row saved in pos by the chat-icon click and redraws only that row.
        mCommunityAdapter.getData().get(pos).setAccostTag(true);
        mCommunityAdapter.notifyItemChanged(pos);
        ToastUtils.showToast("搭讪成功");
    }

    @Override
    public void GiveStatus() {

    }

    @Override
    public void onAtt() {
        // Broadcasts the follow change with the row position and post id instead of editing the
        // row here; this fragment's own LocalReceiver then flips the flag where isRow matches.
        Intent intent = new Intent(Constants.IS_ATTENTION_CLICK);
        intent.putExtra("AttPostion", AttPostion);
        intent.putExtra("postsId", mCommunityAdapter.getData().get(AttPostion).getPostsId());
        LocalBroadcastManager.getInstance(MyApplication.getmContext()).sendBroadcast(intent);
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail-page result with code 3 is handled. isClick in the result is treated as
        // the state before toggling: 1 becomes 0 with the count minus one, 0 becomes 1 with the
        // count plus one.
        if (requestCode == COMMUNITYFRAGMENT && resultCode == 3) {
            int isClick = data.getIntExtra("isClick",0);
            int clickGoodsCount = mCommunityAdapter.getData().get(mPosition).getClickGoodsCount();
            mCommunityAdapter.getData().get(mPosition).setClickGoodsCount( isClick == 1 ? clickGoodsCount - 1 : clickGoodsCount + 1);
            mCommunityAdapter.getData().get(mPosition).setIsClick((isClick == 1 ? 0 : 1));
            mCommunityAdapter.notifyItemChanged(mPosition);
        }
    }

    /**
     * Created on the first auto-play start, reused afterwards and cancelled in onDestroy.
     */
    private CountDownTimer mTimer;

    @Override
    public void onResume() {
        super.onResume();
        // Mute is set before resuming so a video resumed on this page plays without sound.
        GSYVideoManager.instance().setNeedMute(true);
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
        // Players are released and the mute timer stopped before the receiver, registered for the
        // fragment's whole life, is removed.
        GSYVideoManager.releaseAllVideos();
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mLocalReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
            mLocalReceiver = null;
            mLocalBroadcastManager = null;
        }
    }

    /**
     * Filled by onScrolled and read by autoPlayVideo; all three stay 0 until the first scroll
     * event.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    private int visibleCount;

    /**
     * Starts the first child whose player is fully visible and releases all videos when none is.
     * Children are indexed from the first laid-out child, not by adapter position.
     */
    private void autoPlayVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        boolean isfind = false;
        // Children 0 through visibleCount are checked, so every visible child is considered.
        for (int i = 0; i <= visibleCount; i++) {
            // Children that are missing or have no R.id.player view are skipped.
            if (layoutManager == null || layoutManager.getChildAt(i) == null || layoutManager.getChildAt(i).findViewById(R.id.player) == null) {
                continue;
            }
            RoundVideoPlayerMake gsyVideoPlayer = layoutManager.getChildAt(i).findViewById(R.id.player);
            Rect rect = new Rect();
            gsyVideoPlayer.getLocalVisibleRect(rect);
            int videoitemheight = gsyVideoPlayer.getHeight();
            // Fully visible means the local visible rect runs from top 0 to the player's full
            // height; a player cut off at either edge is passed over.
            if (rect.top == 0 && rect.bottom == videoitemheight) {//找到第一个完全可见的就自动播放
                isfind = true;
                // 0: normal state, 7: error state
                if (gsyVideoPlayer.getCurrentState() == 0
                        || gsyVideoPlayer.getCurrentState() == 7) {
                    // Playback is started through the player's own start button, so the player
                    // runs its normal start path.
                    gsyVideoPlayer.getStartButton().performClick();//开始播放
                    if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                        if (mTimer == null) {
                            // Re-applies mute every 10 ms for one second after the start click and
                            // once more when the timer finishes.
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
                // The search stops at the first fully visible player, even if that player is
                // already playing.
                break;
            }
        }

        if (!isfind) {//没有监测到需要播放的item,停止所有视频播放，这样可以释放掉当前播放器对象的资源
            GSYVideoManager.releaseAllVideos();
        }
    }


    private void initDialog(int id, String name, int isAttention, int attPosition, int userid) {
        // A new bottom dialog is built on every more-button click and stored in
        // dialogPlusCommunity.
        dialogPlusCommunity = DialogPlus.newDialog(getActivity()).setContentBackgroundResource(getResources().getColor(R.color.transparent)).setGravity(Gravity.BOTTOM).setContentHolder(new ViewHolder(R.layout.dialog_community)).create();
        dialogPlusCommunity.show();
        RecyclerView rc_list = (RecyclerView) dialogPlusCommunity.findViewById(R.id.rc_list);
        rc_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        CommunityDialog1Adapter mAdapter = new CommunityDialog1Adapter(R.layout.adapter_dialog_community, getActivity());
        rc_list.setAdapter(mAdapter);
        List<String> menuItems = new ArrayList<>();
        // The first item depends on the row's follow flag: 0 offers the follow label, any other
        // value the unfollow label; the report and cancel labels always come after it.
        if (isAttention == 0) {
            menuItems.add("关注");
        } else {
            menuItems.add("取消关注");
        }
        menuItems.add("举报");
        menuItems.add("取消");
        mAdapter.setList(menuItems);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Items are matched by label text, so these literals must stay identical to those
                // added above. The cancel item only dismisses the dialog.
                if (menuItems.get(position).equals("举报")) {
                    startActivity(new Intent(getActivity(), InformChatActivity.class)
                            .putExtra("reportType", "post")
                            .putExtra("reportTargetId", id)
                            .putExtra("name", name));
                } else if (menuItems.get(position).equals("关注")) {
                    mPresenter.AddFollow(true, userid);
                    // Saved for onAtt, which broadcasts this position once the presenter reports
                    // success.
                    AttPostion = attPosition;
                } else if (menuItems.get(position).equals("取消关注")) {
                    mPresenter.AddFollow(false, userid);
                    AttPostion = attPosition;
                }
                dialogPlusCommunity.dismiss();
            }
        });
    }

    /**
     * Menu adapter that binds each label string to tv_name.
     */
    class CommunityDialog1Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private final Activity mActivity;

        public CommunityDialog1Adapter(int layoutResId, Activity activity) {
            super(layoutResId);
            this.mActivity = activity;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, String s) {
            holder.setText(R.id.tv_name, s);
        }
    }

    // 该位置上是否正是广播里的那条动态
    private boolean isRow(int position, Intent intent) {
        // Rejects stale positions: the row must exist and hold the broadcast's post id. For
        // example a broadcast for post 57 at position 3 is ignored if row 3 holds another post or
        // the list has only 3 rows. A missing postsId extra compares as 0.
        return position < mCommunityAdapter.getData().size()
                && mCommunityAdapter.getData().get(position).getPostsId() == intent.getIntExtra("postsId", 0);
    }

    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (TextUtils.isEmpty(action)) return;
            if (action.equals(Constants.GIVE_CHANGER)) {//点赞
                // Both square pages receive the broadcast; only the page whose row at this
                // position holds the post is changed. As with the activity result, isClick is the
                // previous state and gets inverted.
                int position = intent.getIntExtra("position", 0);
                if (!isRow(position, intent)) return;
                int isClick = intent.getIntExtra("isClick", 0);
                int clickGoodsCount = mCommunityAdapter.getData().get(position).getClickGoodsCount();
                mCommunityAdapter.getData().get(position).setClickGoodsCount( isClick == 1 ? clickGoodsCount - 1 : clickGoodsCount + 1);
                mCommunityAdapter.getData().get(position).setIsClick((isClick == 1 ? 0 : 1));
                mCommunityAdapter.notifyItemChanged(position);
            } else if (action.equals(Constants.COMMUNITY_COUNT)) {
                // Sets the comment count to the value sent, or to 0 when the extra is absent.
                int position = intent.getIntExtra("position", 0);
                if (!isRow(position, intent)) return;
                int communityCount = intent.getIntExtra("communityCount", 0);
                mCommunityAdapter.getData().get(position).setCommentCount(communityCount);
                mCommunityAdapter.notifyItemChanged(position);
            } else if (action.equals(Constants.IS_ATTENTION_CLICK)) {//关注
                int AttPostion = intent.getIntExtra("AttPostion", 0);
                if (!isRow(AttPostion, intent)) return;
                // Flips the follow flag, 0 to 1 and any other value to 0, then closes any open
                // menu and redraws every row.
                if (mCommunityAdapter.getData().get(AttPostion).getIsAttention() == 0) {
                    mCommunityAdapter.getData().get(AttPostion).setIsAttention((1));
                } else {
                    mCommunityAdapter.getData().get(AttPostion).setIsAttention((0));
                }
                if (dialogPlusCommunity != null) {
                    dialogPlusCommunity.dismiss();
                }
                mCommunityAdapter.notifyDataSetChanged();
            }
        }
    }
}
