/*
 * Describes the other party of a session: their id, nickname, avatar and gender, plus a token and
 * a room id, all kept as plain fields behind getters and setters.
 */
package com.bradatec.qinliao.model;

/**
 * The fields start as null, or 0 for the user id, and no setter validates or normalises its input.
 */
public class OppoSiteInfoBean {
    //token
    private String agoraToken;
    //--性别code：MALE：男性，FEMALE:女性
    private String genderCode;
    //--对端用户头像
    private String oppositeAvatarUrl;
    //--男/女
    private String oppositeGender;
    //--对端用户昵称
    private String oppositeNickname;
    //--对端用户ID
    private int oppositeUserId;
    //--房间id
    private String roomId;

    public String getAgoraToken() {
        return agoraToken;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    /**
     * The gender code and the gender text are two separate fields with no link between them, so
     * updating one leaves the other unchanged.
     */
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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
