/*
 * Hosts the member list screen. It sets the page title, reads the isGift extra (false when absent)
 * and places a SquareUserFragment carrying that flag into the FrameLayout container. It has no
 * presenter, and its loading and error callbacks do nothing.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BasePresenter;

public class SquareUserActivity extends BaseActivity  {
    @BindView(R.id.FrameLayout)
    FrameLayout FrameLayout;
    @BindView(R.id.btn_gift)
    Button btn_gift;
    private boolean isGift;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_square_user;
    }

    @Override
    protected void initView() {
        setTitleText("成员列表");
        isGift = getIntent().getBooleanExtra("isGift",false);
        btn_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity's own gift button only closes the screen.
                finish();
            }
        });
        // commitAllowingStateLoss lets the replace go through even after state was saved. The cost
        // is that the transaction may not be restored.
        getSupportFragmentManager().beginTransaction().replace(FrameLayout.getId(),SquareUserFragment.newInstance("",isGift)).commitAllowingStateLoss();

    }

    @Override
    protected void addListener() {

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
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }
}
