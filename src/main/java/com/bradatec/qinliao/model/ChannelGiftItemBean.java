/*
 * Holds one channel gift as plain fields, each with a getter and a setter. No method validates or
 * converts anything, so a setter stores exactly what it is given, and an unset field keeps its
 * Java default of null, 0 or false.
 */
package com.bradatec.qinliao.model;

/**
 * One gift of a gift channel, GET /gift-application/giftChannel/channelGift. select is local state.
 */
public class ChannelGiftItemBean {

    private String giftType;
    private String type;
    private String name;
    /**
     * goldCoin and num are plain ints with no range check, so a zero or negative value is stored
     * and returned unchanged.
     */
    private int goldCoin;
    private int num;
    private String picUrl;
    private String picWebpUrl;
    private int targetId;
    /**
     * select starts false on every new instance and changes only through setSelect, so any
     * selected state for this item has to be set explicitly.
     */
    private boolean select;

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicWebpUrl() {
        return picWebpUrl;
    }

    public void setPicWebpUrl(String picWebpUrl) {
        this.picWebpUrl = picWebpUrl;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
