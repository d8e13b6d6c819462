// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMGroupMemberInfo (in-memory IM, see standin.im.ImHub).
// The app serialises it with Gson/fastjson and reads the keys "nickName" and "faceUrl": keep the field names.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    // the app reads this one on V2TIMGroupMemberInfo (the real 5.1.62 has it only on V2TIMGroupMemberFullInfo)
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;

    private String userID;
    private String nickName;
    private String nameCard;
    private String faceUrl;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    // stand-in: filled by standin.im.ImHub from the stored profile
    public void setProfile(String nickName, String faceUrl) {
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    @Override
    public String toString() {
        return "V2TIMGroupMemberInfo--->userID:" + userID + ", nickName:" + nickName + ", faceUrl:" + faceUrl;
    }
}
