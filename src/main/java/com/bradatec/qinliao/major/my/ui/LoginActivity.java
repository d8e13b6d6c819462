/*
 * Drives the login screen. On start it asks the server whether to show a privacy dialog, and
 * install attribution and channel capture begin only after the user agrees in that dialog. Three
 * buttons lead to a one-key login through GYManager, a QQ authorisation through ShareSDK, and a
 * WeChat authorisation whose code comes back later as a WECHATLOGIN event. Each path builds a JSON
 * body from shared Constants fields (channel, IMEI, IP and referrer ids) and posts it through
 * ApiServer. Every successful login response then goes to LoginSuccess, which stores the session
 * and opens the next screen.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.g.gysdk.CloudVerifyCallBack;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.cta.ELoginThemeConfig;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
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
import com.bradatec.qinliao.base.MyApplication;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.model.LoginBean;
import com.bradatec.qinliao.model.privayPolicyBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ConfigUtils;
import com.bradatec.qinliao.utils.DeviceIdUtil;
import com.bradatec.qinliao.utils.SPUtil;
import com.bradatec.qinliao.utils.TextColorSizeHelper;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.event.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：登录页面
 */
public class LoginActivity extends BaseActivity implements BaseView {
    /**
     * Agreement label; initView turns its two phrases into tappable links.
     */
    @BindView(R.id.mTextAgreement)
    TextView mTextAgreement;
    /**
     * Consent box. Each login button refuses to start while it is unchecked, and accepting the
     * privacy dialog ticks it.
     */
    @BindView(R.id.mCheckbox)
    CheckBox mCheckbox;
    /**
     * Retrofit service used for every server call on this screen. It is set in initView before
     * showPrivacyPolicy uses it.
     */
    private ApiServer mApiServer;
    /**
     * WeChat API handle, registered in initView and used by WeChatLogin() to send the
     * authorisation request.
     */
    private IWXAPI mIwxapi;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        PicImmersionBar();
        setGoneTitle();
        // Must be fetched before showPrivacyPolicy on the next line, which makes a request with it
        // at once.
        mApiServer = ApiRetrofit.getInstance().getApiService();
        showPrivacyPolicy();
        // LinkMovementMethod is what lets the ClickableSpans below receive taps; without it the
        // styled text shows but does nothing when tapped.
        mTextAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        List<TextColorSizeHelper.SpanInfo> spanInfoList = new ArrayList<>();
        spanInfoList.add(new TextColorSizeHelper.SpanInfo("用户服务协议", Color.WHITE, Color.parseColor("#ffffff"), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Utils.startWebView(LoginActivity.this, Constants.USERSERVICEURL, "LOGIN");
            }
        }, true, true));
        spanInfoList.add(new TextColorSizeHelper.SpanInfo("隐私政策", Color.WHITE, Color.parseColor("#ffffff"), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Utils.startWebView(LoginActivity.this, Constants.PRIVACYPOLICY, "LOGIN");
            }
        }, true, true));
        // Rebuilds the label from its own trimmed text plus the two span entries. Each entry names
        // a phrase to style and the page to open, with the LOGIN tag, when that phrase is tapped.
        CharSequence charSequence = TextColorSizeHelper.getTextSpan(LoginActivity.this, mTextAgreement.getText().toString().trim(), spanInfoList, 0);
        mTextAgreement.setText(charSequence);
        // Registers with the WeChat SDK under the same id passed to createWXAPI; sendReq in
        // WeChatLogin() goes through this registered handle.
        mIwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mIwxapi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void addListener() {

    }


    /**
     * Captures attribution and runs only from the privacy dialog's agree button. The wake-up query
     * runs on every call. The install query is guarded by needInstall in the openinstalldemo
     * preferences, so once that flag is cleared later calls skip it. The install callback fills
     * Constants.channelCode, ShareId and ShareUrlId, which the login bodies later send as
     * promoterId, pullnewUserId and promoterUrlId.
     */
    private void getChannel() {
        //获取渠道安装拉起数据
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);

        SharedPreferences preferences = getSharedPreferences("openinstalldemo", Context.MODE_PRIVATE);
        //安装检查，只执行一次
        if (preferences.getBoolean("needInstall", true)) {
            OpenInstall.getInstall(new AppInstallAdapter() {
                @Override
                public void onInstall(AppData appData) {
                    // The channel is set before the payload is parsed. If the data is not valid
                    // JSON or lacks pullnewUserId, both referrer ids keep their earlier values. A
                    // missing promoterUrlId leaves only ShareUrlId unchanged.
                    Constants.channelCode = appData.getChannel();
                    try {
                        JSONObject jsonObject = new JSONObject(appData.getData());
                        Logger.d("" + jsonObject.toString());
                        Constants.ShareId = jsonObject.getString("pullnewUserId");
                        Constants.ShareUrlId = jsonObject.getString("promoterUrlId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Constants lives only in memory, so the channel is also saved under
                    // channelCode in the channelFile preferences.
                    SPUtil.put(LoginActivity.this, "channelFile", "channelCode", appData.getChannel());
                    String data = appData.getData();
                }
            });
            // Clearing the flag here is what makes the install query a one-time step; later runs
            // only issue the wake-up query.
            preferences.edit().putBoolean("needInstall", false).apply();
        }
    }

    /**
     * 获取渠道数据
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        // Wake-up callback. It records the channel in Constants and channelFile but, unlike the
        // install path, does not read the referrer ids.
        @Override
        public void onWakeUp(AppData appData) {
            Constants.channelCode = appData.getChannel();
            SPUtil.put(LoginActivity.this, "channelFile", "channelCode", appData.getChannel());
            String data = appData.getData();
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-queries wake-up data only while no channel has been recorded; once
        // channelCode is non-empty, it is kept.
        if (Constants.channelCode.equals("")) {
            OpenInstall.getWakeUp(intent, wakeUpAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeUpAdapter = null;
    }

    /**
     * The BaseView callbacks here do nothing; loading state on this screen goes through
     * showProgress and hideProgress instead.
     */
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
    public void onErrorCode(int code, String message) {

    }

    /**
     * One handler serves all three buttons. Each branch requires Utils.isFastClick() to return
     * true and the consent box to be checked before any login starts; an unchecked box only shows
     * a toast.
     */
    @OnClick({R.id.mLLOneKey, R.id.mIVQQ, R.id.mIVWeChat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLLOneKey:    //一键登录
                if (Utils.isFastClick()) {
                    if (!mCheckbox.isChecked()) {
                        ToastUtils.showToast("请先同意下方协议");
                        return;
                    }
                    // A PreCode of 30000, the same code the pre-login callback below treats as
                    // success, enables the one-key path. Any other value sends the user to
                    // PhoneLoginActivity instead.
                    if (Constants.PreCode == 30000) {
                        // A still-valid pre-login result is used directly. Otherwise a new
                        // pre-login runs first, and oneLogin() follows only if it answers 30000. A
                        // failed or non-30000 retry is only logged, and the user stays on this
                        // screen.
                        if (GYManager.getInstance().isPreLoginResultValid()) {
                            oneLogin();
                        } else {
                            GYManager.getInstance().ePreLogin(3000, new GyCallBack() {
                                @Override
                                public void onSuccess(GYResponse gyResponse) {
                                    if (gyResponse.getCode() == 30000) {
                                        oneLogin();
                                    }
                                }

                                @Override
                                public void onFailed(GYResponse gyResponse) {
                                    Logger.d("receiver中 提前预登录失败:" + gyResponse);
                                }
                            });
                        }
                    } else {
                        startActivity(new Intent(this, PhoneLoginActivity.class));
                    }
                }
                break;
            case R.id.mIVQQ:    //QQ授权
                if (Utils.isFastClick()) {
                    if (!mCheckbox.isChecked()) {
                        ToastUtils.showToast("请先同意下方协议");
                        return;
                    }
                    QQLogin();
                }
                break;
            case R.id.mIVWeChat:    //微信授权
                if (Utils.isFastClick()) {
                    if (!mCheckbox.isChecked()) {
                        ToastUtils.showToast("请先同意下方协议");
                        return;
                    }
                    WeChatLogin();
                }
                break;
        }
    }


    /**
     * QQ 授权登录
     */
    public void QQLogin() {
        // SDK results are forwarded to mHandler as message codes 1 (complete), 2 (error) and 3
        // (cancel). Token handling and toasts therefore run on the handler's thread, not inside
        // the SDK callback.
        Platform platform = ShareSDK.getPlatform(QQ.NAME);//授权QQ登录
        platform.SSOSetting(true);
        platform.setPlatformActionListener(new PlatformActionListener() {
            //完成授权
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = platform;
                mHandler.sendMessage(message);
            }

            //错误
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = platform;
                mHandler.sendMessage(message);
            }

            //取消
            @Override
            public void onCancel(Platform platform, int i) {
                Message message = Message.obtain();
                message.what = 3;
                message.obj = platform;
                mHandler.sendMessage(message);
            }
        });
        if (!platform.isClientValid()) {
            Toast.makeText(this, "QQ未安装,请先安装QQ", Toast.LENGTH_LONG).show();
        }
        // showUser(null) is the call that starts the authorisation and, when it succeeds, leads to
        // onComplete.
        platform.showUser(null);
    }


    /**
     * Opens the one-key login page with the full-screen theme from ConfigUtils. On success, the
     * token inside the SDK's message JSON is sent as identityToken, along with the shared
     * Constants fields, through GtLogin.
     */
    public void oneLogin() {
        // The progress shown here is hidden only in LoginSuccess, the GtLogin error path or
        // onResume; onFailed does not hide it.
        showProgress();
        ELoginThemeConfig config = ConfigUtils.getFullScreenConfig(LoginActivity.this);
        GYManager.getInstance().eAccountLogin(config, new CloudVerifyCallBack() {
            @Override
            public void onSendVerifyCode(GYResponse response) {
            }

            @Override
            public void onFetchVerifyCodeSuccess(GYResponse response) {
            }

            @Override
            public void onSuccess(GYResponse gyResponse) {
                try {
                    // The request body is a fastjson object, which GtLogin serialises with
                    // toJSONString; the SDK message itself is read with org.json.
                    com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
                    data.put("clientType", "ANDROID");
                    data.put("imie", Constants.IMEI + "");
                    // Expected shape is {"data":{"token":...}}. A missing data or token key throws
                    // JSONException, which is only printed, so no login request is sent.
                    JSONObject responseData = new JSONObject(gyResponse.getMsg());
                    JSONObject object = responseData.getJSONObject("data");
                    data.put("identityToken", object.getString("token"));
                    data.put("loginIp", "" + Constants.mIp);
                    // An empty channel is filled through Constants.setchannelCode() before it is
                    // sent as promoterId. The QQ and WeChat bodies apply the same rule.
                    if ("".equals(Constants.channelCode)) {
                        Constants.setchannelCode();
                    }
                    data.put("promoterId", "" + Constants.channelCode);
                    data.put("gyuid", gyResponse.getGyuid() + "");
                    data.put("pullnewUserId", "" + Constants.ShareId);
                    data.put("promoterUrlId", Constants.ShareUrlId + "");
                    Logger.d("" + gyResponse.toString());
                    GtLogin(data);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onFailed(GYResponse gyResponse) {
                Logger.d("" + gyResponse.toString());
                // Only errorCode "-20303" is acted on: the user is moved to PhoneLoginActivity,
                // then the SDK's auth page is closed and its login cancelled. Other codes are only
                // logged.
                try {
                    JSONObject responseData = new JSONObject(gyResponse.getMsg());
                    String errorCode = responseData.getString("errorCode");
                    if (errorCode.equals("-20303")) {
                        startActivity(new Intent(LoginActivity.this, PhoneLoginActivity.class));
                        GYManager.getInstance().finishAuthActivity();
                        GYManager.getInstance().cancelELogin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event == null) return;
        // WeChat results come back as a WECHATLOGIN event whose content is sent as the identity
        // token. It is handled only when flag_wechat is 2, the value WeChatLogin() sets when it
        // sends the request.
        switch (event.getType()) {
            case "WECHATLOGIN":
                if (Constants.flag_wechat == 2) {
                    WeChatLogin("" + event.getContect());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen, for example after the one-key page or a web page closes,
        // clears any progress still showing. Any exception from hideProgress is swallowed.
        try {
            hideProgress();
        } catch (Exception e) {
        }
    }

    public void showPrivacyPolicy() {
        // Asks the server, with an empty argument, whether to show the privacy dialog.
        // dialogPrivacy() runs only when isAcceptPrivacy() returns true; errors are only toasted.
        mPresenter.addDisposable(mApiServer.privayPolicy(""), new BaseObserver<privayPolicyBean>(LoginActivity.this) {
            @Override
            public void onSuccess(privayPolicyBean o) {
                if (o.isAcceptPrivacy() == true) {
                    dialogPrivacy();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 隐私政策弹窗
     */
    public void dialogPrivacy() {
        // The dialog cannot be cancelled, so the user has to press one of its two buttons to leave
        // it.
        DialogPlus dialogPlus = DialogPlus.newDialog(LoginActivity.this)
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHolder(new ViewHolder(R.layout.dialog_priivay_layout))
                .create();
        dialogPlus.show();
        Button btn_disAgreen = (Button) dialogPlus.findViewById(R.id.btn_disAgreen);
        Button btn_Agreen = (Button) dialogPlus.findViewById(R.id.btn_Agreen);
        TextView tv_agreement = (TextView) dialogPlus.findViewById(R.id.tv_agreement);
        List<TextColorSizeHelper.SpanInfo> spanInfoList = new ArrayList<>();
        spanInfoList.add(new TextColorSizeHelper.SpanInfo("《隐私保护政策》", Color.WHITE, Color.parseColor("#A73FFF"), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                Utils.startWebView(LoginActivity.this, Constants.PRIVACYPOLICY, "LOGIN");
            }
        }, true, true));
        spanInfoList.add(new TextColorSizeHelper.SpanInfo("《配聊用户服务协议》", Color.WHITE, Color.parseColor("#A73FFF"), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                Utils.startWebView(LoginActivity.this, Constants.USERSERVICEURL, "LOGIN");
            }
        }, true, true));
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Both bracketed phrases occur in this sentence; tapping either one opens the matching
        // page with the LOGIN tag.
        CharSequence charSequence = TextColorSizeHelper.getTextSpan(LoginActivity.this, "您可以阅读完整版《配聊用户服务协议》和《隐私保护政策》并在同意的情况下使用本产品", spanInfoList, 0);
        tv_agreement.setText(charSequence);
        btn_disAgreen.setOnClickListener(new View.OnClickListener() { // 不同意直接退出程序
            @Override
            public void onClick(View v) {
                finish();
                System.exit(0);
            }
        });

        btn_Agreen.setOnClickListener(new View.OnClickListener() {  // 同意则关闭弹窗
            @Override
            public void onClick(View v) {
                // Accepting is when device-dependent setup happens. The device id is read,
                // OpenInstall is initialised before getChannel() queries it, and the application's
                // initConfig() runs. Ticking the box here lets the login buttons work straight
                // away.
                dialogPlus.dismiss();
                mCheckbox.setChecked(true);
                Constants.DEVICEID = DeviceIdUtil.getDeviceId(LoginActivity.this) + "";
                OpenInstall.init(LoginActivity.this);
                getChannel();   // 获取初渠道
                ((MyApplication) MyApplication.getmContext()).initConfig();
            }
        });
    }

    /**
     * Created with the activity, so it handles messages on that thread. Case 1 reads the token and
     * user id from the platform's store before removeAccount(true) is called, then posts them
     * through getQQlogin. The success toast refers only to authorisation; the server's answer
     * arrives later through getQQlogin's observer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Platform pf = (Platform) msg.obj;
                    String token = pf.getDb().getToken();    //获取token
                    String userId = pf.getDb().getUserId();     //获取用户id

                    Logger.d(userId + pf.getDb().getUserName() + pf.getDb().getUserIcon() + pf.getDb().getUserGender());
                    Logger.d(userId);
                    getQQlogin(token, userId);
                    pf.removeAccount(true);
                    ToastUtils.showToast("授权登录成功");
                    break;
                case 2:
                    ToastUtils.showToast("授权登录失败");
                    break;
                case 3:
                    ToastUtils.showToast("授权登录取消");
                    break;

            }
        }
    };


    /**
     * When WeChat is installed, sends a SendAuth request with snsapi_userinfo scope. The flag set
     * at the end lets receiveEvent accept the WECHATLOGIN event that carries the result.
     */
    private void WeChatLogin() {
        if (!mIwxapi.isWXAppInstalled()) {
            Toast.makeText(LoginActivity.this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            mIwxapi.sendReq(req);
        }
        Constants.flag_wechat = 2;
    }


    /**
     * 配聊的登录
     */
    private void GtLogin(com.alibaba.fastjson.JSONObject object) {
        // Sends the one-key body as a UTF-8 JSON string. Success goes to LoginSuccess; the
        // progress from oneLogin stays up until that method or the error path hides it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        mPresenter.addDisposable(mApiServer.GtLogin(requestBody), new BaseObserver<LoginBean>(this) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                LoginSuccess(LoginActivity.this, loginBean);
            }

            @Override
            public void onError(String msg) {
                // This error path hides the progress, like the QQ and WeChat error paths.
                hideProgress();
                ToastUtils.showToast(msg);
            }
        });
    }


    /**
     * Shared by all three login paths. Being static and taking the activity as a parameter, it
     * reads no LoginActivity state. It calls Utils.TIMLoginOut, saves token, nickname, user id,
     * mobile, avatar and gender to tokenFile and the registry flag to isResign, then mirrors the
     * same values in Constants.
     */
    static void LoginSuccess(BaseActivity activity, LoginBean loginBean) {
        activity.hideProgress();
        Constants.UserId = loginBean.getUserId();
        Utils.TIMLoginOut(activity);
        ToastUtils.showToast("登录成功");
        SPUtil.put(activity, "tokenFile", "Token", loginBean.getJwtToken().getToken());
        SPUtil.put(activity, "tokenFile", "NickName", loginBean.getNickName());
        SPUtil.put(activity, "tokenFile", "UserId", loginBean.getUserId());
        SPUtil.put(activity, "tokenFile", "UserMobile", loginBean.getMobile());
        SPUtil.put(activity, "tokenFile", "UserIcon", loginBean.getAvatarUrl());
        SPUtil.put(activity, "isResign", "isResign", loginBean.isRegistry());
        SPUtil.put(activity, "tokenFile", "sex", loginBean.getGender());
        Constants.Token = loginBean.getJwtToken().getToken();
        Constants.NickName = loginBean.getNickName();
        Constants.USERGENDER = loginBean.getGender();
        Constants.User_mobile = loginBean.getMobile();
        Constants.UserImg = loginBean.getAvatarUrl();
        Constants.isResign = loginBean.isRegistry();

        // Routing: a true registry flag opens SetGenderActivity. Otherwise an empty mobile opens
        // BindNumberActivity, and anything else opens MainActivity. Example: isRegistry false with
        // mobile "" gives BindNumberActivity.
        Class cls;
        if (loginBean.isRegistry()) {
            cls = SetGenderActivity.class;
        } else if (Constants.User_mobile.equals("")) {
            cls = BindNumberActivity.class;
        } else {
            cls = MainActivity.class;
        }
        Intent intent = new Intent(activity, cls);
        // NEW_TASK together with CLEAR_TASK discards the existing back stack, so pressing Back on
        // the next screen does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 获取第三方的登录
     *
     * @param access_token
     * @param openid
     */
    public void getQQlogin(String access_token, String openid) {
        // Builds the third-party body with Gson from a string map: openId and accessToken from QQ,
        // plus the same channel, device and referrer fields the other paths send.
        Map<String, String> params = new HashMap<>();
        if ("".equals(Constants.channelCode)) {
            Constants.setchannelCode();
        }
        params.put("promoterId", "" + Constants.channelCode);
        params.put("clientType", "ANDROID");
        params.put("accessToken", access_token);
        params.put("openId", openid);
        // String concatenation turns a null IMEI into the text "null" rather than failing; loginIp
        // is put without that conversion.
        params.put("imie", Constants.IMEI + "");
        params.put("loginIp", Constants.mIp);
        params.put("pullnewUserId", "" + Constants.ShareId);
        params.put("promoterUrlId", "" + Constants.ShareUrlId);    //分享的链接ID
        Gson gson = new Gson();
        String strEntity = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        mPresenter.addDisposable(mApiServer.getQQLogin(requestBody), new BaseObserver<LoginBean>(this) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                LoginSuccess(LoginActivity.this, loginBean);
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                ToastUtils.showToast(msg);
            }
        });
    }


    /**
     * Builds the same body as getQQlogin, but with the WeChat code as identityToken and no openId
     * or accessToken. It is reached only from receiveEvent.
     */
    public void WeChatLogin(String token) {
        Map<String, String> params = new HashMap<>();
        if ("".equals(Constants.channelCode)) {
            Constants.setchannelCode();
        }
        params.put("promoterId", "" + Constants.channelCode);
        params.put("clientType", "ANDROID");
        params.put("identityToken", token);
        params.put("imie", "" + Constants.IMEI);
        params.put("loginIp", Constants.mIp);
        params.put("pullnewUserId", "" + Constants.ShareId);
        params.put("promoterUrlId", "" + Constants.ShareUrlId);    //分享的链接ID
        Gson gson = new Gson();
        String strEntity = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        mPresenter.addDisposable(mApiServer.WeChatLogin(requestBody), new BaseObserver<LoginBean>(this) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                LoginSuccess(LoginActivity.this, loginBean);
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                ToastUtils.showToast(msg);
            }
        });
    }

}
