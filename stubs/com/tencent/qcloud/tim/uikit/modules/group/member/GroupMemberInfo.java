// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo
// (the fork adds the check flag).
package com.tencent.qcloud.tim.uikit.modules.group.member;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
    private String account;
    private String nickName;
    private String nameCard;
    private String iconUrl;
    private int memberType;
    private boolean check;

    public GroupMemberInfo covertTIMGroupMemberInfo(V2TIMGroupMemberFullInfo info) {
        setAccount(info.getUserID());
        setNickName(info.getNickName());
        nameCard = info.getNameCard();
        setIconUrl(info.getFaceUrl());
        setMemberType(info.getRole());
        return this;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_* */
    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
