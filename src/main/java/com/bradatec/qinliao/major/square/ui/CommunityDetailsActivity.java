/*
 * Shows one community post with its author, text, image carousel or video preview, like and accost
 * controls, and a paged list of comments with nested replies. The post id and list position come
 * from the launching intent, and the presenter loads the post details first. The details callback,
 * setDetailsData, fills the header and then builds the comment adapter, which requests the first
 * comment page. Comment, reply, like and accost actions go to the presenter, and its status
 * callbacks reload page 1. The reply fields are shared state, filled by the reply listeners and
 * read later by initSend when the composer dialog sends text.
 */
package com.bradatec.qinliao.major.square.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.orhanobut.dialogplus.DialogPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.base.MyApplication;
import com.bradatec.qinliao.custom.MediumBoldTextView;
import com.bradatec.qinliao.major.my.ui.PersonalinformationActivity;
import com.bradatec.qinliao.major.square.adapter.CommunityCommentAdapter;
import com.bradatec.qinliao.major.square.adapter.MultipleTypesAdapter;
import com.bradatec.qinliao.major.square.presenter.CommunityDetailsPresenter;
import com.bradatec.qinliao.major.square.view.CommunityDetailsView;
import com.bradatec.qinliao.model.CommunityCommentListBean;
import com.bradatec.qinliao.model.CommunityDetailsBean;
import com.bradatec.qinliao.model.ImageBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UmUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.dialog.CommentSendButtonDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the view for CommunityDetailsPresenter, which calls back into the set and status methods
 * below once its requests finish.
 */
