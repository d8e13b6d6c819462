// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMMessageManager (in-memory IM, see standin.im.ImHub).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

import standin.im.ImHub;

public class V2TIMMessageManager {
    static final V2TIMMessageManager sInstance = new V2TIMMessageManager();

    protected V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !ImHub.sAdvancedListeners.contains(listener)) {
            ImHub.sAdvancedListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImHub.sAdvancedListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return V2TIMMessage.text(text);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return V2TIMMessage.custom(data);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return V2TIMMessage.file(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, imagePath);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        // duration is ignored here, unlike the real SDK.
        return V2TIMMessage.file(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, soundPath);
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        // type, duration and snapshotPath are ignored here, unlike the real SDK.
        return V2TIMMessage.file(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, videoFilePath);
    }

    /** receiver 与 groupID 二选一 */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // onlineUserOnly and offlinePushInfo are ignored here, unlike the real SDK.
        return V2TIMManager.send(message, groupID == null ? receiver : null, groupID, priority, callback);
    }

    /** 由新到旧，lastMsg 为 null 时从最新一条开始 */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    private void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> all = ImHub.history(conversationID);
        List<V2TIMMessage> page = new ArrayList<>();
        boolean started = lastMsg == null;
        for (int i = all.size() - 1; i >= 0 && page.size() < count; i--) {
            if (started) {
                page.add(all.get(i));
            } else if (all.get(i) == lastMsg) {
                started = true;
            }
        }
        Callbacks.value(callback, ImHub.loginUser() == null ? ImHub.ERR_NOT_LOGGED_IN : 0, page);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        ImHub.markRead("c2c_" + userID);
        Callbacks.done(callback, ImHub.loginUser() == null ? ImHub.ERR_NOT_LOGGED_IN : 0);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        ImHub.markRead("group_" + groupID);
        Callbacks.done(callback, ImHub.loginUser() == null ? ImHub.ERR_NOT_LOGGED_IN : 0);
    }
}
