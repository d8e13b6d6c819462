/*
 * Result of opening a red packet. It holds the sender's name and avatar, the blessing, the
 * caller's own amount, a status code with its description, whether receiving succeeded and whether
 * to show the open button, plus a list of receive records. Each ReceiveItemListBean entry holds
 * one receiver's nickname, avatar, amount, time and best-luck flag. No field is derived from
 * another here, so the status, the description and the success flag are trusted exactly as they
 * were set.
 */
package com.bradatec.qinliao.model;

import java.util.List;

public class ClickPacketBean {

    private String blessing;
    /**
     * Text kept next to receiveSuccess; nothing in this class ties it to that flag being false.
     */
    private String failureDesc;
    /**
     * Int amount, whereas the receive records keep receiveAmount as a String, so summing the list
     * against this value requires parsing those strings first.
     */
    private int myAmount;
    /**
     * Summary text kept as a String; it is not computed from receiveItemList.
     */
    private String receiveStatistics;
    private boolean receiveSuccess;
    private String redPackeStatus; //红包状态   RobFailure - 领取失败：抢完了, Robbed - 已领取：自己已领取过了, ExpiredRobbing - 已逾期：超过24小时, Robbing - 正常情况下
    /**
     * Readable text for redPackeStatus; the class keeps the two values independent.
     */
    private String redPackeStatusDesc;
    private int redPacketId;
    private String senderAvatarUrl;
    private String senderNickname;
    /**
     * Flag set from outside the class; it is not derived from redPackeStatus.
     */
    private boolean showOpenButton;
    /**
     * Stays null until set, so callers should check for null before iterating.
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

    public boolean isShowOpenButton() {
        return showOpenButton;
    }

    public void setShowOpenButton(boolean showOpenButton) {
        this.showOpenButton = showOpenButton;
    }

    public List<ReceiveItemListBean> getReceiveItemList() {
        return receiveItemList;
    }

    public void setReceiveItemList(List<ReceiveItemListBean> receiveItemList) {
        this.receiveItemList = receiveItemList;
    }

    public static class ReceiveItemListBean {
        private boolean isBestLuck;
        /**
         * Amount kept as a String, unlike the int myAmount on the outer class.
         */
        private String receiveAmount;
        /**
         * Time kept as a String; no format is enforced here.
         */
        private String receiveTime;
        private String receiverAvatarUrl;
        private String receiverNickname;

        /**
         * The accessors keep the Is prefix of the field name, as isIsBestLuck and setIsBestLuck.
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
