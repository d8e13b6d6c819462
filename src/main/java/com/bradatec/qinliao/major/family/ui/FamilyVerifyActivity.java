/*
 * Shows a paged list of family join records and lets the user reject or pass one record, or pass
 * every ticked record at once. initView sets up the list, the per-row click handling and the
 * select-all box, then asks the presenter for page 1 of 20. The presenter answers through
 * auditFamily, showError, verifyFamily and verifyFamilyList. pageNo and mLoadingMore are shared by
 * the refresh listener, auditFamily and showError, so a failed load-more rolls the page counter
 * back. Selection is kept in each RecordsBean's select flag, which the adapter reads when binding
 * a row and the batch button reads when collecting ids.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.major.family.presenter.FamilyVerityPresenter;
import com.bradatec.qinliao.major.family.view.FamilyVerifyView;
import com.bradatec.qinliao.model.FamilyVerifyBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 加入家族审核
 */
public class FamilyVerifyActivity extends BaseActivity<FamilyVerityPresenter> implements FamilyVerifyView {
    @BindView(R.id.mRVList)
    RecyclerView mRVList;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.mSR)
    SmartRefreshLayout mSR;
    /**
     * Current page. auditFamily replaces the list while this is 1 or less and appends once it is
     * higher.
     */
    private int pageNo = 1;
    /**
     * Set only by onLoadMore and cleared by auditFamily or showError, so showError rolls back only
     * a failed load-more and leaves failed refreshes alone.
     */
    private boolean mLoadingMore = false;
    FamilyVerifyAdapter familyVerifyAdapter;
    @BindView(R.id.btn_verifty)
    Button btn_verifty;
    @BindView(R.id.cb_all_verify)
    CheckBox cb_all_verify;
    List<FamilyVerifyBean.RecordsBean> mList = new ArrayList<>();
    List<FamilyVerifyBean.RecordsBean> recordsDTOList = new ArrayList<>();

    @Override
    protected FamilyVerityPresenter createPresenter() {
        return new FamilyVerityPresenter(this);
    }

    @Override
    public void verifyFamilyList(Object t) {
        finish();
    }

    @Override
    protected void initView() {
        setGoneTitle();
        initSR();
        linearLayoutManager = new LinearLayoutManager(this);
        mRVList.setLayoutManager(linearLayoutManager);
        mRVList.setItemAnimator(new DefaultItemAnimator());
        familyVerifyAdapter = new FamilyVerifyAdapter(R.layout.layout_family_verify);
        mRVList.setAdapter(familyVerifyAdapter);
        // Every request uses 20 as the page size, so page numbers from refresh and load-more cover
        // the same slices.
        mPresenter.getVerifyList(pageNo, 20);
        // onItemChildClick fires only for views registered here.
        familyVerifyAdapter.addChildClickViewIds(R.id.iv_verify_no, R.id.iv_verify_yes, R.id.cb_verify);
        familyVerifyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_verify_no:
                        //不同意
                        mPresenter.getVerifyFamily("REJECTED", familyVerifyAdapter.getData().get(position).getRecordId() + "");
                        break;
                    case R.id.iv_verify_yes:
                        //同意
                        mPresenter.getVerifyFamily("PASSED", familyVerifyAdapter.getData().get(position).getRecordId() + "");
                        break;
                    case R.id.cb_verify:
                        // The bean's flag is toggled rather than read from the CheckBox, because
                        // convert rebuilds the box from this flag on the next redraw.
                        if (familyVerifyAdapter.getData().get(position).isSelect()) {
                            familyVerifyAdapter.getData().get(position).setSelect(false);
                        }else {
                            familyVerifyAdapter.getData().get(position).setSelect(true);
                        }

                        break;
                    default:
                        break;
                }
                // Runs after every branch, so convert re-syncs each row's checkbox with its bean.
                familyVerifyAdapter.notifyDataSetChanged();
            }
        });

        // Only rows already loaded are ticked or unticked; rows appended by a later page keep
        // whatever flag they arrive with.
        cb_all_verify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    System.out.println("--------1---===");
                    for (FamilyVerifyBean.RecordsBean dataBean : familyVerifyAdapter.getData()) {
                        dataBean.setSelect(true);
                    }
                    familyVerifyAdapter.notifyDataSetChanged();
                }else {
                    System.out.println("--------2---===");
                    mList.clear();
                    for (FamilyVerifyBean.RecordsBean dataBean : familyVerifyAdapter.getData()) {
                        dataBean.setSelect(false);
                    }
                    familyVerifyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initSR() {
        mSR.setRefreshHeader(new ClassicsHeader(this));
        mSR.setRefreshFooter(new ClassicsFooter(this));
        mSR.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request, and showError gives it back if
                // the load fails.
                pageNo++;
                mLoadingMore = true;
                mPresenter.getVerifyList(pageNo, 20);
                // The footer closes after 200 ms whether or not the response has arrived.
                mSR.finishLoadMore(200);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes auditFamily replace the list instead of appending to it.
                pageNo = 1;
                mPresenter.getVerifyList(pageNo, 20);
                mSR.finishRefresh(200);
            }
        });
    }

    @Override
    protected void addListener() {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_family_verify;
    }


    @OnClick({R.id.btn_verifty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verifty:
                // Holds the record ids of every ticked row, in list order.
                List<String> strings = new ArrayList<>();


                for (FamilyVerifyBean.RecordsBean dataBean : familyVerifyAdapter.getData()) {
                    if (dataBean.isSelect()) {
                        strings.add(dataBean.getRecordId() + "");
                    }
                }

                // With nothing ticked, only a toast is shown and no request is sent.
                if (strings.size() == 0) {
                    ToastUtil.toastShortMessage("请先勾选");
                } else {
                    // The batch action always uses PASSED; on success verifyFamilyList closes the
                    // screen.
                    mPresenter.getVerifyFamilyList("PASSED", strings);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        // Example: a load-more moves pageNo from 2 to 3 and then fails, so this sets it back to 2
        // and the next pull asks for page 3 again. The pageNo > 1 guard keeps it from falling
        // below 1.
        if (mLoadingMore && pageNo > 1) {
            pageNo--;
        }
        mLoadingMore = false;
        ToastUtils.showToast(msg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void auditFamily(FamilyVerifyBean familyVerifyBean) {
        // Cleared so a later error cannot roll back a page that has already loaded.
        mLoadingMore = false;
        // The first page replaces the list, later pages are appended
        if (pageNo <= 1) {
            familyVerifyAdapter.setList(familyVerifyBean.getRecords());
        } else {
            familyVerifyAdapter.addData(familyVerifyBean.getRecords());

        }
    }

    @Override
    public void verifyFamily(Object t) {
        // If the box was ticked, this fires its listener, which clears every row's flag.
        cb_all_verify.setChecked(false);
        // Page 0 still passes the pageNo <= 1 check in auditFamily, so the reloaded result
        // replaces the list. A later load-more then asks for page 1.
        pageNo = 0;
        mPresenter.getVerifyList(pageNo, 20);
    }


    /**
     * Binds one RecordsBean per row of layout_family_verify; it is an inner class because
     * getContext and the click ids are used together with the activity.
     */
    class FamilyVerifyAdapter extends BaseQuickAdapter<FamilyVerifyBean.RecordsBean, BaseViewHolder> {


        public FamilyVerifyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, FamilyVerifyBean.RecordsBean dataBean) {
            // For a null bean the recycled row keeps whatever it showed before.
            if (dataBean != null) {
                ImageView mIVPhoto = baseViewHolder.getView(R.id.iv_photo);
                // Loads the avatar cropped to a circle, showing iv_placeholder while loading and
                // iv_error on failure.
                Glide.with(getContext())
                        .load(dataBean.getUserAvatarUrl())
                        .placeholder(R.drawable.iv_placeholder)
                        .error(R.drawable.iv_error)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mIVPhoto);

                mIVPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's user id to Utils.StartPersonal.
                        Utils.StartPersonal(getContext(), dataBean.getUserId());
                    }
                });
                ((TextView) baseViewHolder.findView(R.id.tv_name)).setText(dataBean.getUserName());
                ((TextView) baseViewHolder.findView(R.id.tv_desc)).setText("");
                ImageView iv_verify_no = baseViewHolder.findView(R.id.iv_verify_no);
                ImageView iv_verify_yes = baseViewHolder.findView(R.id.iv_verify_yes);
                CheckBox cb_verify = baseViewHolder.findView(R.id.cb_verify);
                // Set on every bind because rows are recycled; without it a reused row would show
                // the previous record's tick.
                if (dataBean.isSelect()) {
                    cb_verify.setChecked(true);

                }else {
                    cb_verify.setChecked(false);

                }

            }


        }
    }

}
