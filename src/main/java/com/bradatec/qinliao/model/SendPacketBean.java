/*
 * Holds a packet's id, status code, blessing text and sender details, and is Serializable so it
 * can be passed through Java serialization.
 */
package com.bradatec.qinliao.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing fields changes it.
 */
public class SendPacketBean implements Serializable {


    private String blessing;
    /**
     * The status is compared as a String, so "2" and 2 are not equal in this field's terms.
     */
    private String redPackeStatus;  //红包状态 2,已领完  3,已退回
    private int redPacketId;
    private String senderAvatarUrl;
    private String senderNickname;

    public String getBlessing() {
        return blessing;
    }

    public void setBlessing(String blessing) {
        this.blessing = blessing;
    }

    public String getRedPackeStatus() {
        return redPackeStatus;
    }

    public void setRedPackeStatus(String redPackeStatus) {
        this.redPackeStatus = redPackeStatus;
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
}
