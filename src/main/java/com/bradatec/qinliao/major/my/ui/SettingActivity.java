/*
 * Shows the settings menu: it sets its title and sends taps on four rows to logout or to other
 * screens. It has no presenter and makes no requests of its own; its only error handling is a
 * toast in showError.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;

/*
设置页面
*/
public class SettingActivity extends BaseActivity{

    @BindView(R.id.mRlLoginOut)
    RelativeLayout mRlLoginOut;


    @Override
    protected BasePresenter createPresenter() {
        // A null presenter is returned because this screen has no network work of its own.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitleText("设置");

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String s) {
        // Only this callback gives feedback; the other view callbacks do nothing.
        ToastUtils.showToast(s);
    }

    @Override
    public void onErrorCode(int i, String s) {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.mRlLoginOut, R.id.mAccountSecurity, R.id.mRLYouthModel, R.id.mRLAboutWe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRlLoginOut:
                // Logout is handed entirely to Utils.LoginOut with this activity as the context.
                Utils.LoginOut(this);
                break;
            case R.id.mAccountSecurity:
                    startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            case R.id.mRLYouthModel:
                Intent intent = new Intent(this, YouthModelActivity.class);
                // Passes the extra "youth" with value 2; its meaning is decided by
                // YouthModelActivity.
                intent.putExtra("youth", 2);
                startActivity(intent);
                break;
            case R.id.mRLAboutWe:
                startActivity(new Intent(this,AboutAsActivity.class));
                break;

            default:
                break;
        }
    }
}
