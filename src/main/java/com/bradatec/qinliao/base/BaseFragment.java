package com.bradatec.qinliao.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bradatec.qinliao.utils.AppManager;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UploadDialog;
import com.bradatec.qinliao.utils.event.Event;
import com.bradatec.qinliao.utils.event.EventBusUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 内容 getlayout() 外面包一层下拉刷新/上拉加载(默认关闭)
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P mPresenter;

    protected Context mContext;

    private Unbinder mUnbinder;
    private SmartRefreshLayout mRefreshLayout;
    private UploadDialog mProgressDialog;

    protected abstract P createPresenter();

    protected abstract int getlayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRefreshLayout = BaseActivity.newRefreshLayout(getContext(), getlayout(), this::Refresh, this::LoadMore);
        mUnbinder = ButterKnife.bind(this, mRefreshLayout);
        mPresenter = createPresenter();
        initView();
        initData();
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        return mRefreshLayout;
    }

    protected void setOpenRefre() {
        mRefreshLayout.setEnableRefresh(true);
    }

    protected void setOpenLoad() {
        mRefreshLayout.setEnableLoadMore(true);
    }

    protected void setCloseLoad() {
        mRefreshLayout.setEnableLoadMore(false);
    }

    protected void Refresh() {
    }

    protected void LoadMore() {
    }

    protected void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new UploadDialog(getActivity());
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void showtoast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * 按类名关闭正在运行的 Activity
     */
    protected void finishActivity(String className) {
        AppManager.getAppManager().finishActivity(className);
    }

    /**
     * 在当前 Fragment 所在的容器里打开另一个 Fragment,可返回
     */
    protected void forward(Fragment fragment, boolean hide) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        if (hide) {
            transaction.hide(this);
            transaction.add(getId(), fragment);
        } else {
            transaction.replace(getId(), fragment);
        }
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    protected void backward() {
        getParentFragmentManager().popBackStack();
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    protected void receiveEvent(Event event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideProgress();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
