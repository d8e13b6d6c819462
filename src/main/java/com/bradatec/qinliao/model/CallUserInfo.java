/*
 * Serializable holder for incoming call details: the inviter's and the receiver's nicknames and
 * identity labels, the receiver's avatar, a live room id, a call record id and an agoraToken
 * string. Because it implements Serializable with no declared serialVersionUID, Java derives one
 * from the class shape. Adding, removing or retyping fields therefore stops older serialized forms
 * from being read back.
 */
package com.bradatec.qinliao.model;

import java.io.Serializable;

public class CallUserInfo implements Serializable {

    /**
     * inviterNickname : 用户
     * inviterIdentity : SendUser
     * liveRoomId :
     * receiveIdentity : ReceiveUser
     * recordId : 2
     */

    /**
     * 呼叫来电信息
     */

    private String inviterNickname;//呼叫用户昵称
    /**
     * Kept as an opaque String; this class does no parsing or expiry check on it.
     */
    private String agoraToken;
    /**
     * Role label of the caller; the sample shows SendUser, which pairs with ReceiveUser in
     * receiveIdentity.
     */
    private String inviterIdentity;

    private String liveRoomId;

    private String receiveAvatarUrl;//对方头像
    private String receiveIdentity;
    private String receiveNickname;//对方昵称
    private int recordId; //通话记录Id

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
     * The accessor pair uses a lowercase r, getreceiveNickname and setreceiveNickname, so it must
     * be called by exactly those names.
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
