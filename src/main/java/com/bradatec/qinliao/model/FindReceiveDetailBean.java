/*
 * Holds one received red packet's details: the sender's name and avatar, a blessing text, the
 * caller's own amount, a statistics string, a success flag and one row per receiver. Each field
 * matches a key in the sample block below. Fields are read and written only through plain getters
 * and setters, with no validation and no derived values, so whatever fills the bean decides what
 * every field holds.
 */
package com.bradatec.qinliao.model;

import java.util.List;

public class FindReceiveDetailBean {

    /**
     * blessing : string
     * myAmount : 0
     * receiveItemList : [{"isBestLuck":true,"receiveAmount":"string","receiveTime":"string","receiverAvatarUrl":"string","receiverNickname":"string"}]
     * receiveStatistics : string
     * receiveSuccess : true
     * redPacketId : 0
     * senderAvatarUrl : string
     * senderNickname : string
     */

    private String blessing;
    /**
     * The caller's amount is an int, while each receiver's receiveAmount is a String, so comparing
     * them needs a parse step first: the text "5" must become 5 before it can match a myAmount of
     * 5.
     */
    private int myAmount;
    private String receiveStatistics;
    /**
     * Defaults to false when never set, so a bean whose flag was never filled reads the same as a
     * failed receive.
     */
    private boolean receiveSuccess;
    private int redPacketId;
    private String senderAvatarUrl;
    private String senderNickname;
    /**
     * Null until setReceiveItemList is called, so iterating over the list of an unfilled bean
     * throws NullPointerException.
     */
    private List<ReceiveItemListBean> receiveItemList;

    public String getBlessing() {
        return blessing;
    }

    public void setBlessing(String blessing) {
        this.blessing = blessing;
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
        // Stores the caller's list reference itself rather than a copy, so later changes to that
        // list show through getReceiveItemList.
        this.receiveItemList = receiveItemList;
    }

    /**
     * One receiver row; the amount and the time are kept as unparsed strings beside the name and
     * avatar text.
     */
    public static class ReceiveItemListBean {
        /**
         * isBestLuck : true
         * receiveAmount : string
         * receiveTime : string
         * receiverAvatarUrl : string
         * receiverNickname : string
         */

        private boolean isBestLuck;
        private String receiveAmount;
        private String receiveTime;
        private String receiverAvatarUrl;
        private String receiverNickname;

        /**
         * The accessor names carry a doubled "is" because the boolean field itself is named
         * isBestLuck.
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
