// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMConversationManager (in-memory IM, see standin.im.ImHub).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

import standin.im.ImHub;

public class V2TIMConversationManager {
    static final V2TIMConversationManager sInstance = new V2TIMConversationManager();

    protected V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        ImHub.sConversationListener = listener;
    }

    /** 按最后一条消息时间倒序；nextSeq 为下一页的起点 */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (ImHub.loginUser() == null) {
            Callbacks.value(callback, ImHub.ERR_NOT_LOGGED_IN, null);
            return;
        }
        List<V2TIMConversation> all = ImHub.conversations();
        // Unlike the SDK's opaque paging cursor, nextSeq is a plain index here. With 5
        // conversations, nextSeq 0 and count 3 give three conversations and nextSeq 3; then
        // nextSeq 3 and count 3 give two, with finished true.
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
        Callbacks.value(callback, 0, new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to))));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation c = ImHub.conversation(conversationID);
        Callbacks.value(callback, ImHub.loginUser() == null ? ImHub.ERR_NOT_LOGGED_IN : c == null ? ImHub.ERR_CONVERSATION_NOT_FOUND : 0, c);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        ImHub.deleteConversation(conversationID);
        Callbacks.done(callback, ImHub.loginUser() == null ? ImHub.ERR_NOT_LOGGED_IN : 0);
    }
}
