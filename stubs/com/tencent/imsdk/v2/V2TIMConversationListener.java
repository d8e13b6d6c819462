// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMConversationListener (in-memory IM, see standin.im.ImHub).
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
