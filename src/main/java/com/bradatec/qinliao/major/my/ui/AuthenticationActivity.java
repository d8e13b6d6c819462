/*
 * Runs real-name verification in stages. First, the entered name and ID number are checked against
 * a remote consistency service over OkHttp; only a matching result calls sendRequest, which passes
 * the same details to the presenter. onSuccess then commits the details through the presenter and
 * starts the native RPVerify flow with the bean's token, committing again when the audit passes or
 * ends with code 3104. onSuccessCommit shows a toast and closes the screen.
 */
package com.bradatec.qinliao.major.my.ui;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.major.my.presenter.AuthenticationPressenter;
import com.bradatec.qinliao.major.my.view.AuthentiocationView;
import com.bradatec.qinliao.model.AuthenBean;
import com.bradatec.qinliao.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationActivity extends BaseActivity<AuthenticationPressenter> implements AuthentiocationView {


    @BindView(R.id.mTextIdCard_auth)
    EditText mTextIdCard_auth;
    @BindView(R.id.mTextName_auth)
    EditText mTextName_auth;
    @BindView(R.id.mTv_title_toolbar)
    TextView mTv_title_toolbar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected AuthenticationPressenter createPresenter() {
        return new AuthenticationPressenter(this);
    }

    @Override
    protected void addListener() {

    }

    @Override
    public void initView() {
        mTv_title_toolbar.setText("实名认证");
    }


    @OnClick({R.id.iv_back_toolbar, R.id.mButtonNext})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.mButtonNext:
                Authentication();
                break;
        }

    }

    // 阿里云姓名与身份证号一致性校验
    public void Authentication(){
        OkHttpClient client =new OkHttpClient();
        // Both inputs are trimmed before being sent as the form fields name and idcard.
        FormBody requestBody =new FormBody.Builder()
                .add("name",mTextName_auth.getText().toString().trim())
                .add("idcard",mTextIdCard_auth.getText().toString().trim())
                .build();
        Request re =new Request.Builder().post(requestBody)
                .url("http://checkone.market.alicloudapi.com/chinadatapay/1882")
                .addHeader("Authorization", "APPCODE" + " " + "YOUR_APPCODE")
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .build();
        // enqueue runs the call on OkHttp's worker threads, so neither callback below runs on the
        // main thread.
        client.newCall(re).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the worker thread. string() consumes it, so it is read
                // once and handed to the UI runnable as a final local.
                final String  responseBody =response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject =new JSONObject(responseBody);
                            // With code "10000", data.result decides the outcome: 1 toasts and
                            // continues to sendRequest, 2 shows the mismatch toast, and anything
                            // else shows a generic error. Any other code shows the response's
                            // message field.
                            if (jsonObject.getString("code").equals("10000")){
                                JSONObject jsonObjectData =jsonObject.getJSONObject("data");
                                int reason = jsonObjectData.getInt("result");
                                if (reason==1){
                                    ToastUtils.showToast("身份一致");
                                    sendRequest();
                                } else if (reason==2) {
                                    //姓名与身份证号不一致
                                   ToastUtils.showToast("不一致");
                                }else {
                                    ToastUtils.showToast("其他错误");
                                }
                            } else {
                                ToastUtils.showToast(""+jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key is only printed; the user sees no
                            // toast.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Passes the ID number as typed and the trimmed name to the presenter's sendRequest.
     */
    private void sendRequest() {
        HashMap<String, String> params=new HashMap<>();
        params.put("idcard", ""+ mTextIdCard_auth.getText().toString());
        params.put("realName", ""+mTextName_auth.getText().toString().trim());
        mPresenter.sendRequest(params);
    }

    @Override
    public void onSuccess(AuthenBean bean) {
        HashMap<String, String> params=new HashMap<>();
        params.put("idcard", ""+ mTextIdCard_auth.getText().toString());
        params.put("realName", ""+mTextName_auth.getText().toString().trim());
        mPresenter.CommitAuth(params);

        RPVerify.startByNative(this, bean.getToken(), new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, String s, String s1) {
                Log.e("YZS", "拿到值:"+auditResult.toString()+"   "+s+"  "+s1);
                // 认证通过
                if (auditResult == RPResult.AUDIT_PASS){
                    ToastUtils.showToast("认证成功");
                    HashMap<String, String> params=new HashMap<>();
                    params.put("idcard", ""+ mTextIdCard_auth.getText().toString());
                    params.put("realName", ""+mTextName_auth.getText().toString().trim());
                    mPresenter.CommitAuth(params);
                    Log.e("YZS", "认证通过："+s);
                } else if(auditResult == RPResult.AUDIT_FAIL){
                    // 认证不通过
                    Log.e("YZS", "认证不通过:"+s);
                } else if(auditResult == RPResult.AUDIT_NOT){
                    // 认证出现错误
                    Log.e("YZS", "认证出现错误:"+s);
                    if (s.equals("3104")){
                        HashMap<String, String> params=new HashMap<>();
                        params.put("idcard", ""+ mTextIdCard_auth.getText().toString());
                        params.put("realName", ""+mTextName_auth.getText().toString().trim());
                        mPresenter.CommitAuth(params);
                    }else {
                        ToastUtils.showToast("认证出现错误"+s);
                    }
                }
            }
        });
    }


    @Override
    public void showLoading() {
        // Loading callbacks use the base activity's progress indicator.
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }



    @Override
    public void showError(String errorMessage) {
        ToastUtils.showToast(""+errorMessage);
    }

    @Override
    public void onSuccessCommit() {
        ToastUtils.showToast("提交成功");
        finish();
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }
}
