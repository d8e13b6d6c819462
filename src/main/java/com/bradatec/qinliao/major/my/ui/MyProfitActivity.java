/*
 * Shows the user's points and withdrawable money and lets them ask for a withdrawal. initView
 * fetches the earnings once through the presenter. The response fills both labels and switches the
 * withdraw button between a greyed, non-clickable under-review state and an active state. Clicks
 * on the toolbar text, the bind row and the button arrive in onClick, and the button posts a
 * withdrawal request that closes the screen on success. Failures of either request show only a
 * toast; the BaseView callbacks do nothing.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.EarningBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;

public class MyProfitActivity extends BaseActivity implements BaseView {
    @BindView(R.id.mBtnWithdrawal)
    Button mBtnWithdrawal;
    @BindView(R.id.tv_right_toolbar)
    TextView tv_right_toolbar;
    @BindView(R.id.mTVPoints)
    TextView mTVPoints;
    @BindView(R.id.mTVWithdrawable)
    TextView mTVWithdrawable;
    /**
     * Set in initView; getEarn and Apply both call through it, so they must not run before
     * initView.
     */
    private ApiServer mApiServer;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_profit;
    }

    @Override
    protected void initView() {
        setTitleText("收益");
        // Fetched before getEarn below, which needs it straight away.
        mApiServer = ApiRetrofit.getInstance().getApiService();
        tv_right_toolbar.setVisibility(View.VISIBLE);
        tv_right_toolbar.setText("提现记录");
        getEarn();
    }


    private void getEarn() {
        // The request and its observer are handed to the presenter, which keeps the subscription's
        // disposable.
        mPresenter.addDisposable(mApiServer.GetEarning(), new BaseObserver<EarningBean>(this) {
            @Override
            @RequiresApi(api = 23)
            public void onSuccess(EarningBean earningBean) {
                // For example, an integral of 120 and an integralMoney of 1.2 display as "120积分"
                // and "1.2元".
                mTVPoints.setText(earningBean.getIntegral() + "积分");
                mTVWithdrawable.setText(earningBean.getIntegralMoney() + "元");
                // While a withdrawal is under review the button is set non-clickable and grey;
                // otherwise clickable with white text and the purple background.
                if (earningBean.isInAuditingDraw()) {
                    mBtnWithdrawal.setClickable(false);
                    mBtnWithdrawal.setText("审核中");
                    mBtnWithdrawal.setTextColor(getColor(R.color.color_gray99));
                    mBtnWithdrawal.setBackgroundResource(R.drawable.bg_r27_eeeeee);
                } else {
                    mBtnWithdrawal.setClickable(true);
                    mBtnWithdrawal.setText("申请体现");
                    mBtnWithdrawal.setTextColor(getColor(R.color.colorWhite));
                    mBtnWithdrawal.setBackgroundResource(R.drawable.bg_r27_8920e0);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtils.showToast(e);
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
    public void onErrorCode(int errorCode, String errorMsg) {

    }

    @OnClick({R.id.tv_right_toolbar, R.id.mBtnWithdrawal,R.id.mRLBind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRLBind:
                startActivity(new Intent(this,BindBankActivity.class));
                break;
            case R.id.tv_right_toolbar:
                startActivity(new Intent(this, WithdrawalRecordActivity.class));
                break;
            case R.id.mBtnWithdrawal:
                // Sends the request with no arguments; the amount is not taken from this screen.
                Apply();
                break;
        }
    }

    private void Apply() {
        mPresenter.addDisposable(mApiServer.ApplyRecord(), new BaseObserver<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast("申请成功");
                // Closes only on success; on error the screen stays open, and its amounts are
                // never refreshed after the request.
                finish();
            }

            @Override
            public void onError(String e) {
                ToastUtils.showToast(e);
            }
        });
    }


}