public class CommunityDetailsActivity extends BaseActivity<CommunityDetailsPresenter> implements CommunityDetailsView {
    @BindView(R.id.mTv_title_toolbar)
    TextView mTvTitle;
    @BindView(R.id.mLinearLayout_toolbar)
    LinearLayout mRlTitle;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    MediumBoldTextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.sim_gender)
    ImageView simGender;
    @BindView(R.id.rl_sim_gender)
    RelativeLayout rlSimGender;
    @BindView(R.id.iv_audit)
    ImageView ivAudit;
    @BindView(R.id.tv_time_and_address)
    TextView tvTimeAndAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.start_player)
    ImageView startPlayer;
    @BindView(R.id.player)
    ImageView player;
    @BindView(R.id.rl_img_and_video)
    RelativeLayout rlImgAndVideo;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_banner_name)
    TextView tvBannerName;
    @BindView(R.id.tv_banner_count)
    TextView tvBannerCount;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.rc_comment)
    RecyclerView rcComment;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_comment)
    MediumBoldTextView tvComment;
    @BindView(R.id.iv_add_msg)
    ImageView ivAddMsg;
    @BindView(R.id.mSmartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Rebuilt by getComm on every details response, including pull-to-refresh, so each rebuild
     * drops the earlier list and its listeners.
     */
    private CommunityCommentAdapter mCommunityCommentAdapter;
    /**
     * Post like count that the checkbox shows. It is seeded from the details and then changed
     * locally on each tap, and never goes below zero.
     */
    private int clickGoodsCount;
    /**
     * One-based comment page. Refresh, a new comment and a new reply reset it to 1, and load-more
     * increments it. setCommentData reads it to choose between replacing and appending rows.
     */
    private int page = 1;
    private boolean mLoadingMore = false;
    /**
     * List position from the launching intent, sent back unchanged in the comment-count broadcast
     * so the receiver knows which row to update.
     */
    private int mPosition;
    /**
     * Post author's id from the details. getComm compares it with Constants.UserId to hide actions
     * on one's own post, and the accost request targets it.
     */
    private int mUserId;
    private int mPostsId;
    private int mCommentId;//评论Id
    private int mBeUserId;//被评论的用户Id
    private int mReplyType;//回复类型,1回复评论，2回复子评论
    /**
     * Zero when replying to a top-level comment; otherwise the id of the sub-reply being answered.
     */
    private int mTargetId;
    /**
     * Set true only by the two reply listeners and cleared by the send button and getRePlyStatus.
     * initSend branches on it, so any stale reply fields are ignored while it is false.
     */
    private boolean isReply = false;//是否是回复
    private int mGoodsId;

    private MultipleTypesAdapter multipleTypesAdapter;
    /**
     * Written from the details response; nothing else in this class reads it.
     */
    private int anchorUserId;

    private String mGoodsTitle;

    @Override
    protected CommunityDetailsPresenter createPresenter() {
        return new CommunityDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void addListener() {

    }

    @Override
    public void initView() {
        mTvTitle.setText("动态");
        initSmartRefresh();
        // Defaults to 0 when the extra is missing, and that 0 is then sent as the post id.
        int id = getIntent().getIntExtra("id", 0);
        mPosition = getIntent().getIntExtra("position", 0);
        mPostsId = id;
        // Only the details are requested here. The comment adapter and the first comment request
        // wait for setDetailsData, because both need the author id.
        mPresenter.getDetailsData(mPostsId);
        // Gets its layout manager now; the adapter is attached later in getComm.
        rcComment.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 评论
     */
    public void getComm() {
        // The add and chat buttons are hidden when the viewer wrote the post, and shown otherwise.
        if (mUserId == Constants.UserId) {
            ivAddMsg.setVisibility(View.GONE);
            iv_chat.setVisibility(View.GONE);
        } else {
            ivAddMsg.setVisibility(View.VISIBLE);
            iv_chat.setVisibility(View.VISIBLE);
        }
        mCommunityCommentAdapter = new CommunityCommentAdapter(R.layout.adapter_community_comment, this, mUserId);
        rcComment.setItemAnimator(new DefaultItemAnimator());
        rcComment.setAdapter(mCommunityCommentAdapter);
        //添加空布局
        mCommunityCommentAdapter.setEmptyView(View.inflate(this, R.layout.layout_empty, null));
        //获取评论数据
        mPresenter.getCommentData(page, 20, mPostsId);
        //点赞监听
        mCommunityCommentAdapter.setOnItemGiveClickListener((position, isClick) -> {
            // Updates the UI before the server replies. With isClick 1 and count 5, it sends 0,
            // sets the count to 4 and isClick to 0, then redraws only that row. The final argument
            // 2 is what this class passes for top-level comments.
            CommunityCommentListBean.RecordsBean bean = mCommunityCommentAdapter.getData().get(position);
            int clickStatus = bean.getIsClick();
            int clickGoodsCount = bean.getClickGoodsCount();
            mPresenter.ClickGive(clickStatus == 1 ? 0 : 1, bean.getId(), 2);
            bean.setClickGoodsCount(clickStatus == 1 ? clickGoodsCount - 1 : clickGoodsCount + 1);
            bean.setIsClick(clickStatus == 1 ? 0 : 1);
            mCommunityCommentAdapter.notifyItemChanged(position);
        });
        //子评论点赞监听
        mCommunityCommentAdapter.setOnItemGiveSubClickListener((parentPosition, childPosition, isClick) -> {
            // Same toggle for a nested reply, sent with type 3. The parent row is redrawn because
            // the reply is shown inside its parent's item.
            CommunityCommentListBean.RecordsBean.ReplyInfoListBean bean = mCommunityCommentAdapter.getData().get(parentPosition).getReplyInfoList().get(childPosition);
            int clickStatus = bean.getIsClick();
            int clickGoodsCount = bean.getClickGoodsCount();
            mPresenter.ClickGive(clickStatus == 1 ? 0 : 1, bean.getId(), 3);
            bean.setClickGoodsCount(clickStatus == 1 ? clickGoodsCount - 1 : clickGoodsCount + 1);
            bean.setIsClick(clickStatus == 1 ? 0 : 1);
            mCommunityCommentAdapter.notifyItemChanged(parentPosition);
        });
        //回复内容
        mCommunityCommentAdapter.setOnItemContentClickListener(position -> {
            // A reply to a top-level comment: no target user (0), no target reply (0), type 1,
            // with mCommentId set to the tapped comment. These values stay in the fields until
            // initSend reads them.
            isReply = true;
            String commentName = mCommunityCommentAdapter.getData().get(position).getName();
            initShowEdText("回复" + commentName + ":");
            mBeUserId = 0;
            mCommentId = mCommunityCommentAdapter.getData().get(position).getId();
            mTargetId = 0;
            mReplyType = 1;
        });
        //回复子内容
        mCommunityCommentAdapter.setOnItemSubContentClickListener((parentPosition, childPosition) -> {
            // A reply to a nested reply: type 2. The target user and target id come from the
            // tapped reply, and mCommentId stays the parent comment's id.
            isReply = true;
            String receiverName = mCommunityCommentAdapter.getData().get(parentPosition).getReplyInfoList().get(childPosition).getUserName();
            initShowEdText("回复" + receiverName + ":");
            mBeUserId = mCommunityCommentAdapter.getData().get(parentPosition).getReplyInfoList().get(childPosition).getUserId();
            mCommentId = mCommunityCommentAdapter.getData().get(parentPosition).getId();
            mTargetId = mCommunityCommentAdapter.getData().get(parentPosition).getReplyInfoList().get(childPosition).getId();
            mReplyType = 2;
        });
    }

    /**
     * 初始化下拉刷新
     */
    private void initSmartRefresh() {
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        mSmartRefresh.setRefreshHeader(classicsHeader);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the details and page 1 of the comments. The details
                // callback then runs getComm again, which also requests page 1.
                page = 1;
                mPresenter.getDetailsData(mPostsId);
                mPresenter.getCommentData(page, 20, mPostsId);
                // Stops the header animation 200 ms later, whether or not the responses have
                // arrived.
                mSmartRefresh.finishRefresh(200);
            }
        });
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        mSmartRefresh.setRefreshFooter(classicsFooter);
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is advanced before the request, so setCommentData sees a page greater than
                // 1 and appends rows.
                page = page + 1;
                mLoadingMore = true;
                mPresenter.getCommentData(page, 20, mPostsId);
                mSmartRefresh.finishLoadMore(200);
            }
        });
    }

    /**
     * 底部弹窗
     */
    private void initDialog(int postsId, String name) {
        // Bottom sheet with a transparent background that lists two text options.
        DialogPlus homeDialog = DialogPlus.newDialog(this)
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_community))
                .create();
        homeDialog.show();
        // The dialog's views are looked up after show() and filled in afterwards.
        RecyclerView rcList = (RecyclerView) homeDialog.findViewById(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        CommunityDialog1Adapter communityDialog1Adapter = new CommunityDialog1Adapter(R.layout.adapter_dialog_community, this);
        rcList.setAdapter(communityDialog1Adapter);
        List<String> strings = new ArrayList<>();
        strings.add("举报");
        strings.add("取消");
        communityDialog1Adapter.setList(strings);
        communityDialog1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Options are matched by their label text, and every choice closes the sheet.
                if (strings.get(position).equals("举报")) {
                }
                homeDialog.dismiss();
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
    public void showError(String error) {
        if (mLoadingMore && page > 1) {
            page--;
        }
        mLoadingMore = false;
        // Presenter errors show as a toast, and a failed load-more gives its page back.
        ToastUtils.showToast(error);
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    /**
     * One ButterKnife handler for the back button, the chat icon and the send bar.
     */
    @OnClick({R.id.iv_back_toolbar, R.id.iv_chat, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.tv_send:
                // Opens the composer as a plain comment with an empty hint. Clearing isReply here
                // means reply targets left from earlier taps are not used.
                isReply = false;
                initShowEdText("");
                UmUtils.getInstance().UmSquareComment();
                break;
            case R.id.iv_chat:
                UmUtils.getInstance().UmSquareAccost();
                // Sends a greeting request to the post author. UserAccost confirms it with a
                // toast.
                mPresenter.UserAccost(mUserId);
                break;
        }
    }


    /**
     * Builds a new composer dialog on each call. The hint shows "reply to name:" for replies, and
     * the send callback routes the text to initSend.
     */
    private void initShowEdText(String replyName) {
        CommentSendButtonDialog commentSendButtonDialog = new CommentSendButtonDialog(this);
        commentSendButtonDialog.show();
        commentSendButtonDialog.setOnSendContentClickListener(s -> initSend(s));
        commentSendButtonDialog.setHint(replyName);

    }

    private void initSend(String mContent) {
        // TextUtils.isEmpty catches null and "", but text that is only spaces still passes and is
        // sent.
        if (TextUtils.isEmpty(mContent)) {
            ToastUtils.showToast("评论内容不能为空");
            return;
        }
        // A reply uses all six fields set by the reply listeners; a plain comment needs only the
        // text and the post id.
        if (isReply) {
            mPresenter.setReply(mBeUserId, mCommentId, mContent, mPostsId, mTargetId, mReplyType);
        } else {
            mPresenter.putComment(mContent, mPostsId);
        }
    }

    @Override
    public void setCommentData(CommunityCommentListBean bean) {
        mLoadingMore = false;
        // Handles every comment page from getComm, refresh, load-more and the status callbacks.
        List<CommunityCommentListBean.RecordsBean> records = bean.getRecords();
        // Page 1 replaces the list. The empty view is removed only when records exist, so an empty
        // first page keeps showing it.
        if (page == 1) {
            if (records.size() > 0) {
                mCommunityCommentAdapter.removeEmptyView();
            }
            mCommunityCommentAdapter.setList(records);
        } else {
            mCommunityCommentAdapter.addData(records);
        }
        // Load-more stays on until the loaded row count equals the server total. With a total of
        // 45 and 20 per page, the third page brings 45 rows and turns it off.
        if (bean.getTotal() == mCommunityCommentAdapter.getData().size()) {
            mSmartRefresh.setEnableLoadMore(false);
        } else {
            mSmartRefresh.setEnableLoadMore(true);
        }
        // Title and broadcast use the number of loaded top-level rows, e.g. 20 after the first
        // page of 45, and nothing is sent while the list is empty.
        if (mCommunityCommentAdapter.getData().size() > 0) {
            tvComment.setText("评论(" + mCommunityCommentAdapter.getData().size() + ")");
            //局部评论数量更新
            Intent intent = new Intent(Constants.COMMUNITY_COUNT);
            // Read by whichever LocalBroadcastManager receiver registered for
            // Constants.COMMUNITY_COUNT, together with the position below.
            intent.putExtra("communityCount", mCommunityCommentAdapter.getData().size());
            intent.putExtra("position", mPosition);
            intent.putExtra("postsId", mPostsId);
            LocalBroadcastManager.getInstance(MyApplication.getmContext()).sendBroadcast(intent);
        }
    }

    @Override
    public void GiveStatus() {
    }

    @Override
    public void getCommentStatus() {
        // Runs after a comment is posted and reloads page 1 so the new comment appears.
        page = 1;
        mPresenter.getCommentData(page, 20, mPostsId);
    }

    @Override
    public void setDetailsData(CommunityDetailsBean data) {
        // The author id must be set before getComm, which reads mUserId for button visibility and
        // passes it to the adapter.
        anchorUserId = data.getUserId();
        data.getTag();
        mUserId = data.getUserId();
        getComm();
        if (data != null) {
            //用户头像
            Glide.with(this)
                    .load(data.getHead())
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .dontAnimate()
                    .into(ivPhoto);
            //登录用户头像
            Glide.with(this)
                    .load(data.getCurrentHead())
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .dontAnimate()
                    .into(ivHead);
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar opens the profile screen unless the name equals the
                    // deactivated-account label, in which case the tap does nothing.
                    if (data.getName().equals("该用户已注销")) {

                    } else {
                        Intent intent = new Intent(CommunityDetailsActivity.this, PersonalinformationActivity.class);
                        intent.putExtra("mUserid", data.getUserId());
                        startActivity(intent);
                    }

                }
            });
            // Icon reflects whether the viewer has already accosted this author.
            if (data.isAccostTag()) {
                iv_chat.setImageDrawable(getResources().getDrawable(R.drawable.iv_chat_true));
            } else {
                iv_chat.setImageDrawable(getResources().getDrawable(R.drawable.iv_comment_chat));
            }
            //性别  1男  其余女
            if (data.getSex() == 1) {
                simGender.setImageResource(R.drawable.iv_plaza_nan);
                tvAge.setTextColor(getResources().getColor(R.color.text_nan));
            } else {
                simGender.setImageResource(R.drawable.iv_plaza_nv);
                tvAge.setTextColor(getResources().getColor(R.color.text_nv));
            }
            tvAge.setText(data.getAge() + "");
            tvName.setText(data.getName());
            //判断地址是否为你在哪里，则不显示地址
            if (!data.getAddress().contains("你在哪里") && !TextUtils.isEmpty(data.getAddress())) {
                // Relative time from the post timestamp to now, followed by the address. The
                // address is left out when it is empty or contains the placeholder prompt text.
                tvTimeAndAddress.setText(Utils.getDistanceTime(data.getTimesStamp(), System.currentTimeMillis()) + " · " + data.getAddress());
            } else {
                tvTimeAndAddress.setText(Utils.getDistanceTime(data.getTimesStamp(), System.currentTimeMillis()));
            }
            //评论数量
            if (data.getCommentCount() > 0) {
                // Leading spaces pad the number away from the icon. A zero count shows a text
                // label instead.
                tvMsgCount.setText("   " + data.getCommentCount());
            } else {
                tvMsgCount.setText("   评论");
            }
            //点赞数量
            if (data.getClickGoodsCount() > 0) {
                checkbox.setText("  " + data.getClickGoodsCount());
            } else {
                checkbox.setText("  点赞");
            }
            //是否点赞
            checkbox.setChecked(data.getIsClick() == 1);
            tvContent.setText(data.getContent());
            //0.无  1,2,3.图片  4,5.视频
            switch (data.getType()) {
                case 0://无图片或者视频
                    rlImgAndVideo.setVisibility(View.GONE);
                    break;
                case 1://图片
                case 2:
                case 3:
                    tvBannerName.setVisibility(View.VISIBLE);
                    rlImgAndVideo.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.VISIBLE);
                    initBanner(data.getOpenPostsAnnexResponseList());
                    break;
                case 4://视频
                case 5:
                    rlImgAndVideo.setVisibility(View.VISIBLE);
                    player.setVisibility(View.VISIBLE);
                    startPlayer.setVisibility(View.VISIBLE);
                    initVideo(data.getOpenPostsAnnexResponseList());
                    break;
            }
            // Resets the local counter each time details load, so a refresh discards earlier local
            // changes.
            clickGoodsCount = data.getClickGoodsCount();
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox has already toggled when onClick runs, so isChecked is the new
                    // state. Unliking at count 1 gives 0, and the label falls back to the
                    // placeholder word instead of showing 0.
                    if (checkbox.isChecked()) {
                        clickGoodsCount = clickGoodsCount + 1;
                        checkbox.setText("  " + clickGoodsCount);
                    } else {
                        if (clickGoodsCount - 1 <= 0) {
                            clickGoodsCount = 0;
                            checkbox.setText("  点赞");
                        } else {
                            clickGoodsCount = clickGoodsCount - 1;
                            checkbox.setText("  " + clickGoodsCount);
                        }
                    }
                    // Sends 1 to like or 0 to unlike, with the post id and type 1. The local count
                    // is not rolled back if the request fails.
                    mPresenter.ClickGive(checkbox.isChecked() ? 1 : 0, data.getPostsId(), 1);
                    Intent intent = new Intent();
                    intent.putExtra("isClick", checkbox.isChecked() ? 0 : 1);
                    // Result code 3 with the isClick extra is what the launching screen receives
                    // when this activity finishes.
                    setResult(3, intent);
                }
            });
            // The add button opens the bottom option sheet.
            ivAddMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDialog(data.getPostsId(), data.getName());
                }
            });
        }
    }

    @Override
    public void UserAccost() {
        // Runs after the accost request succeeds.
        ToastUtils.showToast("搭讪成功");
    }

    /**
     * 初始化视频
     */
    private void initVideo(List<CommunityDetailsBean.OpenPostsAnnexResponseListBean> list) {
        // Only the first attachment is used; an empty list makes get(0) throw. A fixed query
        // suffix is appended to the URL, and the loaded image is shown as the preview in player.
        String path = list.get(0).getUrl();
        Glide.with(this).load(path + "?vframe/png/offset/0")
                .dontAnimate()
                .error(R.drawable.iv_big_error)
                .placeholder(R.drawable.iv_big_placeholder).into(player);
    }

    @Override
    public void getRePlyStatus() {
        // After a reply is sent, the reply mode is cleared and page 1 is reloaded so the reply
        // shows up.
        isReply = false;
        page = 1;
        mPresenter.getCommentData(page, 20, mPostsId);
    }

    /**
     * 初始化Banner
     */
    private void initBanner(List<CommunityDetailsBean.OpenPostsAnnexResponseListBean> openPostsAnnexResponseList) {
        //创建多布局adapter
        multipleTypesAdapter = new MultipleTypesAdapter(this, ImageBean.getTestDataVideo());
        //设置数据
        banner.addBannerLifecycleObserver(this)//生命周期感知
                .isAutoLoop(false)//自动轮播关闭
                .setAdapter(multipleTypesAdapter)//设置多布局adapter
                .addOnPageChangeListener(new OnPageChangeListener() {
                    // Updates the "n/total" counter while swiping; position 0 of 3 shows "1/3".
                    // The null check covers callbacks that run after the views are unbound.
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        if (tvBannerCount != null) {
                            tvBannerCount.setText((position + 1) + "/" + openPostsAnnexResponseList.size());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }
                });//页面切换监听
        // Every attachment becomes an ImageBean of kind 1 for the banner, and its URL is also
        // added to a plain list for the adapter.
        List<ImageBean> imageList = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        if (openPostsAnnexResponseList.size() > 0) {
            for (int i = 0; i < openPostsAnnexResponseList.size(); i++) {
                ImageBean imageBean = new ImageBean(openPostsAnnexResponseList.get(i).getUrl(), null, 1, null);
                imageList.add(imageBean);
                list.add(openPostsAnnexResponseList.get(i).getUrl());
            }
        }
        // Replaces the placeholder data the adapter was built with.
        banner.setDatas(imageList);//设置数据
        //加载全部不同数据
        multipleTypesAdapter.setListData(list, false);
        // The counter appears only for two or more images, starting at "1/n". A single image
        // leaves its visibility as the layout set it.
        if (openPostsAnnexResponseList.size() > 1) {
            tvBannerCount.setVisibility(View.VISIBLE);
            tvBannerCount.setText("1/" + openPostsAnnexResponseList.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because banner is a bound view; the call removes the banner's lifecycle hooks
        // for this activity.
        if (banner != null) {
            banner.onDestroy(this);
        }
    }

    /**
     * Row adapter for the bottom sheet that writes each option string into tv_name; the activity
     * reference it stores is not read in convert.
     */
    class CommunityDialog1Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private final Activity mActivity;

        public CommunityDialog1Adapter(int layoutResId, Activity mActivity) {
            super(layoutResId);
            this.mActivity = mActivity;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);

        }
    }
}
