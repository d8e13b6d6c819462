// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMMessage (in-memory IM, see standin.im.ImHub).
// One object per message, shared by sender and receivers: isSelf() and getUserID() are relative to the logged-in user.
package com.tencent.imsdk.v2;

import java.util.concurrent.atomic.AtomicLong;

import standin.im.ImHub;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;

    private static final AtomicLong sSeq = new AtomicLong();

    private final String msgID = "msg_" + System.currentTimeMillis() + "_" + sSeq.incrementAndGet();
    private long timestamp = System.currentTimeMillis() / 1000;
    private String sender;
    private String receiver;
    private String groupID;
    private String nickName;
    private String faceUrl;
    private int status = V2TIM_MSG_STATUS_SENDING;
    private int priority;
    private int elemType;
    private V2TIMTextElem textElem;
    private V2TIMCustomElem customElem;
    private String filePath;
    private String cloudCustomData;

    V2TIMMessage(int elemType) {
        this.elemType = elemType;
    }

    public V2TIMMessage() {
    }

    static V2TIMMessage text(String text) {
        V2TIMMessage m = new V2TIMMessage(V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem();
        m.textElem.setText(text);
        return m;
    }

    static V2TIMMessage custom(byte[] data) {
        V2TIMMessage m = new V2TIMMessage(V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem();
        m.customElem.setData(data);
        return m;
    }

    static V2TIMMessage file(int elemType, String path) {
        V2TIMMessage m = new V2TIMMessage(elemType);
        m.filePath = path;
        return m;
    }

    // stand-in: standin.im.ImHub stamps a message when the server accepts it
    public void setRoute(String sender, String receiver, String groupID, String nickName, String faceUrl, int priority) {
        this.sender = sender;
        this.receiver = receiver;
        this.groupID = groupID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.priority = priority;
        // The timestamp comes from the local clock when the hub accepts the message, not from the
        // server as in the real SDK.
        this.timestamp = System.currentTimeMillis() / 1000;
        this.status = V2TIM_MSG_STATUS_SEND_SUCC;
    }

    void setStatus(int status) {
        this.status = status;
    }

    public String getMsgID() {
        return msgID;
    }

    /** 秒 */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        // Returns the sender's nickname, unlike the real SDK, which returns the sender's group
        // name card.
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupID() {
        return groupID;
    }

    /** 单聊时为对方的 userID */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return isSelf() ? receiver : sender;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    // stand-in: path of an image / sound / video message (the real SDK has one elem class per kind)
    public String getFilePath() {
        return filePath;
    }

    public void setCloudCustomData(String data) {
        cloudCustomData = data;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public boolean isSelf() {
        return sender == null || sender.equals(ImHub.loginUser());
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "V2TIMMessage--->msgID:" + msgID + ", sender:" + sender + ", receiver:" + receiver + ", groupID:" + groupID
                + ", elemType:" + elemType + ", timestamp:" + timestamp + ", " + (textElem != null ? textElem : customElem);
    }
}
