/*
 * Screen that links a phone number to an account signed in through a third party. The user asks
 * for a verification code, then posts the number and code as JSON; on success the number goes into
 * Constants.User_mobile and MainActivity opens. The skip button opens MainActivity without
 * binding. Both requests go through mPresenter.addDisposable with a BaseObserver, and a successful
 * code request starts a 60-second CountDownTimer that locks the code button until it runs out.
 */
package com.bradatec.qinliao.major.my.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @description :绑定第三方手机号
 */
public class BindNumberActivity extends BaseActivity implements BaseView {

    @BindView(R.id.mTv_title_toolbar)
    TextView mTv_title_toolbar;

    @BindView(R.id.tv_right_toolbar)
    TextView tv_right_toolbar;

    @BindView(R.id.mEditPhone)
    EditText mEditPhone;

    @BindView(R.id.mEditCode)
    EditText mEditCode;

    @BindView(R.id.mGetCode)
    TextView mGetCode;

    /**
     * Retrofit service shared by getCode and BindPhone; it is only assigned in initView, so
     * neither request may be made before that runs.
     */
    private ApiServer mApiServer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_number;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void initView() {
        // Fetched once per screen and reused for every request made here.
        mApiServer = ApiRetrofit.getInstance().getApiService();
        mTv_title_toolbar.setText("第三方绑定手机号");

        //右边功能按钮
        tv_right_toolbar.setText("跳过");
        tv_right_toolbar.setTextColor(getResources().getColor(R.color.color_gray99));
    }


    @Override
    protected void addListener() {
    }

    /**
     * The binding class routes clicks from all four views to this one handler, and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.iv_back_toolbar, R.id.mGetCode, R.id.tv_right_toolbar, R.id.mBTBind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                finish();
                break;
            // The screen finishes after starting MainActivity, so pressing back from the main
            // screen does not return here.
            case R.id.tv_right_toolbar:
                //直接进入大厅
                startActivity(new Intent(BindNumberActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.mGetCode:
                // The text is trimmed before the check, so a field holding only spaces counts as
                // empty and no request is sent.
                if (mEditPhone.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("手机号不能为空");
                    return;
                }
                getCode(mEditPhone.getText().toString().trim());
                break;
            case R.id.mBTBind:
                // Both fields must be non-empty after trimming. For example, phone " 123 " and
                // code "4567" become {"mobile":"123","code":"4567","clientType":"ANDROID"}.
                if (mEditPhone.getText().toString().trim().equals("") || mEditCode.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("参数不能为空");
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("mobile", mEditPhone.getText().toString().trim());
                hashMap.put("code", mEditCode.getText().toString().trim());
                hashMap.put("clientType", "ANDROID");
                BindPhone(hashMap);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to the toast.
        ToastUtils.showToast("" + msg);
    }


    @Override
    public void onErrorCode(int code, String msg) {

    }

    /**
     * Sends {"mobile": phone} as a UTF-8 JSON body. Only success starts the countdown; on error
     * the button stays enabled so the user can try again.
     */
    public void getCode(String phone) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobile", phone);
        String s = new Gson().toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        mPresenter.addDisposable(mApiServer.BindPhoneCode(body), new BaseObserver<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast("发送成功");
                cdTimer.start();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Runs 60000 ms in total and ticks every 1000 ms. It is created with the activity but only
     * started from getCode's success callback.
     */
    private CountDownTimer cdTimer = new CountDownTimer(60000, 1000) {
        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45500 ms left shows "45 s".
            mGetCode.setText(millisUntilFinished / 1000 + " s");
            // Disabling on every tick keeps the button locked for the whole countdown, even while
            // a request that restarts it is in flight.
            mGetCode.setEnabled(false);
            mGetCode.setTextColor(getResources().getColor(R.color.color_gray99));
        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {
            // Puts back the label, the enabled state and the violet colour so another code can be
            // requested.
            mGetCode.setText("获取验证码");
            mGetCode.setEnabled(true);
            mGetCode.setTextColor(getResources().getColor(R.color.color_violet));
        }
    };


    /**
     * Posts the map built in onClick as JSON. On success it stores the number and replaces this
     * screen with MainActivity.
     */
    public void BindPhone(HashMap<String, String> hashMap) {
        String s = new Gson().toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        mPresenter.addDisposable(mApiServer.BindPhoneNumber(body), new BaseObserver<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast("绑定成功");

                // Reads the field again when the response arrives rather than reusing the value
                // that was sent.
                Constants.User_mobile = mEditPhone.getText().toString().trim();
                startActivity(new Intent(BindNumberActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling first stops ticks that would otherwise touch views after the screen is
        // destroyed; the field is cleared only after the cancel.
        cdTimer.cancel();
        cdTimer = null;
    }
}
