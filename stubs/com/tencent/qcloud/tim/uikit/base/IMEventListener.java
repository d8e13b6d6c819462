// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.base.IMEventListener.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    /** 被踢下线 */
    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    /** 会话有新增或变化（只含变化的会话） */
    public void onRefreshConversation(List<V2TIMConversation> conversations) {
    }

    public void onNewMessage(V2TIMMessage msg) {
    }
}
