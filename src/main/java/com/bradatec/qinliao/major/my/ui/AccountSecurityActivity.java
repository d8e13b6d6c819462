/*
 * Shows the account-security screen: the bound phone number, and whether WeChat and QQ are linked,
 * with controls to link or unlink either one. State comes from getBindInfo, which stores the two
 * bound flags and restyles the buttons. A tap reads those flags to choose between starting a
 * third-party login (BIND) and sending UNBIND at once. QQ login results come back from the SDK
 * listener into mHandler on the main thread, and WeChat results come through receiveEvent. Both
 * paths end in setThirdParty, whose success calls getBindInfo again so the flags and buttons
 * follow the server.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.model.BindInfoBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.event.Event;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccountSecurityActivity extends BaseActivity<BasePresenter> implements BaseView {

    @BindView(R.id.mTvNumber)
    TextView mTvNumber;

    private IWXAPI mIwxapi;
    private ApiServer mApiServer;

    /**
     * Operation type for the next QQ and WeChat request, BIND or UNBIND; onClick sets it before
     * the login result can be handled.
     */
    private String BindQQ;
    private String BindWechat;
    /**
     * Bound states from the last successful getBindInfo; both are false until then, so a tap
     * before the first reply always starts a login.
     */
    private boolean isBindWeChat;
    private boolean isBindQQ;
    @BindView(R.id.mBTWeChat)
    Button mBTWeChat;
    @BindView(R.id.mBTQQ)
    Button mBTQQ;
    private int flag;


    //创建Handler对象,处理回调消息
    private Handler mHandler = new Handler() {
        // The Handler is created while the activity is built on the main thread, so messages
        // posted from SDK callbacks on other threads are handled here, where UI work is allowed.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //授权成功
                    Platform qq = (Platform) msg.obj;
                    String userId = qq.getDb().getUserId();//获取用户账号
                    String userName = qq.getDb().getUserName();//昵称
                    String userIcon = qq.getDb().getUserIcon();//头像路径

                    Logger.d(userId+userName+userIcon+qq.getDb().getUserGender());
                    Logger.d(userId);
                    HashMap<String, String> params = new HashMap<>();
                    // The QQ user id becomes the identity token. BindQQ already holds BIND,
                    // because onClick set it before returning, and this message can only run after
                    // that.
                    params.put("identityToken", "" + userId);
                    params.put("operationType", "" + BindQQ);
                    params.put("thirdPartyType", "QQ");
                    setThirdParty(params);
                    // Clears the SDK's cached QQ authorization once the id has been read, so the
                    // next QQ tap authorizes again.
                    qq.removeAccount(true);
                    ToastUtils.showToast("授权登录成功");
                    break;
                case 2:
                    //授权登录失败
                    ToastUtils.showToast("授权登录失败");
                    break;
                case 3:
                    //授权登录取消
                    ToastUtils.showToast("授权登录取消");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("账户安全");
        // The WeChat API object is created and registered here, before any tap can reach
        // WeChatLogin, which relies on mIwxapi.
        mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mIwxapi.registerApp("YOUR_WECHAT_APP_ID");
        mApiServer = ApiRetrofit.getInstance().getApiService();
        // Shows the locally cached number first; getBindInfo later replaces it with the value from
        // the server.
        showMobile(Constants.User_mobile);
        getBindInfo();

    }

    /** An unbound (empty) number shows 未绑定 in grey; a bound one shows the number in black. */
    private void showMobile(String mobile) {
        if (mobile == null || mobile.equals("")) {
            mTvNumber.setText("未绑定");
            mTvNumber.setTextColor(getResources().getColor(R.color.color_gray99));
        } else {
            mTvNumber.setText("" + mobile);
            mTvNumber.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.iv_back_toolbar,R.id.mBTWeChat,R.id.mBTQQ,R.id.mBinding_number,R.id.mSet_password,R.id.mRLCancellationAgreement})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back_toolbar:
                finish();
                break;
            case R.id.mBTWeChat:
                 flag=1;
                // Not bound: start the WeChat login and mark the pending operation as BIND. The
                // request itself is sent later, from receiveEvent, once the login returns its
                // token.
                if (!isBindWeChat){
                    WeChatLogin();
                    BindWechat="BIND";
                }else {
                    // Already bound: unbinding needs no login, so the request goes out now with an
                    // empty identity token.
                    BindWechat="UNBIND";

                    HashMap<String, String> params = new HashMap<>();
                    params.put("identityToken", "" + "");
                    params.put("operationType", "" + BindWechat);
                    params.put("thirdPartyType", "WECHAT");
                    setThirdParty(params);
                }
                break;
            case R.id.mBTQQ:
                flag=2;
                // Same split as WeChat: either a login whose result arrives through mHandler, or
                // an immediate UNBIND with an empty token.
                if (!isBindQQ){
                    QQLogin();
                    BindQQ="BIND";
                }else {
                    BindQQ="UNBIND";
                    HashMap<String, String> params = new HashMap<>();
                    params.put("identityToken", "");
                    params.put("operationType", "" + BindQQ);
                    params.put("thirdPartyType", "QQ");
                    setThirdParty(params);
                }

                break;
            case R.id.mBinding_number:
                // The bind-number screen opens only when no number is cached; otherwise a toast
                // says a number is already bound.
                if (Constants.User_mobile.equals("")){
                    startActivity(new Intent(AccountSecurityActivity.this, BindNumberActivity.class));
                }else {
                    ToastUtils.showToast("已经绑定手机手机号");

                }
                break;
            case R.id.mRLCancellationAgreement:
                startActivity(new Intent(this, AccountCancellationActivity.class));
                break;
            case R.id.mSet_password:
                break;
        }

    }


    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Only WECHATLOGIN events are acted on, and only while flag_wechat is 3, as WeChatLogin
        // sets it. The event content is used as the identity token and sent with whatever
        // BindWechat holds.
        if (event!=null){
            if (event.getType().equals("WECHATLOGIN")){
                if (Constants.flag_wechat==3){
                    HashMap<String, String> params = new HashMap<>();
                    params.put("identityToken", ""+event.getContect());
                    params.put("operationType", "" + BindWechat);
                    params.put("thirdPartyType", "WECHAT");
                    setThirdParty(params);
                }
            }
        }

    }

    /**
     * Sends a WeChat auth request with the snsapi_userinfo scope when WeChat is installed.
     * flag_wechat becomes 3 either way, and that is the value receiveEvent checks.
     */
    private void WeChatLogin() {
        if (!mIwxapi.isWXAppInstalled()) {
            ToastUtils.showToast("您的客户端没有安装微信");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            mIwxapi.sendReq(req);
        }
        Constants.flag_wechat=3;
    }



