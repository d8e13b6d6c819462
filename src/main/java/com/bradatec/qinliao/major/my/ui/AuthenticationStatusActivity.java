/*
 * Shows the outcome of an identity check passed in through the launching Intent, and lets the user
 * retry a failed real-person check on the video capture screen. initView reads the "type" extra.
 * "ReadName" shows a fixed success state. Any other value reads an integer status, and 1, 2 or 3
 * choose the image, text and button visibility. The retry button runs requestPermissions, which
 * asks for camera, microphone and storage through RxPermissions and opens
 * AuthenticationVideoActivity, closing this screen, only when all three are held.
 */
package com.bradatec.qinliao.major.my.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BasePresenter;

public class AuthenticationStatusActivity extends BaseActivity {
    @BindView(R.id.sd_status)
    SimpleDraweeView sd_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.btn)
    Button btn;
    private String type;
    private boolean realNameAuth;
    private int realPeopleAuthStatus;
    private int permissions = 0;


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created because this screen makes no network calls.
        return null;
    }
    @Override
    protected void initView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // The "ReadName" branch hides the button, so the permission flow can start only from the
        // other branch.
        if (type.equals("ReadName")){
            setTitleText("实名认证");
            realNameAuth = intent.getBooleanExtra("realNameAuth", false);
            tv_status.setText("认证成功");
            btn.setVisibility(View.GONE);
            sd_status.setImageResource(R.drawable.authentication_right);
        }else {
            setTitleText("实人认证");
            realPeopleAuthStatus = intent.getIntExtra("realPeopleAuthStatus", 0);
            // A status other than 1, 2 or 3, including the default 0 when the extra is absent,
            // matches no case and leaves the text, image and button as the layout inflated them.
            switch (realPeopleAuthStatus){
                case 1:
                    btn.setVisibility(View.GONE);
                    tv_status.setText("认证成功");
                    tv_status.setText("审核中\n工作人员会尽快处理");
                    sd_status.setImageResource(R.drawable.authentication_wait);
                    break;
                case 2:
                    btn.setVisibility(View.GONE);
                    tv_status.setText("认证通过");
                    sd_status.setImageResource(R.drawable.authentication_right);
                    break;
                case 3:
                    // Status 3 is the only case that shows the button, and the button is the only
                    // way from here to the video screen.
                    btn.setVisibility(View.VISIBLE);
                    tv_status.setText("认证失败\n具体原因请联系客服");
                    sd_status.setImageResource(R.drawable.authentication_x);
                    break;
            }
        }



        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions();

            }
        });
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // The whole flow runs only above API 21, so on API 21 and below a tap on the button has no
        // effect.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // If even one of the three permissions is missing, all three are requested again, and
            // ones already held come back as granted without a dialog.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // After the request the video screen opens once all three are granted.
                new RxPermissions(this)
                        .requestEach(
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .subscribe(new io.reactivex.functions.Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                // requestEach emits one result per name in the order asked, so
                                // storage arrives last. Starting the video screen only on the
                                // storage result, after checkPermission re-checks all three, opens
                                // it at most once per request.
                                if (permission.granted) {
                                    permissions += 1;
                                    Logger.d("%s is granted.", permission.name);
                                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)
                                            && checkPermission()) {
                                        Intent intent = new Intent(AuthenticationStatusActivity.this, AuthenticationVideoActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else if (!permission.shouldShowRequestPermissionRationale) {
                                    checkPermission();
                                }
                            }
                        });

            } else {
                // All three permissions are already held, so no dialog appears and the video
                // screen opens right after one more check.
                Logger.d("%s is granted.", "获取到了权限");
                if (checkPermission()){
                    Intent intent = new Intent(AuthenticationStatusActivity.this, AuthenticationVideoActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }
    /**
     * Checks camera, then microphone, then storage, and returns false at the first one
     * PermissionUtils reports as missing. true means all three passed.
     */
    public boolean checkPermission() {
        if (!PermissionUtils.checkPermission(this, Manifest.permission.CAMERA))
            return false;
        if (!PermissionUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO))
            return false;
        if (!PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return false;
        return true;
    }

    @Override
    protected void addListener() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_status;
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }
}
