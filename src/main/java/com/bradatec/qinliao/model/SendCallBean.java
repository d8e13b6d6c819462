/*
 * Carries the data returned when a call is placed: the other party's id, nickname, avatar and
 * gender, a room id and token, a record id, earned coins, the remaining minutes and a warning
 * flag. It holds plain fields with getters and setters and contains no logic, so the caller
 * decides how to react to the warning or to a low minute count.
 */
package com.bradatec.qinliao.model;

/**
 * Fields start at their defaults, so warn is false and the ints are 0 until set, and nothing here
 * validates them.
 */
public class SendCallBean {
//获取视频聊信息
    //--是否体验卡并且时间不足1分钟时返回
    private boolean warn;
    //--收益币
    private int gainCoin;
    //--对端用户性别：MALE ：男  FEMALE：女
    private String genderCode;
    //--对端用户头像
    private String oppositeAvatarUrl;
    //--对端的性别：男‘女
    private String oppositeGender;
    //--对端用户昵称
    private String oppositeNickname;
    //--对端用户ID
    private int oppositeUserId;
    //--记录ID
    private int recordId;
    //--agora的房间id
    private String roomId;
    //--剩余聊天时长，分钟
    private int surplusMinutes;
    //--登录者token
    private String agoraToken;

    public String getAgoraToken() {
        return agoraToken;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    /**
     * The earned coins are an int separate from the remaining minutes, and no code here derives
     * either value from the other.
     */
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

    /**
     * The record id is 0 until setRecordId runs, so 0 can't be told apart from "not set" by
     * looking at the value alone.
     */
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

    /**
     * The remaining time is whole minutes as an int, so 59 seconds left shows as 0 unless the
     * sender rounds up.
     */
    public int getSurplusMinutes() {
        return surplusMinutes;
    }

    public void setSurplusMinutes(int surplusMinutes) {
        this.surplusMinutes = surplusMinutes;
    }

    /**
     * Defaults to false, so a bean that never has setWarn called behaves as "no warning".
     */
    public boolean isWarn() {
        return warn;
    }

    public void setWarn(boolean warn) {
        this.warn = warn;
    }
}
