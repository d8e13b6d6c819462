// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMConversation (in-memory IM, see standin.im.ImHub).
// A snapshot of one conversation of the logged-in user, as the real SDK hands out.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int CONVERSATION_TYPE_INVALID = 0;
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final int type;
    private final String targetID;
    private final String showName;
    private final String faceUrl;
    private final String groupType;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;

    // stand-in: built by standin.im.ImHub
    public V2TIMConversation(int type, String targetID, String showName, String faceUrl, String groupType,
                             int unreadCount, V2TIMMessage lastMessage) {
        this.type = type;
        this.targetID = targetID;
        this.showName = showName;
        this.faceUrl = faceUrl;
        this.groupType = groupType;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
    }

    public String getConversationID() {
        return (type == V2TIM_GROUP ? "group_" : "c2c_") + targetID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_C2C ? targetID : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? targetID : null;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    @Override
    public String toString() {
        return "V2TIMConversation--->conversationID:" + getConversationID() + ", type:" + type + ", showName:" + showName
                + ", groupType:" + groupType + ", unreadCount:" + unreadCount;
    }
}
