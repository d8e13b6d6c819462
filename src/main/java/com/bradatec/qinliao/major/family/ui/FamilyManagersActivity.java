/*
 * A family-management screen that sets its title, reads a type extra, gives the list a vertical
 * layout and creates a row adapter; createPresenter returns null, so it has no presenter.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.model.FamilyDetailBean;

import org.jetbrains.annotations.NotNull;

public class FamilyManagersActivity extends BaseActivity {
    @BindView(R.id.mRVList)
    RecyclerView mRVList;
    private RvListAdapter rvListAdapter;

    @Override
    protected void addListener() {
    }


    @Override
    protected void initView() {
        setTitleText("家族管理");
        // Switching on a String throws NullPointerException when the type extra is absent; the
        // SHAIKH and USER cases take no action.
        switch (getIntent().getStringExtra("type")) {
            case "SHAIKH":

                break;
            case "USER":

                break;
        }


        mRVList.setLayoutManager(new LinearLayoutManager(this));
        rvListAdapter = new RvListAdapter(R.layout.layout_family_manager_set);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_managers;
    }


    @OnClick({R.id.btn_verifty})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * Uses the same row layout as FamilyManagerSetActivity; convert leaves each row view
     * unchanged.
     */
    class RvListAdapter extends BaseQuickAdapter<FamilyDetailBean.ClanMemberInfosBean, BaseViewHolder> {

        public RvListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, FamilyDetailBean.ClanMemberInfosBean dataBean) {
        }
    }

    @Override
    public void showError(String string) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
