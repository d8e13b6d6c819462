/*
 * Holds the call details returned when a match is launched. These are the token, the expected coin
 * gain, this user's gender code, the other party's avatar, gender, nickname and user id, the
 * record and room ids, the remaining seconds and a warn flag. The fields match
 * JoinMatchingBean.CallResponseBean one for one, but this class does not implement Serializable.
 * It has no logic beyond plain getters and setters.
 */
package com.bradatec.qinliao.model;

public class LaunchMatchBean {
    private String agoraToken;
    /**
     * The numeric and boolean fields are primitives, so any value that is missing reads as 0 or
     * false, the same as a real zero or false.
     */
    private int gainCoin;
    /**
     * Both gender fields are strings, so comparing them is a string comparison, and null is
     * possible when unset.
     */
    private String genderCode;
    private String oppositeAvatarUrl;
    private String oppositeGender;
    private String oppositeNickname;
    private int oppositeUserId;
    /**
     * An int, unlike IsCallingBean's Long record id, so taking a value from there requires a
     * narrowing cast.
     */
    private int recordId;
    private String roomId;
    private int surplusSec;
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
