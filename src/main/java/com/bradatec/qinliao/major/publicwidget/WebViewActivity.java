/*
 * Hosts a web page inside AgentWeb and lets the page drive the app. The url, title and a type
 * string come from the launching intent. The login token goes into a cookie for the page's
 * address, and an AndroidInterface object is exposed to the page's script. Script actions come
 * back as events in receiveEvent, where only the resumed page acts: it closes the page, opens
 * other screens or web pages, requests a withdrawal, saves an image or shows a sign-in reward.
 * Activity pause, resume and destroy are forwarded to the web view's own lifecycle.
 */
package com.bradatec.qinliao.major.publicwidget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.webkit.CookieManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.my.ui.MyAuthenticationActivity;
import com.bradatec.qinliao.major.my.ui.PersonaldataActivity;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.utils.AndroidInterface;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.dialog.ShowSignRewardDialog;
import com.bradatec.qinliao.utils.event.Event;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.just.agentweb.AgentWeb;

/**
 * 网页：加载 url，JS 通过 AndroidInterface 调用原生
 */
public class WebViewActivity extends BaseActivity<BasePresenter> {
    private AgentWeb mAgentWeb;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        // 网页向服务端的请求经 cookie 带上登录 token
        CookieManager.getInstance().setCookie(getIntent().getStringExtra("url"), "token=" + Constants.Token);
        // The token cookie is set just above, before go() loads the url, so the page's first
        // request already carries the token that Constants.Token holds at that moment. The -1 by
        // -1 layout params are Android's match parent, so the web view fills the container.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.mLLWeb), new LinearLayout.LayoutParams(-1, -1))
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
        // Scripts reach the AndroidInterface under the name "android"; it receives the AgentWeb
        // instance, this activity and the intent's type extra.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, this, getIntent().getStringExtra("type")));
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 网页经 AndroidInterface 发出的事件（回到主页的缘分标签由 MainActivity 切换）
     */
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // 事件不带发送的页面，只由前台的网页处理，下面的网页不动
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        // Event types not listed below are ignored.
        switch (event.getType()) {
            case "H5GOBACK":
                // back() steps back in the page's history and returns false when there is nothing
                // to go back to; only then does the activity close.
                if (!mAgentWeb.back()) {
                    finish();
                }
                break;
            case "CLOSEALERT":
            case "CallActionTaskHomePage":
                finish();
                break;
            case "CallActionTaskSetUserInfo":
                startActivity(new Intent(this, PersonaldataActivity.class));
                break;
            case "CallActionTaskInviteFriend":
                // Invitation and task pages are opened through Utils.startWebView, each with its
                // own type string.
                Utils.startWebView(this, Constants.InvitationUrl, "INVITTATION");
                break;
            case "CallActionTaskRealityAuth":
                startActivity(new Intent(this, MyAuthenticationActivity.class));
                break;
            case "CallActionTaskCenterSign":
                Utils.startWebView(this, Constants.TaskUrl, "TASK");
                break;
            case "CALLWITHDRAW":
                // 拉新奖励提现申请
                mPresenter.addDisposable(ApiRetrofit.getInstance().getApiService().apply(), new BaseObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showToast("申请成功");
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
                break;
            case "PHOTOTOALBUM":
                // The event's getContect() value is handed to Glide as the image source. Once the
                // bitmap is ready it is written to the media store with an empty title and
                // description.
                Glide.with(this).asBitmap().load(event.getContect()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        MediaStore.Images.Media.insertImage(getContentResolver(), resource, "", "");
                        ToastUtils.showToast("已保存到相册");
                    }
                });
                break;
            case "CallActionSignSuccess":
                // 签到奖励（code 为金币数），重新加载页面显示签到后的状态
                new ShowSignRewardDialog(this, 0, "签到成功，获得" + event.getCode() + "金币").show();
                mAgentWeb.getUrlLoader().reload();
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
    }

    @Override
    public void onErrorCode(int code, String msg) {
    }
}
