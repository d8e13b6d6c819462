// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMUserInfo (in-memory IM, see standin.im.ImHub).
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    private String userID;
    private String nickName;
    private String faceUrl;

    public V2TIMUserInfo() {
    }

    // stand-in: built by standin.im.ImHub from the stored profile
    public V2TIMUserInfo(String userID, String nickName, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    @Override
    public String toString() {
        return "V2TIMUserInfo--->userID:" + userID + ", nickName:" + nickName + ", faceUrl:" + faceUrl;
    }
}
