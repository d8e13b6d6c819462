/*
 * Shows the youth-mode status screen and hands off to the password screen. initView reads the
 * integer extra "youth" into flag and uses it to pick one of two sets of image and texts. The
 * button click passes the same flag on to YouthPassWordActivity, which uses it to choose between
 * entering a password and setting one. No presenter is built, so the loading and error callbacks
 * are left empty.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BasePresenter;

public class YouthModelActivity extends BaseActivity {
    @BindView(R.id.mBTYoung)
    Button mBTYoung;
    @BindView(R.id.mTVTitle)
    TextView mTVTitle;
    @BindView(R.id.mTVc)
    TextView mTVc;
    @BindView(R.id.mTVcc)
    TextView mTVcc;
    @BindView(R.id.mSD)
    SimpleDraweeView mSD;
    @BindView(R.id.iv_back_toolbar)
    RelativeLayout iv_back_toolbar;
    /**
     * Copy of the "youth" extra, kept so onClick forwards the same value that initView displayed;
     * 1 means the enabled state and any other value the disabled one.
     */
    private int flag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youth_model;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, as nothing on this screen uses a presenter.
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
        // A missing extra reads as 0 and so shows the disabled state.
        flag = getIntent().getIntExtra("youth", 0);
        if (flag == 1) {
            // In the enabled state the toolbar back control is hidden, which leaves the button as
            // the way forward from this screen.
            iv_back_toolbar.setVisibility(View.GONE);
            mSD.setImageResource(R.drawable.youthmodel_true);
            mBTYoung.setText("关闭青少年模式");
            mTVTitle.setText("青少年模式已开启");
            mTVc.setText("在青少年模式中，配聊平台将无法为您提供服务。");
            mTVcc.setText("");
        } else {
            mBTYoung.setText("开启青少年模式");
            mSD.setImageResource(R.drawable.youthmodel);
            mTVTitle.setText("青少年模式未开启");
            mTVc.setText("青少年模式是配聊为促进青少年健康成长做出的尝试，开启青少年模式后，未成年将无法使用配聊核心功能。");
            mTVcc.setText("开启青少年模式,需先设置独立密码,如忘记密码可联系客服找回。");
        }
    }


    @OnClick({R.id.mBTYoung})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBTYoung:
                // The password screen reads the same "youth" key, so flag 1 here opens it with its
                // enter-password texts.
                Intent intent = new Intent(this, YouthPassWordActivity.class);
                intent.putExtra("youth", flag);
                startActivity(intent);
                break;
        }
    }
}