//--------------QQ登录------------------

    /**
     * 授权登录
     */
    public void QQLogin() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        //使用SSO授权，通过此方法打开的授权页默认为SSO授权。你也可以在注册应用时，选中启用此平台的SSO功能，系统默认将以SSO授权。
        qq.SSOSetting(true);
        //回调信息，可以在这里获取基本的授权返回的信息，但是注意如果做提示和UI操作要传到主线程handler里去执行
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = platform;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = platform;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = platform;
                mHandler.sendMessage(msg);
            }
        });
        // A toast is shown when the QQ client is not valid, and showUser is called in either case;
        // its outcome arrives in the listener above.
        if (qq.isClientValid() == false)
            Toast.makeText(this, "QQ未安装,请先安装QQ", Toast.LENGTH_LONG).show();
        qq.showUser(null);//授权并获取用户信息
    }


    /**
     * 显示错误信息
     *
     * @param errorMessage
     */
    @Override
    public void showError(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }

    /**
     * Fetches the binding state through the presenter, which keeps the subscription as a
     * disposable. On success it refreshes the number, both flags and both button styles: 1 selects
     * WeChat, 2 selects QQ. On error only a toast is shown.
     */
    public void getBindInfo(){
        mPresenter.addDisposable(mApiServer.getBindInfo(), new BaseObserver<BindInfoBean>(this) {
            @Override
            public void onSuccess(BindInfoBean bean) {
                showMobile(bean.getMobile());
                isBindQQ=bean.isBindQQ();
                isBindWeChat=bean.isBindWeChat();
                changestyle(bean.isBindQQ(),2);
                changestyle(bean.isBindWeChat(),1);

            }

            @Override
            public void onError(String msg) {
               ToastUtils.showToast(msg);
            }
        });
    }
    /**
     * Serialises the params with Gson into a JSON object and posts it as an application/json body.
     * For example, identityToken empty, operationType UNBIND and thirdPartyType QQ. On success it
     * reloads the binding state so isBindQQ and isBindWeChat show the change; on error the flags
     * stay as they were.
     */
    public void setThirdParty(HashMap<String, String> params){
        String toJson = new Gson().toJson(params);
        RequestBody requestBody =RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        mPresenter.addDisposable(mApiServer.setThirdParty(requestBody), new BaseObserver<Object>(this) {
            @Override
            public void onSuccess(Object bean) {
                ToastUtils.showToast("操作成功");
                getBindInfo();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);

            }
        });
    }

    /**
     * i selects the button: 1 is WeChat, any other value is QQ. A bound account gets the
     * bind_false drawable and an unbound one gets bind_ture; for example, changestyle(true, 2)
     * puts bind_false on the QQ button.
     */
    public void changestyle(boolean is ,int i){
        if (i==1){
            if (is){
                mBTWeChat.setBackground(getResources().getDrawable(R.drawable.bind_false));
            }else {
                mBTWeChat.setBackground(getResources().getDrawable(R.drawable.bind_ture));

            }
        }else {
            if (is){
                mBTQQ.setBackground(getResources().getDrawable(R.drawable.bind_false));
            }else {
                mBTQQ.setBackground(getResources().getDrawable(R.drawable.bind_ture));

            }

        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode(int code, String errorMsg) {

    }
}
