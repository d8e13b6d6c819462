// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMManager: the client calls of the logged-in user,
// acting on the in-memory IM service standin.im.ImHub (one store per JVM).
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import standin.im.ImHub;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    public static final String GROUP_TYPE_WORK = "Work";
    public static final String GROUP_TYPE_PUBLIC = "Public";
    public static final String GROUP_TYPE_MEETING = "Meeting";
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    private static final V2TIMManager sInstance = new V2TIMManager();

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return sInstance;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.sInstance;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.sInstance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.sInstance;
    }

    /** 进程启动：客户端的监听器与登录态从空开始 */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // context, sdkAppID and config are ignored and true is always returned, unlike the real
        // SDK, which sets up for the given app ID.
        ImHub.logout();
        ImHub.sSimpleListeners.clear();
        ImHub.sAdvancedListeners.clear();
        ImHub.sGroupListener = null;
        ImHub.sConversationListener = null;
        ImHub.sSdkListener = listener;
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            Callbacks.done(callback, ImHub.ERR_INVALID_PARAMETERS);
            return;
        }
        // Any non-empty userSig is accepted without being verified, unlike the real SDK, which has
        // the server check it.
        ImHub.login(userID);
        Callbacks.done(callback, 0);
    }

    public void logout(V2TIMCallback callback) {
        ImHub.logout();
        Callbacks.done(callback, 0);
    }

    public String getLoginUser() {
        return ImHub.loginUser();
    }

    public int getLoginStatus() {
        // Never gives V2TIM_STATUS_LOGINING, unlike the real SDK while a login is under way.
        return ImHub.loginUser() == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public long getServerTime() {
        // Uses the local device clock, not the server-synchronised time the real SDK returns.
        return System.currentTimeMillis() / 1000;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !ImHub.sSimpleListeners.contains(listener)) {
            ImHub.sSimpleListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        ImHub.sSimpleListeners.remove(listener);
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        ImHub.sGroupListener = listener;
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(V2TIMMessage.text(text), userID, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(V2TIMMessage.custom(customData), userID, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(V2TIMMessage.text(text), null, groupID, priority, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(V2TIMMessage.custom(customData), null, groupID, priority, callback);
    }

    static String send(V2TIMMessage msg, String userID, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        int code = ImHub.send(msg, userID, groupID, priority);
        if (code != 0) {
            msg.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
        }
        Callbacks.value(callback, code, msg);
        return msg.getMsgID();
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        // message is dropped here; the real SDK sends it with the join request.
        Callbacks.done(callback, ImHub.joinGroup(groupID));
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        Callbacks.done(callback, ImHub.quitGroup(groupID));
    }
}
