/*
 * Holds the result of trying to claim a packet: whether this user succeeded, their own amount, a
 * status code and description, the sender's name and avatar, the blessing text, a failure
 * description and a list of every recipient. The nested item type describes one recipient, and the
 * outer bean only holds a list of those items. Amounts are typed differently in the two places, an
 * int here and a String per item, so they can't be added together without parsing.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * No setter validates its input, and every field starts at its default until set, which is false,
 * 0 or null.
 */
public class ReceivePacketBean {


    private String blessing;
    private String failureDesc;
    private int myAmount;
    private String receiveStatistics;
    /**
     * Nothing in this class ties success to the status code, so a caller has to check each one
     * separately.
     */
    private boolean receiveSuccess;   //是否抢到红包
    /**
     * The status is a String, so code must test it with equals("2") and not compare it against an
     * int.
     */
    private String redPackeStatus;  //红包状态 2,已领完  3,已退回
    private String redPackeStatusDesc;
    private int redPacketId;
    private String senderAvatarUrl;
    private String senderNickname;

    /**
     * Stays null until setReceiveItemList runs, so callers should check for null before iterating.
     * The getter returns this same list object, so changes made through it change the bean's data.
     */
    private List<ReceiveItemListBean> receiveItemList;
    public String getBlessing() {
        return blessing;
    }

    public void setBlessing(String blessing) {
        this.blessing = blessing;
    }

    public String getFailureDesc() {
        return failureDesc;
    }

    public void setFailureDesc(String failureDesc) {
        this.failureDesc = failureDesc;
    }

    public int getMyAmount() {
        return myAmount;
    }

    public void setMyAmount(int myAmount) {
        this.myAmount = myAmount;
    }

    public String getReceiveStatistics() {
        return receiveStatistics;
    }

    public void setReceiveStatistics(String receiveStatistics) {
        this.receiveStatistics = receiveStatistics;
    }

    public boolean isReceiveSuccess() {
        return receiveSuccess;
    }

    public void setReceiveSuccess(boolean receiveSuccess) {
        this.receiveSuccess = receiveSuccess;
    }

    public String getRedPackeStatus() {
        return redPackeStatus;
    }

    public void setRedPackeStatus(String redPackeStatus) {
        this.redPackeStatus = redPackeStatus;
    }

    public String getRedPackeStatusDesc() {
        return redPackeStatusDesc;
    }

    public void setRedPackeStatusDesc(String redPackeStatusDesc) {
        this.redPackeStatusDesc = redPackeStatusDesc;
    }

    public int getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(int redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getSenderAvatarUrl() {
        return senderAvatarUrl;
    }

    public void setSenderAvatarUrl(String senderAvatarUrl) {
        this.senderAvatarUrl = senderAvatarUrl;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }

    public List<ReceiveItemListBean> getReceiveItemList() {
        return receiveItemList;
    }

    public void setReceiveItemList(List<ReceiveItemListBean> receiveItemList) {
        this.receiveItemList = receiveItemList;
    }

    /**
     * A static nested class, so items can be created without an outer ReceivePacketBean instance,
     * for example when a list of recipients is built on its own.
     */
    public static class ReceiveItemListBean {
        /**
         * isBestLuck : false
         * receiveAmount : 币
         * receiveTime : 13:54
         * receiverAvatarUrl :
         * receiverNickname :
         */

        private boolean isBestLuck;
        /**
         * The amount is text and not a number, so adding up the amounts requires parsing each one
         * first.
         */
        private String receiveAmount;
        private String receiveTime;
        private String receiverAvatarUrl;
        private String receiverNickname;

        /**
         * Under JavaBeans naming, isIsBestLuck and setIsBestLuck expose a property called
         * "isBestLuck", which matches the field name.
         */
        public boolean isIsBestLuck() {
            return isBestLuck;
        }

        public void setIsBestLuck(boolean isBestLuck) {
            this.isBestLuck = isBestLuck;
        }

        public String getReceiveAmount() {
            return receiveAmount;
        }

        public void setReceiveAmount(String receiveAmount) {
            this.receiveAmount = receiveAmount;
        }

        /**
         * The time is kept as display text, so sorting items by it works only as well as comparing
         * the strings does.
         */
        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getReceiverAvatarUrl() {
            return receiverAvatarUrl;
        }

        public void setReceiverAvatarUrl(String receiverAvatarUrl) {
            this.receiverAvatarUrl = receiverAvatarUrl;
        }

        public String getReceiverNickname() {
            return receiverNickname;
        }

        public void setReceiverNickname(String receiverNickname) {
            this.receiverNickname = receiverNickname;
        }


    }

}
