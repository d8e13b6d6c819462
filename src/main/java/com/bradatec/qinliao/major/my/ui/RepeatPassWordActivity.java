/*
 * Asks the user to enter the youth-mode password a second time and compares it with the one passed
 * in the intent under "pwd". PassWordLayout reports the finished entry through onFinished. A
 * mismatch clears the input for another try. A match saves the password with SPUtil and starts
 * YouthModelActivity in a fresh task.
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
import com.bradatec.qinliao.custom.PassWordLayout;
import com.bradatec.qinliao.utils.SPUtil;
import com.bradatec.qinliao.utils.ToastUtils;

/**
 * 重复密码  青少年模式
 */
public class RepeatPassWordActivity extends BaseActivity {
    @BindView(R.id.mPWlayout)
    PassWordLayout mPWlayout;
    @BindView(R.id.iv_back_toolbar)
    RelativeLayout iv_back_toolbar;
    private String mLastPwd;

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Null if the previous screen sent no "pwd" extra; then every entry counts as a mismatch,
        // since equals(null) is false.
        mLastPwd = intent.getStringExtra("pwd");
        mPWlayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String s) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onFinished(String s) {
                if (!s.equals(mLastPwd)) {
                    ToastUtils.showToast("输入密码不一致");
                    mPWlayout.removeAllPwd();
                }else {
                    SPUtil.put(RepeatPassWordActivity.this,"YouthPwd","YouthPwd",s);
                    ToastUtils.showToast("已开启青少年模式");
                    Intent intent = new Intent(RepeatPassWordActivity.this, YouthModelActivity.class);
                    // NEW_TASK with CLEAR_TASK ends every activity in the current task, so back
                    // cannot return to the password screens. The youth extra of 1 goes to
                    // YouthModelActivity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("youth",1);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repeat_pass_word;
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
    public void showError(String message) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
