/*
 * Shows the user's two verification states, real-name and real-person, and sends a tap on either
 * row to the matching screen. initView creates the API service and calls getStatus, which asks the
 * server for both states, stores them in realNameAuth and realPeopleAuthStatus, and writes the
 * matching labels. onResume repeats that request so the labels refresh when the user returns from
 * another screen. onClick reads only the stored fields, so before the first response arrives it
 * acts on the defaults false and 0. For an unverified real-person state, requestPermissions checks
 * storage, microphone and camera access, and opens the video verification screen only when all
 * three are already held.
 */
package com.bradatec.qinliao.major.my.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.model.FindUserAuthStatusBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;

/**
 * description:我的认证
 **/
public class MyAuthenticationActivity extends BaseActivity {

    @BindView(R.id.mTVStatePersonal)
    TextView mTVStatePersonal;
    @BindView(R.id.mTVStateName)
    TextView mTVStateName;
    /**
     * Assigned in initView before the first getStatus call, which depends on it.
     */
    private ApiServer mApiServer;
    /**
     * Last real-name result from getStatus. It stays false until the first response, so a tap
     * before then opens AuthenticationActivity.
     */
    private boolean realNameAuth;
    /**
     * Read by onClick to choose the real-person target. It stays 0 until a response arrives, so an
     * early tap goes to the permission check.
     */
    private int realPeopleAuthStatus;//真人认证 0-未认证,1-审核中，2-已认证,3-认证失败
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_authentication;
    }

    @Override
    protected void initView() {

        setTitleText("我的认证");
        // This must be assigned before getStatus runs, because getStatus calls it immediately.
        mApiServer = ApiRetrofit.getInstance().getApiService();
        getStatus();
    }

    private void getStatus() {
        // The subscription is handed to the presenter through addDisposable. On success both
        // fields are stored alongside the labels, so later taps act on the same state that is
        // shown.
        mPresenter.addDisposable(mApiServer.FindUserAuthStatus(), new BaseObserver<FindUserAuthStatusBean>(this) {
            @Override
            public void onSuccess(FindUserAuthStatusBean bean) {
                realPeopleAuthStatus = bean.getRealPeopleAuthStatus();
                // A status outside 0 to 3 matches no case and leaves the label unchanged, although
                // the field still takes the new value.
                switch (bean.getRealPeopleAuthStatus()){
                    case 0:
                        mTVStatePersonal.setText("未认证");//点击进入视频认证页面
                        break;
                    case 1:
                        mTVStatePersonal.setText("审核中");//点击进入认证状态
                        break;
                    case 2:
                        mTVStatePersonal.setText("已认证");//进入认证状态
                        break;
                    case 3:
                        mTVStatePersonal.setText("认证失败");//进入认证状态
                        break;
                }
                realNameAuth = bean.isRealNameAuth();
                if (bean.isRealNameAuth()){
                    mTVStateName.setText("已认证");
                }else {
                    mTVStateName.setText("未认证");
                }
            }

            @Override
            public void onError(String s) {
                ToastUtils.showToast(s);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is guarded on the view being bound. Each return to this screen then
        // refetches both states, so a change made on a verification screen shows here.
        if (mTVStateName!=null){
            getStatus();
        }
    }

    @Override
    protected void addListener() {

    }

    /**
     * Both rows share this handler. The binding class routes their clicks here.
     */
    @OnClick({R.id.mRLRealName, R.id.mRLRealPersonal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRLRealName: //实名认证
                // When real-name verification is done, this opens the status screen with type
                // ReadName. Otherwise it opens AuthenticationActivity to start verification.
                if (realNameAuth){
                    Intent intent = new Intent(this,AuthenticationStatusActivity.class);
                    intent.putExtra("type","ReadName");//已实名认证
                    intent.putExtra("realNameAuth",realNameAuth);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(this,AuthenticationActivity.class));
                }
                break;
            case R.id.mRLRealPersonal:  //真人认证
                // States 1, 2 and 3 all open AuthenticationStatusActivity with type ReadPeople and
                // the current status, so that screen tells review, success and failure apart. Each
                // case first rewrites the label with the same text getStatus shows for that state.
                switch (realPeopleAuthStatus){
                    case 0:
                        requestPermissions(); //未认证
                        break;
                    case 1:
                        mTVStatePersonal.setText("审核中");//点击进入认证状态
                        Intent intents = new Intent(this, AuthenticationStatusActivity.class);
                        intents.putExtra("type", "ReadPeople");//正在审核
                        intents.putExtra("realPeopleAuthStatus",realPeopleAuthStatus);
                        startActivity(intents);
                        break;
                    case 2:
                        mTVStatePersonal.setText("已认证");//进入认证状态
                        Intent intent = new Intent(this, AuthenticationStatusActivity.class);
                        intent.putExtra("type", "ReadPeople");//真人认证
                        intent.putExtra("realPeopleAuthStatus",realPeopleAuthStatus);
                        startActivity(intent);
                        break;
                    case 3:
                        mTVStatePersonal.setText("认证失败");//进入认证状态
                        Intent intent1 = new Intent(this, AuthenticationStatusActivity.class);
                        intent1.putExtra("type", "ReadPeople");
                        intent1.putExtra("realPeopleAuthStatus",realPeopleAuthStatus);
                        startActivity(intent1);
                        break;
                }
                break;
        }
    }

    /**
     * Acts only at API level 21 and above. If any of the three permissions is missing, it requests all
     * three. If all are held, it confirms through checkPermission and opens
     * AuthenticationVideoActivity.
     */
    @SuppressLint("CheckResult")
    private void requestPermissions() {
        //系统版本不低于 Android 5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //判断是否有权限
            if (ActivityCompat.checkSelfPermission(MyAuthenticationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED||ActivityCompat.checkSelfPermission(MyAuthenticationActivity.this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED||ActivityCompat.checkSelfPermission(MyAuthenticationActivity.this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA);
            }else{
                Logger.d("%s is granted.", "获取到了权限");
                // Repeats the same three checks through PermissionUtils before starting the video
                // screen.
                if (MyAuthenticationActivity.this.checkPermission()) {
                    startActivity(new Intent(MyAuthenticationActivity.this, AuthenticationVideoActivity.class));
                }
            }
        }
    }
    @SuppressLint("CheckResult")
    private void requestEach(String ... permissions) {
        MyAuthenticationActivity activity = this;
        // RxPermissions emits one result per permission. After the last one, the video screen
        // opens once all three are granted.
        new RxPermissions(MyAuthenticationActivity.this).requestEach(permissions).subscribe(permission -> {
            if (permission.granted) {
                Logger.d("%s is granted.", permission.name);
                if (Manifest.permission.CAMERA.equals(permission.name) && activity.checkPermission()) {
                    startActivity(new Intent(MyAuthenticationActivity.this, AuthenticationVideoActivity.class));
                }
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied without "never ask again"
                Logger.d("%s is denied. More info should be provided.", permission.name);
            } else {
                // Denied with "never ask again"
                Logger.d("%s is denied.", permission.name);
                activity.checkPermission();
            }
        });
    }
    /**
     * Returns true only when camera, microphone and storage write are all granted. The checks run
     * in that order and stop at the first missing permission.
     */
    public boolean checkPermission(){
        if (!PermissionUtils.checkPermission(MyAuthenticationActivity.this,Manifest.permission.CAMERA)){
            return false;
        }
        if (!PermissionUtils.checkPermission(MyAuthenticationActivity.this,Manifest.permission.RECORD_AUDIO)){
            return false;
        }
        if (!PermissionUtils.checkPermission(MyAuthenticationActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            return false;
        }
        return true;
    }

    /**
     * The loading and error callbacks are left empty. getStatus reports its own errors with a
     * toast.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {

    }

}
