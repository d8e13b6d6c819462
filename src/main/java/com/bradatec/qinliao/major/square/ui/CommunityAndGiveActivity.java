/*
 * Shows a post's comments in a window pinned to the bottom of the screen, with a comments tab and
 * a likes tab. Comments are requested in pages of 20 through the presenter. The presenter answers
 * with setCommentData on success and with showError or onErrorCode on failure. It calls
 * getCommentStatus or getRePlyStatus after a comment or reply is posted, and each of those reloads
 * page 1. The adapter's tap listeners set the reply fields before the input dialog opens, and
 * initSend reads them when the dialog sends text. Each load that leaves at least one comment sends
 * a local broadcast with the comment count, list position and post id.
 */
package com.bradatec.qinliao.major.square.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.base.MyApplication;
import com.bradatec.qinliao.major.square.adapter.CommunityCommentAdapter;
import com.bradatec.qinliao.major.square.presenter.CommunityAndGivePresenter;
import com.bradatec.qinliao.major.square.view.CommunityAndGiveView;
import com.bradatec.qinliao.model.CommunityCommentListBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.dialog.CommentSendButtonDialog;

import java.util.List;

public class CommunityAndGiveActivity extends BaseActivity<CommunityAndGivePresenter> implements CommunityAndGiveView {

    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.tv_give)
    TextView tvGive;
    @BindView(R.id.iv_x)
    ImageView ivX;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.rc_comment)
    RecyclerView rcComment;
    @BindView(R.id.rl_community)
    RelativeLayout rlCommunity;
    @BindView(R.id.mCommunitySmartRefresh)
    SmartRefreshLayout mCommunitySmartRefresh;
    @BindView(R.id.view)
    View view;

    /**
     * Passed to the adapter; it is 0 when the intent has no userId extra.
     */
    private int mUserId;
    /**
     * Post whose comments are loaded and to which new comments and replies are sent; it is 0 when
     * the extra is missing.
     */
    private int mPostsId;
    private CommunityCommentAdapter mCommunityCommentAdapter;
    private String url;
    /**
     * One-based page number of the last comment request; refresh and posting reset it to 1.
     */
    private int mCommunityPage = 1, mEvaluatePage = 1;
    /**
     * True only while a load-more request is pending, so that a failure can undo the page
     * increment.
     */
    private boolean mLoadingMore = false;
    /**
     * Chooses between setReply and putComment in initSend; a tap on a row sets it true, and the
     * send button or a successful reply sets it false.
     */
    private boolean isReply = false;
    /**
     * Reply arguments for setReply. For a top-level comment the type is 1 and the user and target
     * ids are 0; for a nested reply the type is 2 and they hold that reply's user id and id.
     */
    private int mBeUserId;
    private int mCommentId;
    private int mTargetId;
    private int mReplyType;
    /**
     * List position supplied by the caller, sent back unchanged in the count broadcast.
     */
    private int mPosition;

    @Override
    protected CommunityAndGivePresenter createPresenter() {
        return new CommunityAndGivePresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.community_and_give_dialog;
    }

    @Override
    protected void addListener() {

    }



    @Override
    public void initView() {
        setGoneTitle();
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Window height is 70% of the display height, cut to an int, so a 2000px display gives
        // 1400px.
        attributes.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.7);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        mUserId = getIntent().getIntExtra("userId", 0);
        mPostsId = getIntent().getIntExtra("mPostsId", 0);
        String currentHead = getIntent().getStringExtra("currentHead");
        getIntent().getBooleanExtra("isEvaluate", false);
        mPosition = getIntent().getIntExtra("position", 0);
        if (!TextUtils.isEmpty(currentHead)) {
            Glide.with(this).load(currentHead).placeholder(R.drawable.iv_placeholder).error(R.drawable.iv_error).apply(RequestOptions.bitmapTransform(new CircleCrop())).dontAnimate().into(ivHead);
        }
        initCommunity();
        mCommunitySmartRefresh.setEnableRefresh(true);
        mCommunitySmartRefresh.setEnableLoadMore(true);
    }

    private void initCommunity() {
        mPresenter.getCommentData(mCommunityPage, 20, mPostsId);
        rcComment.setLayoutManager(new LinearLayoutManager(this));
        mCommunityCommentAdapter = new CommunityCommentAdapter(R.layout.adapter_community_comment, this, mUserId);
        rcComment.setItemAnimator(new DefaultItemAnimator());
        rcComment.setAdapter(mCommunityCommentAdapter);
        // This placeholder stays visible until a first page with at least one comment removes it.
        mCommunityCommentAdapter.setEmptyView(View.inflate(this, R.layout.layout_empty, null));
        mCommunityCommentAdapter.setOnItemGiveClickListener(new CommunityCommentAdapter.onItemGiveClickListener() {
            @Override
            public void OnClick(int position, boolean isFavourite) {
                // The like toggle updates the row at once, without waiting for the response. With
                // isClick 1 and count 5 it sends 0 and shows 4; with isClick 0 and count 5 it
                // sends 1 and shows 6. The third argument is 2 for a top-level comment.
                CommunityCommentListBean.RecordsBean recordsBean = mCommunityCommentAdapter.getData().get(position);
                int isClick = recordsBean.getIsClick();
                int clickGoodsCount = recordsBean.getClickGoodsCount();
                mPresenter.ClickGive(isClick == 1 ? 0 : 1, recordsBean.getId(), 2);
                recordsBean.setClickGoodsCount(isClick == 1 ? (clickGoodsCount - 1) : (clickGoodsCount + 1));
                recordsBean.setIsClick(isClick == 1 ? 0 : 1);
                mCommunityCommentAdapter.notifyItemChanged(position);
            }
        });
        mCommunityCommentAdapter.setOnItemGiveSubClickListener(new CommunityCommentAdapter.onItemGiveSubClickListener() {
            @Override
            public void OnGiveClick(int position, int childPosition, boolean isFavourite) {
                // Same toggle for a nested reply, with third argument 3; the whole parent row is
                // refreshed because the reply is drawn inside it.
                CommunityCommentListBean.RecordsBean.ReplyInfoListBean recordsBean = mCommunityCommentAdapter.getData().get(position).getReplyInfoList().get(childPosition);
                int isClick = recordsBean.getIsClick();
                int clickGoodsCount = recordsBean.getClickGoodsCount();
                mPresenter.ClickGive(isClick == 1 ? 0 : 1, recordsBean.getId(), 3);
                recordsBean.setClickGoodsCount(isClick == 1 ? (clickGoodsCount - 1) : (clickGoodsCount + 1));
                recordsBean.setIsClick(isClick == 1 ? 0 : 1);
                mCommunityCommentAdapter.notifyItemChanged(position);
            }
        });
        mCommunityCommentAdapter.setOnItemContentClickListener(new CommunityCommentAdapter.onItemContentClickListener() {
            @Override
            public void OnClick(int position) {
                // Tapping a top-level comment makes it the reply target: type 1, with no reply
                // user or target id.
                isReply = true;
                String name = mCommunityCommentAdapter.getData().get(position).getName();
                initShowEdText("回复" + name + ":");
                mBeUserId = 0;
                mCommentId = mCommunityCommentAdapter.getData().get(position).getId();
                mTargetId = 0;
                mReplyType = 1;
            }
        });
        mCommunityCommentAdapter.setOnItemSubContentClickListener(new CommunityCommentAdapter.onItemSubContentClickListener() {
            @Override
            public void OnClick(int position, int childPosition) {
                // Tapping a nested reply keeps the parent comment id but targets that reply and
                // its author, with type 2.
                isReply = true;
                String userNames = mCommunityCommentAdapter.getData().get(position).getReplyInfoList().get(childPosition).getUserName();
                initShowEdText("回复" + userNames + ":");
                mBeUserId = mCommunityCommentAdapter.getData().get(position).getReplyInfoList().get(childPosition).getUserId();
                mCommentId = mCommunityCommentAdapter.getData().get(position).getId();
                mTargetId = mCommunityCommentAdapter.getData().get(position).getReplyInfoList().get(childPosition).getId();
                mReplyType = 2;
            }
        });
        mCommunitySmartRefresh.setRefreshHeader(new ClassicsHeader(this));
        mCommunitySmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh starts again at page 1, so setCommentData replaces the list; the header
                // closes after 200 ms whether or not data has arrived.
                mCommunityPage = 1;
                mPresenter.getCommentData(mCommunityPage, 20, mPostsId);
                mCommunitySmartRefresh.finishRefresh(200);
            }
        });
        mCommunitySmartRefresh.setRefreshFooter(new ClassicsFooter(this));
        mCommunitySmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number goes up before the request and is rolled back if the request
                // fails.
                mCommunityPage = mCommunityPage + 1;
                // This flag is read by rollBackLoadMore and cleared by setCommentData.
                mLoadingMore = true;
                mPresenter.getCommentData(mCommunityPage, 20, mPostsId);
                // The footer closes after 200 ms whatever the request's result.
                mCommunitySmartRefresh.finishLoadMore(200);
            }
        });
    }

    //弹出评论输入弹窗
    private void initShowEdText(String hint) {
        // Each call creates a new dialog; the hint names the reply target and is empty for a new
        // top-level comment.
        CommentSendButtonDialog commentSendButtonDialog = new CommentSendButtonDialog(this);
        commentSendButtonDialog.show();
        commentSendButtonDialog.setOnSendContentClickListener(new CommentSendButtonDialog.OnSendContentClickListener() {
            @Override
            public void OnSendContent(String content) {
                initSend(content);
            }
        });
        commentSendButtonDialog.setHint(hint);
    }

    private void initSend(String content)
    {
        // Null or empty text is rejected with a toast and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("评论内容不能为空");
            return;
        }
        if (isReply) {
            mPresenter.setReply(mBeUserId, mCommentId, content, mPostsId, mTargetId, mReplyType);
        } else {
            mPresenter.putComment(content, mPostsId);
        }
    }



    @Override
    public void showError(String str) {
        // Failures undo any pending page step before showing the message.
        rollBackLoadMore();
        ToastUtils.showToast(str);
    }

    private void rollBackLoadMore() {
        // This only undoes the page step of a pending load-more and never goes below page 1. A
        // failed load of page 3 sets mCommunityPage back to 2, so the next pull asks for 3 again.
        if (mLoadingMore && mCommunityPage > 1) {
            mCommunityPage = mCommunityPage - 1;
        }
        mLoadingMore = false;
    }

    @Override
    public void setCommentData(CommunityCommentListBean communityCommentListBean) {
        mLoadingMore = false;
        List<CommunityCommentListBean.RecordsBean> results = communityCommentListBean.getRecords();
        // Page 1 replaces the list and later pages are appended.
        if (mCommunityPage == 1) {
            // The empty view is removed only when page 1 has rows, so an empty page 1 keeps it.
            if (results.size() > 0) {
                mCommunityCommentAdapter.removeEmptyView();
            }
            mCommunityCommentAdapter.setList(results);
        } else {
            mCommunityCommentAdapter.addData(results);
        }

        //根据返回的total总数判断是否可以加载更多
        if (communityCommentListBean.getTotal() == mCommunityCommentAdapter.getData().size()) {
            mCommunitySmartRefresh.setEnableLoadMore(false);
        } else {
            mCommunitySmartRefresh.setEnableLoadMore(true);
        }
        // Nothing is broadcast when the list is empty, so a count of 0 is never sent.
        if (mCommunityCommentAdapter.getData().size() > 0) {
            tvCommunity.setText("评论(" + mCommunityCommentAdapter.getData().size() + ")");
            // Receivers can match the count to their item by position and postsId.
            Intent intent =new Intent(Constants.COMMUNITY_COUNT);
            intent.putExtra("communityCount",mCommunityCommentAdapter.getData().size());
            intent.putExtra("position",mPosition);
            intent.putExtra("postsId", mPostsId);
            LocalBroadcastManager.getInstance(MyApplication.getmContext()).sendBroadcast(intent);
        }
    }

    @OnClick({R.id.tv_community, R.id.tv_give, R.id.iv_x, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The comments tab shows the list and turns pull gestures back on.
            case R.id.tv_community:
                rlCommunity.setVisibility(View.VISIBLE);
                mCommunitySmartRefresh.setVisibility(View.VISIBLE);
                mCommunitySmartRefresh.setEnableRefresh(true);
                mCommunitySmartRefresh.setEnableLoadMore(true);
                tvCommunity.setTextColor(getResources().getColor(R.color.color_black11));
                tvGive.setTextColor(getResources().getColor(R.color.color_gray99));
                break;
            case R.id.tv_give:
                // The likes tab hides the list and turns off both pull gestures, so paging cannot
                // start while it is hidden.
                rlCommunity.setVisibility(View.GONE);
                mCommunitySmartRefresh.setVisibility(View.GONE);
                mCommunitySmartRefresh.setEnableRefresh(false);
                mCommunitySmartRefresh.setEnableLoadMore(false);
                tvCommunity.setTextColor(getResources().getColor(R.color.color_gray99));
                tvGive.setTextColor(getResources().getColor(R.color.color_black11));
                break;
            case R.id.iv_x:
                finish();
                break;
            case R.id.tv_send:
                // A new top-level comment: clearing isReply makes initSend call putComment.
                isReply = false;
                initShowEdText("");
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode(int code, String msg) {
        // Unlike showError, no message is shown; only the page state is corrected.
        rollBackLoadMore();
    }

    @Override
    public void getCommentStatus() {
        // isReply is left as it is here; it is already false when the send button started the
        // comment.
        mCommunityPage = 1;
        mPresenter.getCommentData(mCommunityPage, 20, mPostsId);
    }

    @Override
    public void getRePlyStatus() {
        // Clearing isReply means the next send is a new comment unless another row is tapped
        // first.
        isReply = false;
        mCommunityPage = 1;
        mPresenter.getCommentData(mCommunityPage, 20, mPostsId);
    }

}
