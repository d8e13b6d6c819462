/*
 * Carries the room id, token, remaining minutes and warning flag for a call that is starting, as
 * plain fields with accessors.
 */
package com.bradatec.qinliao.model;

public class StartCallBean {
    //--用户登录后生成的token
    private String agoraToken;
    //--agora的房间id
    private String roomId;
    //--剩余聊天时长，分钟
    private int surplusMinutes;
    //--是否体验卡并且时间不足1分钟时返回
    private boolean warn;

    public String getAgoraToken() {
        return agoraToken;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The time is whole minutes as an int and defaults to 0, so an unset value reads the same as
     * no time left.
     */
    public int getSurplusMinutes() {
        return surplusMinutes;
    }

    public void setSurplusMinutes(int surplusMinutes) {
        this.surplusMinutes = surplusMinutes;
    }

    public boolean isWarn() {
        return warn;
    }

    public void setWarn(boolean warn) {
        this.warn = warn;
    }
}
