/*
 * Carries the settings for a conversation between a sender and a receiver. These cover whether
 * gifts and single live sessions are allowed, each side's identity label and member level, the
 * sender's minimum coin amount and message charge, a follow flag, a charge hint text and the
 * receiveUserIsDestroy flag. All fields are plain values with no cross-checks, so any consistency
 * between them, such as between minCharge and msgCharge, is left to whoever fills the bean.
 */
package com.bradatec.qinliao.model;

public class ChatConfigurationBean {

    private boolean canSendGift;//接收人是否可以收礼物

    /**
     * Flag read through isCanSingleLive(); it is false unless set.
     */
    private boolean canSingleLive;
    private String receiveUserIdentity;//接收人身份（员工、普通）
    private int receiveUserMemberLever;//接收人会员等级
    private String sendUserIdentity;//发起人身份（员工、普通）
    private int sendUserMemberLever;//发起人会员等级
    private int minCharge;//发起人最低金币金额
    private boolean isAttention;//用户是否已关注对方 true:已关注, false:未关注
    private String chargeContent;//发起人费用提示
    /**
     * Flag read through isReceiveUserIsDestroy(); it is false unless set.
     */
    private boolean receiveUserIsDestroy;
    /**
     * Int charge kept separate from minCharge; this class does not relate the two.
     */
    private int msgCharge;


    public int getMsgCharge() {
        return msgCharge;
    }

    public void setMsgCharge(int msgCharge) {
        this.msgCharge = msgCharge;
    }

    /**
     * The accessors are isAttention() and setAttention(), which drop the is prefix of the field
     * name in the setter.
     */
    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public String getChargeContent() {
        return chargeContent;
    }

    public void setChargeContent(String chargeContent) {
        this.chargeContent = chargeContent;
    }

    public boolean isReceiveUserIsDestroy() {
        return receiveUserIsDestroy;
    }

    public void setReceiveUserIsDestroy(boolean receiveUserIsDestroy) {
        this.receiveUserIsDestroy = receiveUserIsDestroy;
    }

    public int getMinCharge() {
        return minCharge;
    }

    public void setMinCharge(int minCharge) {
        this.minCharge = minCharge;
    }


    public boolean isCanSendGift() {
        return canSendGift;
    }

    public void setCanSendGift(boolean canSendGift) {
        this.canSendGift = canSendGift;
    }

    public boolean isCanSingleLive() {
        return canSingleLive;
    }

    public void setCanSingleLive(boolean canSingleLive) {
        this.canSingleLive = canSingleLive;
    }

    public String getReceiveUserIdentity() {
        return receiveUserIdentity;
    }

    public void setReceiveUserIdentity(String receiveUserIdentity) {
        this.receiveUserIdentity = receiveUserIdentity;
    }

    public int getReceiveUserMemberLever() {
        return receiveUserMemberLever;
    }

    public void setReceiveUserMemberLever(int receiveUserMemberLever) {
        this.receiveUserMemberLever = receiveUserMemberLever;
    }

    public String getSendUserIdentity() {
        return sendUserIdentity;
    }

    public void setSendUserIdentity(String sendUserIdentity) {
        this.sendUserIdentity = sendUserIdentity;
    }

    public int getSendUserMemberLever() {
        return sendUserMemberLever;
    }

    public void setSendUserMemberLever(int sendUserMemberLever) {
        this.sendUserMemberLever = sendUserMemberLever;
    }
}
