/*
 * Runs a search screen: it shows saved search history as tags in a collapsible flow layout inside
 * a scroll view, and swaps to a paged result list once the edit text holds non-blank text. Each
 * text change starts over at page 1 and asks the presenter for results, and the load-more footer
 * advances the page and appends. The presenter answers through the view callbacks: onSuccess fills
 * the history tags, onClearSuccess empties them, and onSearchResultList replaces or appends
 * results depending on isSearch. showError takes back a page advance that failed, so paging state
 * shared by these methods stays consistent.
 */
package com.bradatec.qinliao.major.home.ui;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.home.adapter.SearchListAdapter;
import com.bradatec.qinliao.major.home.presenter.SearchListPresenter;
import com.bradatec.qinliao.major.home.view.SearchListView;
import com.bradatec.qinliao.model.SearchHistroyBean;
import com.bradatec.qinliao.model.SearchResultBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.historySearch.FlowLayout;
import com.bradatec.qinliao.utils.historySearch.TagAdapter;
import com.bradatec.qinliao.utils.historySearch.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchListActivity extends BaseActivity<SearchListPresenter> implements SearchListView {

    @BindView(R.id.mFl_search_hisetroy)
    TagFlowLayout mFl_search_hisetroy;
    @BindView(R.id.mRecyclerView_recommend)
    RecyclerView mRecyclerView_recommend;
    @BindView(R.id.mEditText_Seach)
    EditText mEditText_Seach;
    @BindView(R.id.mIv_arrow)
    ImageView mIv_arrow;
    @BindView(R.id.mIv_delete)
    ImageView mIv_delete;
    @BindView(R.id.mIv_clear_search)
    ImageView mIv_clear_search;
    @BindView(R.id.mSerollViewSearch)
    ScrollView mSerollViewSearch;
    @BindView(R.id.mRecyclerViewResult)
    RecyclerView mRecyclerViewResult;
    @BindView(R.id.mSmartRefresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Page number sent with each result request. It starts at 1, the load-more footer raises it,
     * each text change resets it to 1, and showError lowers it again when a load-more fails.
     */
    private int mPageNo = 1;
    /**
     * True from a load-more request until its reply or error, so showError rolls back the page
     * only for a failed load-more and never for a failed first page.
     */
    private boolean mLoadingMore = false;
    private int mPageSize = 10;

    private SearchListAdapter mAdapter;
    /**
     * Backing list handed to the adapter when it is built; each new query clears it before
     * requesting page 1.
     */
    private List<SearchResultBean.RecordsBean> records;

    private boolean mAttention;

    private int mPpostion;
    private int mPage = 1;
    private int mPageSizes = 10;

    /**
     * Tells onSearchResultList how to apply a reply: true replaces the list (new query from the
     * text watcher), false appends (load-more).
     */
    private boolean isSearch = true;

    @Override
    protected SearchListPresenter createPresenter() {
        return new SearchListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void addListener() {
    }

    @Override
    public void initView() {
        setGoneTitle();
        // ADJUST_PAN shifts the window so the focused search field stays visible when the keyboard
        // opens, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //搜索列表
        mSmartRefresh.setEnableRefresh(false);//是否开启下拉刷新功能
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(this));//设置经典样式的 Footer
        // Load-more advances the page and switches to append mode before requesting. The footer is
        // closed after 200 ms whether or not the reply has arrived.
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPageNo++;
                mLoadingMore = true;
                isSearch = false;
                mGetSerachList();
                mSmartRefresh.finishLoadMore(200);
            }
        });

        mRecyclerViewResult.setLayoutManager(new LinearLayoutManager(this));
        // Two-column grid for the recommend list, with its own vertical scrolling turned off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        // Builds mAdapter and the text watcher before the presenter requests below, because the
        // result callback writes into mAdapter.
        initList();

        mRecyclerView_recommend.setLayoutManager(gridLayoutManager);
        HashMap<String, String> hashMapList = new HashMap<>();
        hashMapList.put("pageNo", mPage + "");
        hashMapList.put("pageSize", mPageSizes + "");
        if (Constants.UserId != 0) {
            hashMapList.put("userId", Constants.UserId + "");
        }
        // The history reply arrives in onSuccess, which builds the tag adapter.
        mPresenter.getSearchHistoy();
        mSearchList();


    }

    private void initList() {
        records = new ArrayList<>();

        mAdapter = new SearchListAdapter(R.layout.layout_searchlist_item, records);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        // The adapter shows this empty layout whenever the result list has no items.
        mAdapter.setEmptyView(view);
        mRecyclerViewResult.setAdapter(mAdapter);
        mAdapter.onSetDeleteListener(new SearchListAdapter.SearchListItemLister() {

            @Override
            public void mSearchListItem(String id) {
            }

            @Override
            public void mSearchListPersonal(int id) {
                Utils.StartPersonal(SearchListActivity.this, id);

            }

            @Override
            public void mSearchListFollow(int id, boolean attention) {
                // Sends the follow flag and the target user id; both go as strings, e.g. "true"
                // and "42".
                HashMap<String, String> params = new HashMap<>();
                params.put("attention", attention + "");
                params.put("toUserId", id + "");
                mPresenter.addFollow(params);
            }


        });
        //实时检测搜索的内容

        mEditText_Seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-blank text starts a fresh query: clear results, switch to replace mode,
                // reset to page 1, hide history and show results. Typing "ab" fires twice, so page
                // 1 is requested for "a" and then for "ab". Text that is blank or only spaces
                // shows history again without sending a request.
                if (!mEditText_Seach.getText().toString().trim().equals("")) {
                    records.clear();
                    isSearch = true;
                    mAdapter.notifyDataSetChanged();
                    mPageNo = 1;
                    mGetSerachList();
                    mSerollViewSearch.setVisibility(View.GONE);
                    mSmartRefresh.setVisibility(View.VISIBLE);

                } else {
                    mSerollViewSearch.setVisibility(View.VISIBLE);
                    mSmartRefresh.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @OnClick({R.id.mLinearCanCel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLinearCanCel:
                finish();
                break;
        }

    }


    private TagAdapter mRecordsAdapter;
    private TagAdapter mHotAdapter;
    private final int DEFAULT_RECORD_NUMBER = 10;
    private List<String> mRecordList = new ArrayList<>();
    private List<String> mHotList = new ArrayList<>();


    /**
     * Builds the tag adapter over mRecordList and wires the arrow, delete and clear buttons.
     * onSuccess calls it each time history arrives.
     */
    private void LoadHisTroy() {
        mRecordsAdapter = new TagAdapter<String>(mRecordList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(SearchListActivity.this).inflate(R.layout.layout_gridview_item,
                        mFl_search_hisetroy, false);
                tv.setText(o);
                return tv;
            }
        };
        mFl_search_hisetroy.setAdapter(mRecordsAdapter);
        mFl_search_hisetroy.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                mEditText_Seach.setText("");
                // Setting the tag's text fires the text watcher, which starts a page-1 search for
                // it; the cursor is then moved to the end of the text.
                mEditText_Seach.setText(mRecordList.get(position));
                mEditText_Seach.setSelection(mEditText_Seach.length());
            }
        });
        // Runs after every layout pass, so the arrow's visibility follows the current tag count
        // and the collapse state.
        mFl_search_hisetroy.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        boolean isOverFlow = mFl_search_hisetroy.isOverFlow();
                        // The arrow is shown only while the collapsed tags overflow.
                        if (mFl_search_hisetroy.isLimit() && isOverFlow) {
                            mIv_arrow.setVisibility(View.VISIBLE);
                        } else {
                            // 不能展开则隐藏箭头
                            mIv_arrow.setVisibility(View.GONE);
                        }
                    }
                });
        //展开按钮事件
        mIv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the limit expands all tags; on the next layout pass isLimit is false,
                // so the arrow hides itself.
                mFl_search_hisetroy.setLimit(false);
            }
        });
        //删除 按钮的事件
        mIv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDialog("确定要删除全部历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Collapses the tag area again before asking the server to delete. The
                        // local list is only emptied in onClearSuccess.
                        mFl_search_hisetroy.setLimit(true);
                        mPresenter.DeleteHitstroy();
                    }
                });

            }
        });

        mIv_clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty text takes the watcher's blank branch, which shows the history again.
                mEditText_Seach.setText("");
            }
        });

    }


    /**
     * 搜索
     **/
    public void mSearchList() {
        mEditText_Seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }

        });
    }


    /*
     * 搜索列表
     * */
    public void mGetSerachList() {
        HashMap<String, String> param = new HashMap<>();
        // The keyword is trimmed, so "  cat " is sent as "cat", together with the current page and
        // page size.
        param.put("keyword", mEditText_Seach.getText().toString().trim() + "");
        param.put("pageNo", mPageNo + "");
        param.put("pageSize", mPageSize + "");

        mPresenter.getSearchResult(param);
    }


    /**
     * The positive button runs the given listener. The negative button has no listener and only
     * closes the dialog.
     */
    private void showDialog(String msg, @NonNull DialogInterface.OnClickListener onClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SearchListActivity.this);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", onClick);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    //自定义接口的方法
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Example: load-more raises the page from 1 to 2 and fails, so it goes back to 1 and the
        // next load-more asks for page 2 again.
        if (mLoadingMore && mPageNo > 1) {
            mPageNo--;
        }
        mLoadingMore = false;
        ToastUtils.showToast(msg);
    }

    @Override
    public void onErrorCode(int code, String msg) {
    }

    @Override
    public void onFollow() {
    }

    /*
     * 搜索历史
     * */
    @Override
    public void onSuccess(List<SearchHistroyBean> beans) {
        // A null reply leaves the history as it is. Keywords are appended to mRecordList, so a
        // second reply adds to the entries already there.
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                mRecordList.add(beans.get(i).getKeyword());
            }
            LoadHisTroy();
        }
    }

    /*
     * 清除历史
     * */
    @Override
    public void onClearSuccess() {
        // The same list object is handed back and the adapter is notified so the tag layout
        // redraws empty. The adapter is null if history never loaded.
        mRecordList.clear();
        if (mRecordsAdapter != null) {
            mRecordsAdapter.setData(mRecordList);
            mRecordsAdapter.notifyDataChanged();
        }
        ToastUtils.showToast("删除成功");
    }

    @Override
    public void onSearchResultList(SearchResultBean bean) {
        // Cleared first so that a later showError cannot roll back a page whose reply has already
        // arrived.
        mLoadingMore = false;

        if (bean != null) {
            if (isSearch) {
                mAdapter.setList(bean.getRecords());
            } else {
                mAdapter.addData(bean.getRecords());
            }
            mAdapter.notifyDataSetChanged();
            Logger.d(records.toString());
        }
    }
}
