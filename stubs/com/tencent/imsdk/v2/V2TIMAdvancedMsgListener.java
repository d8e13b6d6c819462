// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMAdvancedMsgListener (in-memory IM, see standin.im.ImHub).
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
