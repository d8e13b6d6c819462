/*
 * Shows one page of a follow or fan list in a pull-to-refresh RecyclerView and loads records ten
 * at a time through RelationPresenter. The host creates it through getiniturl, which stores which
 * list to show and a page-state flag in the arguments. initData reads them, builds the adapter
 * around mList_record and sends the first request. Refresh resets mPageNo to 1 and load-more
 * increments it; onSuccess reads the same counter to decide between appending and replacing.
 * Follow toggles from list rows go to the presenter's addFollow.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.major.my.adapter.RelationRecyclerViewAdapter;
import com.bradatec.qinliao.major.my.presenter.RelationPresenter;
import com.bradatec.qinliao.major.my.view.RelationView;
import com.bradatec.qinliao.model.RelationBean;
import com.bradatec.qinliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelationFragment extends BaseFragment<RelationPresenter> implements RelationView {

    /**
     * 0 selects the ATTENTION list and 1 the FANS list in setRequest; any other value sends no
     * userRelation parameter.
     */
    private int mFans_layout_id;
    @BindView(R.id.mRelationRecyclerView)
    RecyclerView mRelationRecyclerView;
    @BindView(R.id.mSmartRefresh)
    SmartRefreshLayout mSmartRefresh;
    private RelationRecyclerViewAdapter adapter;
    /**
     * 1-based page number; onSuccess also reads it to tell a first page from a later one.
     */
    private int mPageNo = 1;
    private boolean mLoadingMore = false;
    /**
     * 0 makes every load go through setRequest; any other value routes it to setRecord instead.
     */
    private int mPagestate;
    /**
     * Handed to the adapter at construction; onSuccess clears it when a first page arrives.
     */
    private List<RelationBean.RecordsBean> mList_record = new ArrayList<>();

    @Override
    protected RelationPresenter createPresenter() {
        return new RelationPresenter(this);
    }

    @Override
    protected void initView() {
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));

    }


    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // getArguments returns null for a fragment not made through getiniturl, which would throw
        // here.
        mFans_layout_id = arguments.getInt("mFans_layout_id");
        mPagestate = arguments.getInt("mPagestate");
        mRelationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new RelationRecyclerViewAdapter(R.layout.fans_recyclerview_item,
                mList_record, mFans_layout_id,mPagestate);

        // Inflated with a null parent, so its layout params come from the layout root alone; the
        // adapter shows it while the list is empty.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        adapter.setEmptyView(view);
        mRelationRecyclerView.setAdapter(adapter);

        adapter.onSetDeleteListener(new RelationRecyclerViewAdapter.FollowItemLister() {
            @Override
            public void watichLister(String str) {

            }

            @Override
            public void mFollowItem(int position, boolean attention) {
                // Both values are sent as strings, e.g. attention true and user id 42 become
                // "true" and "42".
                HashMap<String, String> params = new HashMap<>();
                params.put("attention",attention+"");
                params.put("toUserId", mList_record.get(position).getUserId()+"");
                mPresenter.addFollow(params);
            }

            @Override
            public void mFollowPersonal(int userid) {
                //跳转个人资料界面
                Intent intent = new Intent(getActivity(),PersonalinformationActivity.class);
                intent.putExtra("mUserid",userid);
                startActivity(intent);
            }
        });

        // The first load runs only after the adapter is attached, so the response has an adapter
        // to feed.
        if (mPagestate == 0){
           setRequest();
        }else {
            setRecord();
        }
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNo = 1;
                if (mPagestate == 0){
                    setRequest();
                }else {
                    setRecord();
                }
                // The refresh animation closes after a fixed 200 ms delay, not when the response
                // arrives.
                mSmartRefresh.finishRefresh(200);
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request, so the first load-more asks for pageNo 2, and
                // onSuccess appends because mPageNo is above 1.
                mPageNo++;
                mLoadingMore = true;
                if (mPagestate == 0){
                    setRequest();
                }else {
                    setRecord();
                }
                mSmartRefresh.finishLoadMore(200);
            }
        });

    }

    private void setRecord() {
        Map m_Param = new HashMap();
        m_Param.put("pageNo", mPageNo + "");
        m_Param.put("pageSize", "10");

    }

    private void setRequest() {
        Map m_Param = new HashMap();
        m_Param.put("pageNo", mPageNo + "");
        m_Param.put("pageSize", "10");
        // Example: mFans_layout_id 1 on page 3 sends pageNo "3", pageSize "10" and userRelation
        // "FANS".
        switch (mFans_layout_id) {
            case 0://关注 ----ATTENTION
                m_Param.put("userRelation", "ATTENTION");
                break;
            case 1://粉丝 ----FANS
                m_Param.put("userRelation", "FANS");
                break;
        }
        mPresenter.getList(m_Param);
    }


    @Override
    protected int getlayout() {
        return R.layout.relation_recyclerview;
    }


    /**
     * stringList is the list index stored as mFans_layout_id; pagestate is stored as mPagestate.
     * They go into the arguments Bundle, which the platform keeps when it recreates the fragment.
     */
    public static RelationFragment getiniturl(int stringList, int pagestate) {
        RelationFragment fragment = new RelationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mFans_layout_id", stringList);
        bundle.putInt("mPagestate", pagestate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        if (mLoadingMore && mPageNo > 1) {
            mPageNo--;
        }
        mLoadingMore = false;
        ToastUtils.showToast("" + message);
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void onSuccess(RelationBean bean) {
        mLoadingMore = false;
        // Pages after the first are appended. A first page, from the initial load or a refresh,
        // clears the backing list first so old rows do not remain.
        if (mPageNo > 1){
            adapter.addData(bean.getRecords());
        }else {
            mList_record.clear();
            adapter.addData(bean.getRecords());
            // An empty first page gets a freshly inflated empty view.
            if (bean.getRecords().size() <= 0){
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
                adapter.setEmptyView(view);
            }
        }
    }

    @Override
    public void onFollow() {
        ToastUtils.showToast("");
    }

}
