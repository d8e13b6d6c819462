package com.bradatec.qinliao.major.publicwidget;

import android.widget.LinearLayout;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.utils.AndroidInterface;
import com.just.agentweb.AgentWeb;

/**
 * 网页：加载 url，JS 通过 AndroidInterface 调用原生
 */
public class WebViewActivity extends BaseActivity<BasePresenter> {
    private AgentWeb mAgentWeb;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.mLLWeb), new LinearLayout.LayoutParams(-1, -1))
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, this, getIntent().getStringExtra("type")));
    }

    @Override
    protected void addListener() {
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
