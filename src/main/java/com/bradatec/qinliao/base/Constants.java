package com.bradatec.qinliao.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.major.my.ui.LoginActivity;
import com.bradatec.qinliao.utils.SPUtil;

public class Constants {

    /**
     * 接口地址(不带结尾的 "/"),取自资源 api_base_url
     */
    public static String BASEURL = baseUrl();

    /**
     * 2000 为正式环境
     */
    public static int Environmental = 1000;

    public static String Agora_App_Id = "AGORA_APP_ID";

    /**
     * 聊天广场的 IM 群 id
     */
    public static String Chat_Square = "CHAT_SQUARE";

    // H5 页面
    public static String PRIVACYPOLICY = BASEURL + "/h5/privacy-policy";
    public static String USERSERVICEURL = BASEURL + "/h5/user-service";
    public static String RANKURL = BASEURL + "/h5/rank";
    public static String HOWONTV = BASEURL + "/h5/how-on-tv";
    public static String InvitationUrl = BASEURL + "/h5/invitation";
    public static String NOBLECENTER = BASEURL + "/h5/noble-center";
    public static String TaskUrl = BASEURL + "/h5/task";
    public static String RechargeAgreenMent = BASEURL + "/h5/recharge-agreement";

    // 本地广播
    public static final String COMMUNITY_COUNT = "com.bradatec.qinliao.COMMUNITY_COUNT";
    public static final String GIVE_CHANGER = "com.bradatec.qinliao.GIVE_CHANGER";
    public static final String IS_ATTENTION_CLICK = "com.bradatec.qinliao.IS_ATTENTION_CLICK";
    public static final String FRIEND_AGREE = "com.bradatec.qinliao.FRIEND_AGREE";
    public static final String HOME_UNREAD_MSG = "com.bradatec.qinliao.HOME_UNREAD_MSG";
    public static final String PHOTO_ALBUM_IMG = "com.bradatec.qinliao.PHOTO_ALBUM_IMG";

    // EventBus 事件类型
    public static final String ReferHomeFragmentType = "ReferHomeFragmentType";
    public static final String ReferFamilyFragmentType = "ReferFamilyFragmentType";

    // 登录信息(启动时由 MyApplication 从 "tokenFile" 读回)
    public static int UserId;
    public static String Token = "";
    public static String NickName = "";
    public static String UserImg = "";
    public static String User_mobile = "";
    public static String USERGENDER = "man";
    public static boolean isResign;

    public static String IMEI = "";
    public static String mIp;
    public static String DEVICEID = "";
    public static String channelCode = "";
    public static String ShareId = "";
    public static String ShareUrlId = "";
    /**
     * 一键登录预取号结果,30000 为成功
     */
    public static int PreCode;
    public static int flag_wechat;
    /**
     * 通话页面存在时为 false,此时不再弹出来电
     */
    public static boolean USER_IS_BELL = true;
    public static boolean ISSPLACH;
    public static boolean isLookEvaluateVideo;
    public static boolean isUmMainScroll = true;
    public static int DATAID;
    public static boolean IsAuthentication;
    public static boolean IsRealPeopleAuth;
    public static String QinLiaoId = "";
    public static String currentPlace = "";
    public static int ApplyCount;
    public static int ServiceUnreadCount;
    public static String WxPayAppId = "";

    // 七牛上传
    public static String QiNiuImgToken = "";
    public static String QiNiuImgTime = "";
    public static String QiNiuImgClickName = "";
    public static String QiNiuVideoToken = "";
    public static String QiNiuVideoTime = "";
    public static String QiNiuVideoClickName = "";
    public static String QiNiuChatToken = "";
    public static String QiNiuChatTime = "";
    public static String QiNiuChatClickName = "";

    private static String baseUrl() {
        Context context = MyApplication.getmContext();
        String url = context == null ? "" : context.getString(R.string.api_base_url);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * 读取保存的渠道号
     */
    public static void setchannelCode() {
        channelCode = (String) SPUtil.get(MyApplication.getmContext(), "channelFile", "channelCode", "");
    }

    /**
     * 未登录时跳到登录页并返回 true
     */
    public static boolean isLogin(Context context) {
        if (TextUtils.isEmpty(Token)) {
            Intent intent = new Intent(context, LoginActivity.class);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
