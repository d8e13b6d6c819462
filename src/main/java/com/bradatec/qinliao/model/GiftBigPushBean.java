/*
 * Holds one big-gift banner: a sort number, gift name, sender name and avatar, blind-box name and
 * the receiver's name.
 */
package com.bradatec.qinliao.model;

/**
 * Local: one big-gift banner queued in BigGiftRootLayoutPush. giftName, userName, bindboxname and
 * CollectName are read directly as fields by BigGiftItemLayoutPush, so they stay public.
 */
public class GiftBigPushBean {

    private long sortNum;
    /**
     * Public and also exposed through a getter and setter; both paths read and write this same
     * field, so a direct assignment is seen by getGiftName.
     */
    public String giftName;
    public String userName;
    private String userAvatar;
    public String bindboxname;
    //收礼人昵称
    public String CollectName;

    public long getSortNum() {
        return sortNum;
    }

    public void setSortNum(long sortNum) {
        this.sortNum = sortNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getBindboxname() {
        return bindboxname;
    }

    public void setBindboxname(String bindboxname) {
        this.bindboxname = bindboxname;
    }

    public String getCollectName() {
        return CollectName;
    }

    public void setCollectName(String collectName) {
        // Assigns without this because the parameter is lowercase collectName while the field is
        // capitalized CollectName, so the names do not clash.
        CollectName = collectName;
    }
}
