/*
 * Holds the data for one displayed gift: the sender's name and avatar, the gift's name, image and
 * type, a blind-box name, a bonus amount, and a group and a sort number.
 */
package com.bradatec.qinliao.model;

/**
 * Local: one gift shown by GiftRootLayout.
 */
public class GiftBean {

    private int group;
    /**
     * A long, so sort values beyond int range fit; nothing here orders beans by it, so any sorting
     * happens in the caller.
     */
    private long sortNum;
    private String giftImage;
    private String giftName;
    /**
     * Also a long, defaulting to 0 when never set.
     */
    private long bonuses;
    private String userName;
    private String giftType;
    /**
     * Keeps the lowercase spelling bindboxname; the getter and setter follow it, so the property
     * is named bindboxname.
     */
    private String bindboxname;
    private String userAvatar;

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public long getSortNum() {
        return sortNum;
    }

    public void setSortNum(long sortNum) {
        this.sortNum = sortNum;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public long getBonuses() {
        return bonuses;
    }

    public void setBonuses(long bonuses) {
        this.bonuses = bonuses;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getBindboxname() {
        return bindboxname;
    }

    public void setBindboxname(String bindboxname) {
        this.bindboxname = bindboxname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
