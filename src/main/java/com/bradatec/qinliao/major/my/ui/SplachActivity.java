/*
 * Launch screen that picks the first destination at once and then finishes itself. With no token
 * it opens login. With a token it opens profile completion while isResign is set, otherwise the
 * main screen, and in both of those cases it also sets the device id and runs the app config.
 * initView also stores the IMEI and starts a background request whose reply fills Constants.mIp. A
 * two-second countdown with a one-shot guard can also trigger the same routing through doSkip.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.base.MyApplication;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.utils.DeviceIdUtil;
import com.bradatec.qinliao.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplachActivity extends BaseActivity {
    /**
     * Guard flag read and set only by doSkip, so routing through doSkip happens at most once.
     */
    private boolean mIsSkip = false;
    /**
     * The countdown lasts 2000 ms with ticks every 1000 ms; ticks do nothing and only onFinish
     * routes.
     */
    private CountDownTimer cTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            doSkip();
        }
    };

    /**
     * The first call sets mIsSkip and routes; any later call does nothing.
     */
    private void doSkip() {
        if (!mIsSkip) {
            mIsSkip = true;
            skipJump();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splach;
    }


    public void skipJump() {
        // The flag is set before routing, on every branch.
        Constants.ISSPLACH = true;
        // An empty or null token means the user is not logged in, so login is opened.
        if (Constants.Token == "" || TextUtils.isEmpty(Constants.Token)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            //新注册用户先完善资料
            Log.d("YZSisResign", Constants.isResign + "");
            if (Constants.isResign) {
                startActivity(new Intent(this, SetGenderActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            // The device id and config run only on the logged-in path, after the next screen has
            // been requested.
            Constants.DEVICEID = DeviceIdUtil.getDeviceId(this);
            ((MyApplication) MyApplication.getmContext()).initConfig();
        }
        // The splash is finished on both branches, so back never returns to it.
        finish();
    }

    @Override
    protected void initView() {
        setGoneTitle();
        PicImmersionBar();
        // finish() inside skipJump does not end this method, so the IMEI and IP steps below still
        // run.
        skipJump();
        Constants.IMEI = Utils.getIMEI(this);
        getLoctIp();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void onErrorCode(int i, String s) {

    }

    @Override
    protected void addListener() {

    }

    /**
     * Empty override: back presses are ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }

    public void getLoctIp() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url("https://pv.sohu.com/cityjson?ie=utf-8").build();
        Call call = client.newCall(request);
        // enqueue runs the request on OkHttp's worker thread, so the callback writes Constants.mIp
        // off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Log.d("kwwl", "获取数据成功了");
                    Log.d("kwwl", "response.code()==" + response.code());
                    String result = response.body().string();
                    // Without an '=' in the body there is nothing to parse, so the callback
                    // returns early.
                    if (result.indexOf("=") < 0) {
                        return;
                    }
                    String jsonStr = result.substring(result.indexOf("="));
                    jsonStr = jsonStr.substring(1);
                    Logger.d(jsonStr + "");
                    try {
                        JSONObject obj = new JSONObject(jsonStr);
                        // getString throws JSONException if "cip" is missing; the catch prints it
                        // and leaves mIp unchanged.
                        Constants.mIp = obj.getString("cip");
                        Logger.d(Constants.mIp + "    ip");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Failed responses are closed, and onFailure ignores network errors, so mIp
                    // simply stays unset.
                    response.close();
                }
            }

        });
    }
}
