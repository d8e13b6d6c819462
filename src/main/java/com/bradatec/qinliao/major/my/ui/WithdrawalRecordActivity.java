/*
 * Shows the user's withdrawal history. On start it sets up a vertical list and asks the presenter
 * for the record list once. It fills the adapter with the returned items, or shows a toast with
 * the error message. The base view's loading and error callbacks are left empty, so the observer's
 * toast is the only failure feedback.
 */
package com.bradatec.qinliao.major.my.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.model.RecordListBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 提现记录
 */
public class WithdrawalRecordActivity extends BaseActivity<BasePresenter> {
    /**
     * Each row binds three text views from one record: apply time, amount and status. All three
     * are written exactly as the strings the server sent, with no formatting here.
     */
    private final BaseQuickAdapter<RecordListBean.ItemListBean, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<RecordListBean.ItemListBean, BaseViewHolder>(R.layout.item_withdrawal_record) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, RecordListBean.ItemListBean item) {
                    helper.setText(R.id.tv_time, item.getApplyTime())
                            .setText(R.id.tv_money, item.getDrawMoney())
                            .setText(R.id.tv_status, item.getDrawStatus());
                }
            };

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected void initView() {
        setTitleText("提现记录");
        RecyclerView list = findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        // The empty layout shows whenever the adapter holds no items, including when the server
        // returns no records.
        mAdapter.setEmptyView(R.layout.layout_empty);
        mPresenter.addDisposable(ApiRetrofit.getInstance().getApiService().RecordList(), new BaseObserver<RecordListBean>(this) {
            @Override
            public void onSuccess(RecordListBean bean) {
                // setList replaces the whole adapter content, so a later response overwrites the
                // rows instead of appending to them.
                mAdapter.setList(bean.getItemList());
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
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
    public void showError(String msg) {
    }

    @Override
    public void onErrorCode(int code, String msg) {
    }
}
