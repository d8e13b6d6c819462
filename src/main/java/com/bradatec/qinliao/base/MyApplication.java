package com.bradatec.qinliao.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradatec.qinliao.major.publicwidget.video1v1.Video1v1ChatActivity;
import com.bradatec.qinliao.major.publicwidget.voice1v1.Voice1v1ChatActivity;
import com.bradatec.qinliao.utils.PreprocessorFaceUnity;
import com.bradatec.qinliao.utils.SPUtil;
import com.bradatec.qinliao.utils.event.Event;
import com.bradatec.qinliao.utils.event.EventBusUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.agora.capture.video.camera.CameraVideoManager;
import io.reactivex.plugins.RxJavaPlugins;

public class MyApplication extends Application {

    private static final int IM_SDK_APP_ID = 1400000000;

    private static Context mContext;

    private CameraVideoManager mVideoManager;

    public static Context getmContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        restoreLogin();
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        // 页面销毁后才失败的请求,错误已无人接收,只记日志
        RxJavaPlugins.setErrorHandler(e -> Logger.e(e, "rx"));
        if ("robolectric".equals(Build.FINGERPRINT)) {
            // JVM 上没有 so 库
            SoLoader.setInTestMode();
        }
        Fresco.initialize(this);
        TUIKit.init(this, IM_SDK_APP_ID, TUIKitConfigs.getConfigs().setSdkConfig(new V2TIMSDKConfig()));
        // 服务端通过 IM 单聊消息推送来电、取消、拒绝、匹配、好友通过
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                super.onRecvC2CCustomMessage(msgID, sender, customData);
                onServerMessage(new String(customData, StandardCharsets.UTF_8));
            }

            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                super.onRecvC2CTextMessage(msgID, sender, text);
                onServerMessage(text);
            }
        });
    }

    /**
     * 读回登录时保存的信息,已登录的用户启动后保持登录
     */
    private void restoreLogin() {
        Constants.Token = (String) SPUtil.get(this, "tokenFile", "Token", "");
        Constants.NickName = (String) SPUtil.get(this, "tokenFile", "NickName", "");
        Constants.UserId = (Integer) SPUtil.get(this, "tokenFile", "UserId", 0);
        Constants.User_mobile = (String) SPUtil.get(this, "tokenFile", "UserMobile", "");
        Constants.UserImg = (String) SPUtil.get(this, "tokenFile", "UserIcon", "");
        Constants.USERGENDER = (String) SPUtil.get(this, "tokenFile", "sex", "man");
        Constants.isResign = (Boolean) SPUtil.get(this, "isResign", "isResign", false);
    }

    /**
     * 同意隐私协议后(或已登录启动时)初始化的 SDK
     */
    public void initConfig() {
        UMConfigure.init(this, "UMENG_APP_KEY", "" + Constants.channelCode, UMConfigure.DEVICE_TYPE_PHONE, "");
        // 一键登录预取号,结果码存到 PreCode
        GYManager.getInstance().ePreLogin(3000, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse gyResponse) {
                Constants.PreCode = gyResponse.getCode();
            }

            @Override
            public void onFailed(GYResponse gyResponse) {
                Constants.PreCode = gyResponse.getCode();
            }
        });
    }

    /**
     * 视频通话的采集,带美颜预处理
     */
    public CameraVideoManager videoManager() {
        if (mVideoManager == null) {
            mVideoManager = new CameraVideoManager(this, new PreprocessorFaceUnity(this));
        }
        return mVideoManager;
    }

    /**
     * 服务端消息格式 {"msgTypeEnum":"CALL_INVITE","obj":{"recordId":1,"callScene":"VIDEO"}}
     */
    private void onServerMessage(String text) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            return; // 普通聊天消息
        }
        String type = json.optString("msgTypeEnum");
        JSONObject obj = json.optJSONObject("obj");
        String recordId = obj == null ? "" : obj.optString("recordId");
        switch (type) {
            case "CALL_INVITE": //来电
                // 未登录或正在通话中不弹出
                if (TextUtils.isEmpty(Constants.Token) || !Constants.USER_IS_BELL) {
                    return;
                }
                boolean voice = obj != null && "VOICE".equals(obj.optString("callScene"));
                Intent intent = new Intent(this, voice ? Voice1v1ChatActivity.class : Video1v1ChatActivity.class);
                intent.putExtra("isCall", false);
                intent.putExtra("recordId", recordId);
                intent.putExtra("UserId", Constants.UserId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case "CALL_CANCEL":
            case "CALL_REFUSE":
            case "VIDEO_MATCH_CALL_TARGET":
            case "VOICE_MATCH_CALL_TARGET":
                EventBusUtil.sendEvent(new Event(type, recordId));
                break;
            case "FRIEND_AGREE":
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Constants.FRIEND_AGREE));
                break;
            default:
                break;
        }
    }
}
