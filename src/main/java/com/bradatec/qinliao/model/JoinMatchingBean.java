/*
 * Wraps the result of joining a match: a success flag plus a nested object with the call details
 * of the paired session. Those details are a token, the expected coin gain, both parties' gender
 * fields, the other party's avatar, nickname and id, the record and room ids, the remaining
 * seconds and a warn flag. Both classes implement Serializable, so a populated outer object can be
 * written with Java serialization. CallResponseBean must stay Serializable; otherwise writing an
 * outer object with a non-null callResponse throws NotSerializableException.
 */
package com.bradatec.qinliao.model;

import java.io.Serializable;

public class JoinMatchingBean implements Serializable {

    /**
     * success
     */
    private boolean success;
    /**
     * Stays null until set, so callers check it before reading any nested field.
     */
    private CallResponseBean callResponse;

    public CallResponseBean getCallResponse() {
        return callResponse;
    }

    public void setCallResponse(CallResponseBean callResponse) {
        this.callResponse = callResponse;
    }
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Has the same eleven fields, with the same names and types, as LaunchMatchBean, so values
     * copy across one to one. LaunchMatchBean is not Serializable, so only this nested form can be
     * written along with the outer object.
     */
    public static class CallResponseBean implements Serializable {
        private String agoraToken;
        /**
         * 预计收益
         */
        private int gainCoin;
        /**
         * 自己的性别
         */
        private String genderCode;
        /**
         * 对方的头像
         */
        private String oppositeAvatarUrl;
        /**
         * 对方的性别
         */
        private String oppositeGender;
        /**
         * 对方的昵称
         */
        private String oppositeNickname;
        /**
         * 对方的用户id
         */
        private int oppositeUserId;
        /**
         * An int here, while IsCallingBean keeps its record id as Long. Moving a value from there
         * to here is a narrowing cast that can overflow; the other direction widens safely.
         */
        private int recordId;
        /**
         * roomId
         */
        private String roomId;
        /**
         * Primitive like the other counts, so it is 0 when unset.
         */
        private int surplusSec;
        /**
         * warn
         */
        private boolean warn;

        public String getAgoraToken() {
            return agoraToken;
        }

        public void setAgoraToken(String agoraToken) {
            this.agoraToken = agoraToken;
        }

        public int getGainCoin() {
            return gainCoin;
        }

        public void setGainCoin(int gainCoin) {
            this.gainCoin = gainCoin;
        }

        public String getGenderCode() {
            return genderCode;
        }

        public void setGenderCode(String genderCode) {
            this.genderCode = genderCode;
        }

        public String getOppositeAvatarUrl() {
            return oppositeAvatarUrl;
        }

        public void setOppositeAvatarUrl(String oppositeAvatarUrl) {
            this.oppositeAvatarUrl = oppositeAvatarUrl;
        }

        public String getOppositeGender() {
            return oppositeGender;
        }

        public void setOppositeGender(String oppositeGender) {
            this.oppositeGender = oppositeGender;
        }

        public String getOppositeNickname() {
            return oppositeNickname;
        }

        public void setOppositeNickname(String oppositeNickname) {
            this.oppositeNickname = oppositeNickname;
        }

        public int getOppositeUserId() {
            return oppositeUserId;
        }

        public void setOppositeUserId(int oppositeUserId) {
            this.oppositeUserId = oppositeUserId;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public int getSurplusSec() {
            return surplusSec;
        }

        public void setSurplusSec(int surplusSec) {
            this.surplusSec = surplusSec;
        }

        public boolean isWarn() {
            return warn;
        }

        public void setWarn(boolean warn) {
            this.warn = warn;
        }
    }
}
