/*
 * Shows a paged list of notifications about the user's posts and lets the user open the related
 * post or the sender's profile. initView builds the adapter and sends the first page request.
 * QueryList asks the server for 20 records of page mPageNo, then either replaces the list (page 1)
 * or appends to it. Refresh resets mPageNo to 1 and LoadMore increments it, and both then call
 * QueryList, so the page number is the only state shared between the list callbacks and the
 * request. Taps read their record from the adapter's current data by position.
 */
package com.bradatec.qinliao.major.square.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.DynamicNotiFficatListBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UmUtils;
import com.bradatec.qinliao.utils.Utils;

import org.jetbrains.annotations.NotNull;

public class DynamicNotificationActivity extends BaseActivity implements BaseView {

    @BindView(R.id.mRVList)
    RecyclerView mRVList;
    /**
     * Set in initView. QueryList depends on it, so no request can be made before initView has run.
     */
    private ApiServer mApiServer;
    /**
     * The page to request, starting at 1. Page 1 replaces the list, and any other page appends to
     * it.
     */
    private int mPageNo = 1;
    private RvListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_notification;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void initView() {
        mApiServer = ApiRetrofit.getInstance().getApiService();
        setTitleText("动态通知");
        setOpenLoad();
        setOpenRefre();
        mRVList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RvListAdapter(R.layout.dynamicnotificat_list_layout);
        // The empty layout is inflated with no parent. The adapter shows it whenever its data list
        // is empty, for example when page 1 returns no records.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        adapter.setEmptyView(view);
        // Registering the avatar id makes the child click listener fire for that view. Taps
        // elsewhere on the row go to the item click listener.
        adapter.addChildClickViewIds(R.id.mSDIcon);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.mSDIcon) {
                    // Inside this listener the parameter named adapter shadows the field, so the
                    // field is reached through the outer class. The sender's user id chooses whose
                    // profile opens.
                    Utils.StartPersonal(DynamicNotificationActivity.this, DynamicNotificationActivity.this.adapter.getData().get(position).getSenderUserId());
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UmUtils.getInstance().UmSquarePosts();
                Intent intent = new Intent(DynamicNotificationActivity.this, CommunityDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the post id, the sender's user id and the list
                // position under the keys id, userId and position.
                bundle.putInt("id", DynamicNotificationActivity.this.adapter.getData().get(position).getPostsId());
                bundle.putInt("userId", DynamicNotificationActivity.this.adapter.getData().get(position).getSenderUserId());
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                DynamicNotificationActivity.this.startActivity(intent);
            }
        });
        mRVList.setAdapter(adapter);
        QueryList();
    }


    private void QueryList() {
        // The request is registered with the presenter as a disposable, and BaseObserver routes
        // its result to onSuccess or onError.
        final int pageNo = mPageNo;
        mPresenter.addDisposable(mApiServer.DynamicNotiFficatList(pageNo, 20), new BaseObserver<DynamicNotiFficatListBean>(this) {
            @Override
            public void onSuccess(DynamicNotiFficatListBean bean) {
                // Page 1 (first load or refresh) replaces the list. For example, after two
                // load-more calls mPageNo is 3, and the new records are appended after the 40
                // already shown.
                if (pageNo != mPageNo) {
                    return;
                }
                if (pageNo == 1) {
                    adapter.setList(bean.getRecords());
                } else {
                    adapter.addData(bean.getRecords());
                }
            }

            @Override
            public void onError(String msg) {
                // Failures show a toast, and a failed load-more gives its page back. The list keeps
                // whatever it already holds.
                ToastUtils.showToast(msg);
                if (pageNo > 1 && pageNo == mPageNo) {
                    mPageNo = pageNo - 1;
                }
            }
        });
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
    public void showError(String errorMsg) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    /**
     * The parent call runs first, and then the page number is incremented before querying, so each
     * load-more asks for the page after the last one requested.
     */
    @Override
    protected void LoadMore() {
        super.LoadMore();
        mPageNo++;
        QueryList();
    }

    @Override
    protected void Refresh() {
        super.Refresh();
        // Resetting to page 1 makes the next response replace the list instead of appending to it.
        mPageNo = 1;
        QueryList();
    }


    /**
     * Binds one notification record to one row of the given layout: the avatar, name, time, a
     * message line and a preview of the post.
     */
    class RvListAdapter extends BaseQuickAdapter<DynamicNotiFficatListBean.RecordsBean, BaseViewHolder> {
        public RvListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, DynamicNotiFficatListBean.RecordsBean item) {
            SimpleDraweeView mSDIcon = helper.getView(R.id.mSDIcon);
            SimpleDraweeView mSDImg = helper.getView(R.id.mSDImg);
            TextView mTVRightContent = helper.getView(R.id.mTVRightContent);
            TextView mTVName = helper.getView(R.id.mTVName);
            TextView mTVTime = helper.getView(R.id.mTVTime);
            TextView mTVContent = helper.getView(R.id.mTVContent);
            // Prefixing with an empty string turns each value into its text form, so values that
            // are not Strings, such as the time, are accepted.
            mSDIcon.setImageURI("" + item.getSenderAvatarUrl());
            mTVName.setText("" + item.getSenderNickname());
            mTVTime.setText("" + item.getNotificationTime());
            // A like takes precedence over a reply when both flags are set. A reply shows the
            // target's nickname and the content joined by a colon, for example name:hello.
            if (item.isIsClick()) {
                mTVContent.setText("赞了你的动态");
            }else if(item.isIsReply()){
                mTVContent.setText("回复"+item.getReplyTargetNickname()+":"+item.getNotificationContent());
            }else {
                mTVContent.setText("" + item.getNotificationContent());
            }

            // Type 0 shows the post text on the right, while types 1 and 2 both treat the post
            // content as an image URI. Any other type leaves both views as they were in the
            // recycled row.
            switch (item.getPostsType()) {
                case 0:
                    mTVRightContent.setVisibility(View.VISIBLE);
                    mSDImg.setVisibility(View.GONE);
                    mTVRightContent.setText("" + item.getPostsContent());
                    break;
                case 1:
                    mTVRightContent.setVisibility(View.GONE);
                    mSDImg.setVisibility(View.VISIBLE);
                    mSDImg.setImageURI(item.getPostsContent());
                    break;
                case 2:
                    mTVRightContent.setVisibility(View.GONE);
                    mSDImg.setVisibility(View.VISIBLE);
                    mSDImg.setImageURI(item.getPostsContent());
                    break;
                default:
                    break;
            }
        }
    }
}
