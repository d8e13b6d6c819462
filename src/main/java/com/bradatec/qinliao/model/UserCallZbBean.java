/*
 * Holds the details of a call between an inviter and a receiver: nicknames, avatar, identity
 * flags, room id, token, remaining minutes and a record id. It is Serializable, so it can be
 * passed through Java serialization, and it carries no logic beyond its accessors.
 */
package com.bradatec.qinliao.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and changing the
 * fields changes that value.
 */
public class UserCallZbBean implements Serializable {
    /**
     * inviterNickname : 11111
     * inviterIdentity : false
     * liveRoomId : 16556450ca454ffa9df82112d1054c73
     * receiveAvatarUrl : 11111
     * receiveIdentity : true
     */
    private int surplusMinutes;
    private String inviterNickname;
    private String agoraToken;
    /**
     * Although the sample above shows true and false, the identity fields are Strings, so they
     * must be compared as text, for example with "true", and not read as booleans.
     */
    private String inviterIdentity;
    private String liveRoomId;
    private String receiveAvatarUrl;
    private String receiveIdentity;
    private String receiveNickname;
    /**
     * The ints default to 0, so an unset record id or minute count is indistinguishable from a
     * real 0.
     */
    private int recordId;

    public int getSurplusMinutes() {
        return surplusMinutes;
    }

    public void setSurplusMinutes(int surplusMinutes) {
        this.surplusMinutes = surplusMinutes;
    }

    public String getInviterNickname() {
        return inviterNickname;
    }

    public void setInviterNickname(String inviterNickname) {
        this.inviterNickname = inviterNickname;
    }

    public String getAgoraToken() {
        return agoraToken;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public String getInviterIdentity() {
        return inviterIdentity;
    }

    public void setInviterIdentity(String inviterIdentity) {
        this.inviterIdentity = inviterIdentity;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getReceiveAvatarUrl() {
        return receiveAvatarUrl;
    }

    public void setReceiveAvatarUrl(String receiveAvatarUrl) {
        this.receiveAvatarUrl = receiveAvatarUrl;
    }

    public String getReceiveIdentity() {
        return receiveIdentity;
    }

    public void setReceiveIdentity(String receiveIdentity) {
        this.receiveIdentity = receiveIdentity;
    }

    /**
     * Under JavaBeans naming, getreceiveNickname and setreceiveNickname still map to a property
     * called "receiveNickname", the same name as the field.
     */
    public String getreceiveNickname() {
        return receiveNickname;
    }

    public void setreceiveNickname(String receiveNickname) {
        this.receiveNickname = receiveNickname;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}
