// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.utils.CustomHelloMessage
// (Gson target of a custom message's data, e.g. {"messageType":"RED","redPacketId":"12",...}).
package com.tencent.qcloud.tim.uikit.utils;

public class CustomHelloMessage {
    private String messageType;
    private String redPacketId;

    public String getMessageType() {
        return messageType;
    }

    public String getRedPacketId() {
        return redPacketId;
    }
}
