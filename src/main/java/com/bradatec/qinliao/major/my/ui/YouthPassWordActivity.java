/*
 * Collects a four-digit youth-mode password and acts on it according to the "youth" extra.
 * initView stores that extra in flag, sets the title and hint texts, and registers a listener on
 * the PassWordLayout. When entry completes, onFinished takes one of two paths. With flag 2 it
 * forwards the digits to RepeatPassWordActivity. Otherwise it checks them against the password
 * kept through SPUtil and, on a match, clears that password and restarts at MainActivity.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.custom.PassWordLayout;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.utils.SPUtil;
import com.bradatec.qinliao.utils.ToastUtils;

public class YouthPassWordActivity extends BaseActivity {

    @BindView(R.id.mPWlayout)
    PassWordLayout mPWlayout;
    @BindView(R.id.mTVTi)
    TextView mTVTi;
    @BindView(R.id.mTVCon)
    TextView mTVCon;
    /**
     * Read once in initView and checked again in onFinished, so both steps use the value the
     * screen was opened with.
     */
    private int flag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youth_pass_word;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void addListener() {

    }

    @Override
    public void initView() {
        flag = getIntent().getIntExtra("youth", 0);
        // Only 1 selects the enter-password texts; every other value, including the default 0,
        // shows the set-password texts.
        if (flag == 1) {
            mTVTi.setText("输入密码");
            mTVCon.setText("退出青少年模式需要输入独立的四位数密码");
        } else {
            mTVTi.setText("设置密码");
            mTVCon.setText("启动青少年模式需要先设置独立的四位数密码");
        }
        mPWlayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {

            }

            @Override
            public void onFinished(String pwd) {
                // Only the value 2 takes this path: the digits travel on in the "pwd" extra, and
                // nothing is saved here.
                if (flag == 2) {
                    Intent intent1 = new Intent(YouthPassWordActivity.this, RepeatPassWordActivity.class);
                    intent1.putExtra("pwd", pwd);
                    startActivity(intent1);
                } else {
                    // Reads under the same name and key that the put below writes; the cast relies
                    // on SPUtil returning a String when given a String default.
                    String youthPwd = (String) SPUtil.get(YouthPassWordActivity.this, "YouthPwd", "YouthPwd", "");
                    // A match both unlocks and clears: the stored password is overwritten with an
                    // empty string before leaving this screen.
                    if (youthPwd.equals(pwd)) {
                        SPUtil.put(YouthPassWordActivity.this, "YouthPwd", "YouthPwd", "");
                        ToastUtils.showToast("关闭成功");
                        Intent mit = new Intent(YouthPassWordActivity.this, MainActivity.class);
                        // CLEAR_TASK together with NEW_TASK drops the activities already in the
                        // task, this one among them, so MainActivity starts fresh.
                        mit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mit);
                    } else {
                        // On a mismatch only a toast is shown, and this screen stays open.
                        ToastUtils.showToast("密码错误");
                    }
                }
            }

            @Override
            public void onNull() {

            }
        });
    }

    @OnClick({R.id.iv_back_toolbar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_toolbar:
                // Closes this screen and returns to whatever started it, without touching the
                // stored password.
                finish();
                break;
        }
    }


}
