/*
 * Shows one gender's square users in a RecyclerView, 20 per request, with pull-to-refresh and
 * load-more. When isGift is set, the user can tick several users and confirm with a button. Ticked
 * records collect in mRecordsDTOList; confirming writes them as JSON under the
 * squareUserList/squareUserListChecked preference and closes the host activity. A saved selection
 * read into sp is merged back in and used to pre-check matching rows, both at setup and whenever
 * SquareUserPresenter delivers a page through squareUser. pageNo is the shared cursor: refresh
 * resets it to 1, and squareUser uses it to decide between replacing and appending.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.major.msg.adapter.SquareUserAdapter;
import com.bradatec.qinliao.major.msg.presenter.SquareUserPresenter;
import com.bradatec.qinliao.major.msg.view.SquareUserView;
import com.bradatec.qinliao.model.SquareUserBean;
import com.bradatec.qinliao.utils.SPUtil;
import com.bradatec.qinliao.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SquareUserListFragment extends BaseFragment<SquareUserPresenter> implements SquareUserView {
    @BindView(R.id.mRVList)
    RecyclerView mRVList;
    @BindView(R.id.btn_gift)
    Button btn_gift;
    @BindView(R.id.mSR)
    SmartRefreshLayout mSR;

    private LinearLayoutManager linearLayoutManager;
    private String channelName;
    private int firstVisibleItem;
    private int lastVisibleItem;
    private int mPosition;
    private CountDownTimer mTimer;
    private int visibleCount;

    /**
     * Page cursor shared by the listeners and squareUser. A value of 1 means the next delivered
     * page replaces the list; any higher value means it is appended.
     */
    private int pageNo = 1;
    private String gender = "woman";
    private SquareUserAdapter squareUserAdapter;
    SquareUserBean beans = new SquareUserBean();
    /**
     * Records the user has ticked, plus any restored from sp. The list outlives the view until
     * onDestroyView clears it.
     */
    public List<SquareUserBean.RecordsDTO> mRecordsDTOList = new ArrayList<>();
    boolean isGift;
    String sp;
    private LocalBroadcastManager mLocalBroadcastManager;

    public static SquareUserListFragment getiniturl(String url, boolean isGift) {
        SquareUserListFragment squareUserListFragment = new SquareUserListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGift", isGift);
        bundle.putString("channelName", url);
        squareUserListFragment.setArguments(bundle);
        return squareUserListFragment;

    }

    @Override
    protected SquareUserPresenter createPresenter() {
        return new SquareUserPresenter(this);
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_square_user_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mSR.setEnableLoadMore(true);//开启加载
        mSR.setEnableRefresh(true);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        mSR.setRefreshHeader(classicsHeader);
        mSR.setRefreshFooter(classicsFooter);
        channelName = getArguments().getString("channelName");
        isGift = getArguments().getBoolean("isGift");
        if(isGift){
            btn_gift.setVisibility(View.VISIBLE);
        }else {
            btn_gift.setVisibility(View.GONE);
        }
        sp =SPUtil.getString(getActivity(), "squareUserList", "squareUserListChecked", "");
        // The confirm button looks unchecked only while nothing is ticked and no saved selection
        // exists. One ticked row or a non-empty sp is enough for the checked look.
        if (mRecordsDTOList.size() <= 0 && TextUtils.isEmpty(sp)) {
            btn_gift.setBackgroundResource(R.drawable.btn_sure_unchecked);
        } else {
            btn_gift.setBackgroundResource(R.drawable.btn_sure_checked);
        }
        btn_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                distinct(mRecordsDTOList);
                // Duplicates, as judged by RecordsDTO equality, are dropped before saving. A
                // record that was both restored from sp and ticked again is therefore written
                // once.
                SPUtil.putString(getActivity(), "squareUserList", "squareUserListChecked", new Gson().toJson(distinct(mRecordsDTOList)));
                getActivity().finish();
            }
        });
        // Only the exact title 女神 selects woman; every other title, 男神 included, selects man.
        if (channelName.equals("女神")) {
            gender = "woman";
        } else {
            gender = "man";
        }
        // The first request asks for page 1 with 20 records, and its result arrives through
        // squareUser.
        mPresenter.getSquareList(gender, pageNo, 20);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRVList.setLayoutManager(linearLayoutManager);
        mRVList.setItemAnimator(new DefaultItemAnimator());
        if (!TextUtils.isEmpty(sp)) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<SquareUserBean.RecordsDTO>>() {
            }.getType();
            // Turns the saved JSON back into RecordsDTO objects. They join mRecordsDTOList so that
            // confirming without changes keeps them.
            List<SquareUserBean.RecordsDTO> tagsBeans = gson.fromJson(sp, type);
            mRecordsDTOList.addAll(tagsBeans);
            distinct(mRecordsDTOList);

            // Unless squareUser has already replaced beans, it is the empty SquareUserBean from
            // the field initializer and its records may be null. The guard skips marking in that
            // case.
            if (tagsBeans != null && beans.getRecords() != null) {
                for (SquareUserBean.RecordsDTO tagsBean : tagsBeans) {
                    for (int i = 0; i < beans.getRecords().size(); i++) {
                        // Rows are matched to saved entries by userId. A match is only ever set
                        // checked here, never unchecked.
                        if (beans.getRecords().get(i).getUserId() == tagsBean.getUserId()) {
                            beans.getRecords().get(i).setCheck(true);
                        }
                    }

                }
            }
        }

        squareUserAdapter = new SquareUserAdapter(R.layout.layout_squareuser_item, isGift, beans.getRecords());
        mRVList.setAdapter(squareUserAdapter);
        squareUserAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                distinct(mRecordsDTOList);
                // The adapter holds every loaded page, beans only the latest one
                SquareUserBean.RecordsDTO item = squareUserAdapter.getData().get(position);
                // Flips the row's check flag and keeps mRecordsDTOList in step: unticking removes
                // the equal record, and ticking appends it.
                if (item.isCheck()) {
                    item.setCheck(false);
                    mRecordsDTOList.remove(item);
                } else {
                    item.setCheck(true);
                    mRecordsDTOList.add(item);

                }
                if (mRecordsDTOList.size() <= 0 && TextUtils.isEmpty(sp)) {
                    btn_gift.setBackgroundResource(R.drawable.btn_sure_unchecked);
                } else {
                    btn_gift.setBackgroundResource(R.drawable.btn_sure_checked);
                }
                // Rebinds only the tapped row, so its checked state redraws without refreshing the
                // whole list.
                squareUserAdapter.notifyItemChanged(position);
            }
        });

        mSR.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after a refresh pageNo is 1. The first load-more asks for page 2,
                // and squareUser appends those records.
                pageNo += 1;
                mPresenter.getSquareList(gender, pageNo, 20);
                // The footer animation ends after 200 ms, independent of when squareUser receives
                // the page.
                mSR.finishLoadMore(200);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next delivered page replace the adapter's whole list.
                pageNo = 1;
                mPresenter.getSquareList(gender, pageNo, 20);
                mSR.finishRefresh(200);
            }
        });

    }

    private int COMMUNITYFRAGMENT = 2;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Presenter errors surface only as a toast; the list and pageNo are left as they were.
        ToastUtils.showToast(msg);
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void squareUser(SquareUserBean list) {
        // A page with no records is ignored, so an empty load-more leaves the list unchanged.
        if (list.getRecords().size() > 0) {
            beans = list;

            // The saved selection is applied to each delivered page, so saved users stay ticked on
            // every page that contains them.
            if (!TextUtils.isEmpty(sp)) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<SquareUserBean.RecordsDTO>>() {
                }.getType();
                List<SquareUserBean.RecordsDTO> tagsBeans = gson.fromJson(sp, type);
                for (SquareUserBean.RecordsDTO tagsBean : tagsBeans) {
                    for (int i = 0; i < beans.getRecords().size(); i++) {
                        if (beans.getRecords().get(i).getUserId() ==
                                tagsBean.getUserId()) {
                            beans.getRecords().get(i).setCheck(true);
                        }
                    }

                }
            }
            // pageNo still holds the requested page number. Page 1 replaces the adapter's list,
            // and later pages are appended to it.
            if (pageNo == 1) {
                squareUserAdapter.setList(beans.getRecords());
            } else {
                squareUserAdapter.addData(beans.getRecords());
            }

        }
    }

    /**
     * Returns a new list with duplicates removed according to RecordsDTO's equals and hashCode,
     * leaving the input unchanged. Null or empty input yields an empty list, and the order follows
     * the HashSet rather than the input.
     */
    public static List<SquareUserBean.RecordsDTO> distinct(List<SquareUserBean.RecordsDTO> dataList) {
        boolean isNotEmpty = dataList != null && dataList.size() > 0;
        List<SquareUserBean.RecordsDTO> result = new ArrayList<>();
        if (isNotEmpty) {
            Set<SquareUserBean.RecordsDTO> set = new HashSet<>();
            set.addAll(dataList);
            result.addAll(set);
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view inside the pager, so the ticked list is
        // emptied here. A rebuilt view then starts again from the saved selection only.
        mRecordsDTOList.clear();
    }
}
