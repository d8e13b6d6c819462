/*
 * Plays a community post's video full screen and shows the post around it: author avatar, like and
 * comment counts, text and, for seller posts, a goods panel. initView reads the launch intent and,
 * only for type "community", asks the presenter for the post details. The presenter answers
 * through setDetailsData, which takes the video URL from the first attachment, starts playback and
 * fills the views. Clicks reach onViewClicked through the generated binding, and like, follow and
 * comment actions go to the presenter or to other screens. Lifecycle callbacks pause, resume or
 * restart the player, and a static flag in Constants decides whether resuming rebuilds playback.
 */
package com.bradatec.qinliao.major.square.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.base.MyApplication;
import com.bradatec.qinliao.major.msg.ui.ChatActivity;
import com.bradatec.qinliao.major.square.presenter.PlayVideoPresenter;
import com.bradatec.qinliao.major.square.view.PlayVideoView;
import com.bradatec.qinliao.model.CommunityDetailsBean;
import com.bradatec.qinliao.utils.RoundImgView;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.view.CircleImageView;
import com.bradatec.qinliao.utils.view.DefaultVideoView;
import com.bradatec.qinliao.utils.view.ExpandTextView;

public class PlayVideoActivity extends BaseActivity<PlayVideoPresenter> implements PlayVideoView {
    private String TAG = "PlayVideoActivity";
    @BindView(R.id.player)
    DefaultVideoView videoPlayer;
    @BindView(R.id.iv_img)
    CircleImageView ivPhoto;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_give)
    TextView tvGive;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_video_user)
    LinearLayout llVideoUser;
    @BindView(R.id.iv_shop_img)
    RoundImgView ivShopImg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_go_shop)
    TextView tvGoShop;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.tv_content)
    ExpandTextView tvContent;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_user)
    LinearLayout llRebroadcastUser;
    @BindView(R.id.iv_x)
    ImageView mIVX;
    @BindView(R.id.iv_give)
    ImageView ivGive;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.tv_past)
    TextView tvPast;

    /**
     * Poster's user id from the details response; sent with the follow request and to the comment
     * screen.
     */
    private int mUserId;
    /**
     * Post id from the launch intent's "id" extra, 0 if absent. It is used for the details
     * request, the comment screen and the like broadcast, while the like request itself uses the
     * id from the response.
     */
    private int mPostsId;
    private String mTag;
    private int mGoodsId;
    private String mGoodsTitle;
    private String mType;
    private int anchorId;
    private int anchorUserId;
    private int postsId;
    /**
     * Starts as the intent's "url" extra, but setDetailsData overwrites it with the first
     * attachment's URL before playback is set up.
     */
    private String mVideoUrl;
    private String sellSource;
    /**
     * Set true only for SELL_POSTS posts and passed to the comment screen as "isEvaluate".
     */
    private boolean isEvaluate = false;
    private String currentHead;
    private CommunityDetailsBean mData;
    /**
     * Like count shown in tvGive. It is seeded from the response and moved by one on each checkbox
     * click without waiting for the server.
     */
    private int clickGoodsCount;
    /**
     * List position from the launch intent, echoed in the like broadcast and to the comment
     * screen.
     */
    private int mPosition;

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the base context so that only the audio service is fetched from the application
        // context, so an AudioManager obtained through this activity is bound to the application
        // rather than to the activity. Every other service name goes through the normal lookup.
        super.attachBaseContext(new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected PlayVideoPresenter createPresenter() {
        return new PlayVideoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void initView() {
        // Reset here so onResume only rebuilds playback if the flag is set again later.
        Constants.isLookEvaluateVideo = false;
        setGoneTitle();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        mType = getIntent().getStringExtra("type");
        // Only the "community" type is handled; for any other or missing type, no details are
        // requested and no video is ever set up.
        if (!TextUtils.isEmpty(mType) && mType.equals("community")) {
            mVideoUrl = getIntent().getStringExtra("url");
            // A missing "id" extra gives 0, which is still sent in the details request.
            mPostsId = getIntent().getIntExtra("id", 0);
            mPosition = getIntent().getIntExtra("position", 0);
            mPresenter.getDetailsData(mPostsId);
            llRebroadcastUser.setVisibility(View.GONE);
            mIVX.setVisibility(View.GONE);
            llVideoUser.setVisibility(View.VISIBLE);
            ivFinish.setVisibility(View.VISIBLE);
            sellSource = "CONTENT_SELL";
        }
    }

    private void initPlayVideo() {
        // An empty URL closes the screen with a toast instead of handing nothing to the player.
        if (TextUtils.isEmpty(mVideoUrl)) {
            ToastUtils.showToast("未获取视频url");
            finish();
            return;
        }
        Log.i(TAG, "mVideoUrl===" + mVideoUrl);
        // The true argument asks GSYVideoPlayer to cache while playing; the title is empty and its
        // view is hidden just below.
        videoPlayer.setUp(mVideoUrl, true, "");
        //隐藏标题
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //是否开启滑动调节进度
        videoPlayer.setIsTouchWiget(true);
        //不静音
        GSYVideoManager.instance().setNeedMute(false);
        //开始播放
        videoPlayer.startPlayLogic();
        // Keeps the overlay in step with the player's own controls. When the controls appear, the
        // text and, for SELL_POSTS posts, the goods panel appear; when they hide, both hide. mTag
        // is read at callback time, so it reflects the value setDetailsData stores after this
        // listener is set.
        videoPlayer.setViewVisibleListener(new DefaultVideoView.onViewVisibleListener() {
            @Override
            public void OnVisible(boolean isVisible) {
                if (!TextUtils.isEmpty(mType)) {
                    if (isVisible) {
                        if (mType.equals("community")) {//社区视频
                            if (!TextUtils.isEmpty(mTag) && mTag.equals("SELL_POSTS")) {//卖家秀
                                if (rlShop != null)
                                    rlShop.setVisibility(View.VISIBLE);
                            }
                            if (tvContent != null)
                                tvContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mType.equals("community")) {//社区视频
                            if (!TextUtils.isEmpty(mTag) && mTag.equals("SELL_POSTS")) {//卖家秀
                                if (rlShop != null)
                                    rlShop.setVisibility(View.GONE);
                            }
                            if (tvContent != null)
                                tvContent.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // PlayVideoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Normally this just resumes the paused player. When Constants.isLookEvaluateVideo is set,
        // the player is set up again from mVideoUrl and started one second later. The flag is then
        // cleared so later resumes take the normal path.
        if (!Constants.isLookEvaluateVideo) {
            videoPlayer.onVideoResume();
        } else {
            initPlayVideo();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPlayer.start();
                }
            }, 1000);
            Constants.isLookEvaluateVideo = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared GSYVideoManager, not only this screen's player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        //移除播放回调
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void setDetailsData(CommunityDetailsBean data) {
        // Called with the details result. A null result leaves the screen untouched, and the
        // player is never set up.
        mData = data;
        if (mData != null) {
            postsId = data.getPostsId();
            mUserId = mData.getUserId();
            anchorUserId = mData.getUserId();
            // Expects at least one attachment; the first one's URL becomes the video to play.
            mVideoUrl = mData.getOpenPostsAnnexResponseList().get(0).getUrl();
            currentHead = mData.getCurrentHead();
            initPlayVideo();
            // The follow "+" icon shows only when getIsAttention() is not 1; onAtt hides it later.
            if (data.getIsAttention() == 1) {
                ivGive.setVisibility(View.GONE);
            } else {
                ivGive.setVisibility(View.VISIBLE);
            }
            checkbox.setChecked(data.getIsClick() == 1);
            clickGoodsCount = mData.getClickGoodsCount();
            // Each click updates the count locally and sends the new state to the presenter (1
            // when checked, 0 when not). It then broadcasts GIVE_CHANGER with the list position
            // and the intent's post id. Example: a count of 5 goes to 6 on checking and back to 5
            // on unchecking.
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkbox.isChecked()) {
                        clickGoodsCount = clickGoodsCount + 1;
                        tvGive.setText(clickGoodsCount + "");
                    } else {
                        clickGoodsCount = clickGoodsCount - 1;
                        tvGive.setText(clickGoodsCount + "");
                    }
                    mPresenter.ClickGive(checkbox.isChecked() ? 1 : 0, mData.getPostsId(), 1);
                    //发广播通知点赞状态变化
                    Intent intent = new Intent(Constants.GIVE_CHANGER);
                    intent.putExtra("isClick", checkbox.isChecked() ? 0 : 1);
                    intent.putExtra("position", mPosition);
                    intent.putExtra("postsId", mPostsId);
                    LocalBroadcastManager.getInstance(MyApplication.getmContext()).sendBroadcast(intent);

                }
            });
            tvComment.setText(mData.getCommentCount() + "");
            // Shows the response's count; clickGoodsCount holds the same value, so the first click
            // continues from it.
            tvGive.setText(mData.getClickGoodsCount() + "");
            Glide.with(this)
                    .load(mData.getHead())
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .dontAnimate()
                    .into(ivPhoto);
            ivPhoto.setBorderOverlay(true);
            ivPhoto.setBorderColor(getResources().getColor(R.color.white));
            ivPhoto.setBorderWidth(3);
            tvContent.setText(mData.getContent(), true);
            mTag = mData.getTag();
            //是否是卖家秀
            if (!TextUtils.isEmpty(mTag) && mTag.equals("SELL_POSTS")) {
                isEvaluate = true;
                // Seller posts must carry at least one goods item; only the first one is shown,
                // and the chat button is hidden for them.
                CommunityDetailsBean.GoodsItemBean goodsItemBean = mData.getGoodsItem().get(0);
                mGoodsTitle = goodsItemBean.getGoodsTitle();
                mGoodsId = goodsItemBean.getGoodsId();
                rlShop.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(goodsItemBean.getPicUrl())
                        .placeholder(R.drawable.iv_placeholder)
                        .error(R.drawable.iv_error)
                        .dontAnimate()
                        .into(ivShopImg);
                tvShopName.setText(goodsItemBean.getGoodsTitle());
                tvMoney.setText("¥ " + goodsItemBean.getPrice());
                ivChat.setVisibility(View.GONE);

                // Only "goods_up" keeps the shop button active. "goods_down" and "goods_invalid"
                // show a label, disable the button and grey its text. Any other status leaves the
                // button as the layout defines it.
                if (goodsItemBean.getGoodsStatus().equals("goods_up")) {
                    tvPast.setVisibility(View.GONE);
                    tvGoShop.setClickable(true);
                    tvGoShop.setEnabled(true);
                } else if (goodsItemBean.getGoodsStatus().equals("goods_down")) {
                    tvPast.setVisibility(View.VISIBLE);
                    tvPast.setText("已下架");
                    // 已下架
                    tvGoShop.setClickable(false);
                    tvGoShop.setEnabled(false);
                    // In the delisted and invalid cases the shop button turns grey.
                    tvGoShop.setTextColor(getResources().getColor(R.color.text_979797));
                } else if (goodsItemBean.getGoodsStatus().equals("goods_invalid")) {
                    tvPast.setVisibility(View.VISIBLE);
                    tvPast.setText("已失效");
                    tvGoShop.setClickable(false);
                    tvGoShop.setEnabled(false);
                    tvGoShop.setTextColor(getResources().getColor(R.color.text_979797));
                }
            } else {
                // Ordinary posts hide the goods panel and offer chat with the poster instead.
                rlShop.setVisibility(View.GONE);
                ivChat.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * iv_head, tv_give and iv_img are bound here but have no case in the switch, so their clicks
     * fall to default and do nothing.
     */
    @OnClick({R.id.iv_finish, R.id.iv_head, R.id.iv_x, R.id.iv_give, R.id.iv_comment, R.id.iv_chat, R.id.tv_give, R.id.iv_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
            case R.id.iv_x:
                finish();
                break;

            case R.id.iv_give:
                // The follow runs only when Utils.isFastClick() returns true; the comment branch
                // below uses the same check.
                if (Utils.isFastClick()) {
                    Follow();
                }
                break;
            //评论
            case R.id.iv_comment:
                if (Utils.isFastClick()) {
                    Intent commentGive = new Intent(this, CommunityAndGiveActivity.class);
                    commentGive.putExtra("userId", mUserId);
                    commentGive.putExtra("mPostsId", mPostsId);
                    commentGive.putExtra("currentHead", currentHead);
                    commentGive.putExtra("isEvaluate", isEvaluate);
                    commentGive.putExtra("position", mPosition);
                    startActivity(commentGive);
                }
                break;
            //聊天
            case R.id.iv_chat:
                // Opens a one-to-one chat with the poster. Before the details arrive, mData is
                // null and the click is ignored.
                if (mData != null) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setChatName(mData.getName());
                    //单聊情况下 id 为对方用户id
                    chatInfo.setId(mData.getUserId() + "");
                    chatInfo.setTopChat(false);
                    //单聊
                    chatInfo.setType(1);
                    //开始聊天
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.putExtra("online", true);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void Follow() {
        // Sends true and the poster's id to the presenter; the view callback onAtt hides the "+"
        // icon.
        mPresenter.AddFollow(true, mUserId);
    }

    @Override
    public void onAtt() {
        //关注成功，隐藏“+”
        ivGive.setVisibility(View.GONE);
    }
}
