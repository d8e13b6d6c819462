/*
 * An about screen that shows the app name followed by its version code, with two rows that open
 * the user agreement and the privacy policy in a web view. No presenter is created, and the
 * BaseView callbacks do nothing.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.utils.Utils;

public class AboutAsActivity extends BaseActivity {

    @BindView(R.id.tv_code)
    TextView tvCode;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitleText("关于我们");
        // The name and code are joined with no separator, so a name "App" and code 12 show as
        // "App12".
        tvCode.setText(Utils.getAppName(this)+Utils.getVersionCode(this));
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode(int errorCode, String message) {

    }

    @OnClick({R.id.mRLPrivacyAgreement,R.id.mRLUserAgreement})
    public void onClick(View view) {
        // Each row opens its URL constant along with a tag string, "USERSERVICE" or
        // "PRIVACYPOLICY", that Utils.startWebView receives.
        switch (view.getId()) {
            case R.id.mRLUserAgreement:
                //用户服务协议
                Utils.startWebView(this, Constants.USERSERVICEURL, "USERSERVICE");
                break;
            case R.id.mRLPrivacyAgreement:
                //隐私政策
                Utils.startWebView(this, Constants.PRIVACYPOLICY, "PRIVACYPOLICY");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_as;
    }

    @Override
    protected void addListener() {

    }







}
