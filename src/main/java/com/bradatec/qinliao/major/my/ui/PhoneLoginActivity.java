package com.bradatec.qinliao.major.my.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.my.presenter.PhoneLoginPresenter;
import com.bradatec.qinliao.major.my.view.PhoneLoginView;
import com.bradatec.qinliao.model.LoginBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.event.Event;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import butterknife.BindView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

/**
 * 手机号验证码登录
 */
public class PhoneLoginActivity extends BaseActivity<PhoneLoginPresenter> implements PhoneLoginView {
    @BindView(R.id.mETPhone)
    EditText mETPhone;
    @BindView(R.id.mTextAgreement)
    TextView mTextAgreement;
    @BindView(R.id.mETPassWord)
    EditText mETPassWord;
    @BindView(R.id.mTVGetCode)
    TextView mTVGetCode;
    @BindView(R.id.mCheckbox)
    CheckBox mCheckbox;

    private CountDownTimer mTimer;

    @Override
    protected PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initView() {
        setGoneTitle();
        mTextAgreement.setOnClickListener(v -> Utils.startWebView(this, Constants.USERSERVICEURL, "LOGIN"));
    }

    @Override
    protected void addListener() {
    }

    public void onClick(View view) {
        String mobile = mETPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.mTVGetCode:   //获取验证码
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                mPresenter.getCode(mobile);
                break;
            case R.id.mBtnLogin:    //登录
                if (!mCheckbox.isChecked()) {
                    ToastUtils.showToast("请先同意下方协议");
                    return;
                }
                String code = mETPassWord.getText().toString().trim();
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入手机号和验证码");
                    return;
                }
                mPresenter.MobileLogin(code, mobile);
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.mIVQQ:    //QQ授权
                Platform platform = ShareSDK.getPlatform(QQ.NAME);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("clientType", "ANDROID");
                        map.put("accessToken", platform.getDb().getToken());
                        map.put("openId", platform.getDb().getUserId());
                        map.put("imie", Constants.IMEI + "");
                        runOnUiThread(() -> mPresenter.QQLogin(map));
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        runOnUiThread(() -> ToastUtils.showToast("授权登录失败"));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        runOnUiThread(() -> ToastUtils.showToast("授权登录取消"));
                    }
                });
                platform.showUser(null);
                break;
            case R.id.mIVWeChat:    //微信授权
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showToast("您的设备未安装微信客户端");
                    return;
                }
                Constants.flag_wechat = 1;
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                api.sendReq(req);
                break;
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if ("WECHATLOGIN".equals(event.getType()) && Constants.flag_wechat == 1) {
            mPresenter.WeChatLogin("" + event.getContect());
        }
    }

    @Override
    public void CodeMsg() {
        ToastUtils.showToast("验证码已发送");
        mTVGetCode.setEnabled(false);
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTVGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTVGetCode.setEnabled(true);
                mTVGetCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void MobileLogin(LoginBean loginBean) {
        LoginActivity.LoginSuccess(this, loginBean);
    }

    @Override
    public void QQLoginSuccess(LoginBean loginBean) {
        LoginActivity.LoginSuccess(this, loginBean);
    }

    @Override
    public void WxLoginSuccess(LoginBean loginBean) {
        LoginActivity.LoginSuccess(this, loginBean);
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onErrorCode(int code, String msg) {
    }
}
