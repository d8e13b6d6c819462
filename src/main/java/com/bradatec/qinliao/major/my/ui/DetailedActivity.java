/*
 * Paged list of the user's balance detail records. Each request asks getDetialsList for page
 * pageNo with 20 rows. Page 1 replaces the adapter's data and later pages are appended. The
 * Refresh override resets to page 1 and the LoadMore override moves to the next page, both using
 * the base-class hooks switched on in initView. Each row shows the time, the title and the coin
 * change.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.BalanceDetialsListBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;

public class DetailedActivity extends BaseActivity implements BaseView {

    private ApiServer mApiServer;

    @BindView(R.id.mRVList)
    RecyclerView mRVList;
    private RVListAdpater rvListAdpater;
    /**
     * Shared by the request and its callbacks; onSuccess and onError read it when the response
     * arrives.
     */
    private int pageNo = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_detailed;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("我的明细");
        setOpenLoad();
        setOpenRefre();
        mApiServer = ApiRetrofit.getInstance().getApiService();
        mRVList.setLayoutManager(new LinearLayoutManager(this));
        rvListAdpater = new RVListAdpater(R.layout.detailed_list_item);
        // The adapter shows this layout whenever it holds no rows, for example when page 1 comes
        // back empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        rvListAdpater.setEmptyView(emptyView);
        mRVList.setAdapter(rvListAdpater);
        // The first load uses page 1 so that it replaces the list.
        query();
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

    @Override
    protected void LoadMore() {
        super.LoadMore();
        // The page is advanced before the request and rolled back on failure, so a failed
        // load retries that page next time.
        pageNo++;
        query();
    }

    @Override
    protected void Refresh() {
        super.Refresh();
        // Resetting to 1 makes the next success call setList, which discards the rows already
        // loaded.
        pageNo = 1;
        query();
    }

    private void query() {
        // Page size is fixed at 20 rows per request.
        mPresenter.addDisposable(mApiServer.getDetialsList(pageNo, 20), new BaseObserver<BalanceDetialsListBean>(this) {
            @Override
            public void onSuccess(BalanceDetialsListBean t) {

                // Example: after two load-mores pageNo is 3, so the records are appended; after a
                // refresh it is 1, so they replace the list.
                if (pageNo == 1) {
                    rvListAdpater.setList(t.getRecords());
                } else {
                    rvListAdpater.addData(t.getRecords());
                }

            }

            @Override
            public void onError(String msg) {
                // Never drops below 1, so a failed first page keeps pageNo at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                ToastUtils.showToast(msg);
            }
        });
    }


    class RVListAdpater extends BaseQuickAdapter<BalanceDetialsListBean.RecordsBean, BaseViewHolder> {

        public RVListAdpater(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, BalanceDetialsListBean.RecordsBean item) {
            // The coin change is joined to "" so that setText gets text; passing a bare int would
            // select the resource-id overload.
            helper.setText(R.id.mTVTime, item.getTime())
                    .setText(R.id.mTVName, item.getTitle())
                    .setText(R.id.mTVState, "" + item.getGoldCoinChange());
        }
    }
}
