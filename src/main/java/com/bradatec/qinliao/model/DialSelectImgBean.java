package com.bradatec.qinliao.model;

import java.io.Serializable;

/**
 * Local: a won prize picture and how often it was won. Travels in an Intent list.
 */
public class DialSelectImgBean implements Serializable {

    private String imgUrl;
    private int count;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
