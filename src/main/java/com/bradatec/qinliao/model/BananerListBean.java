package com.bradatec.qinliao.model;

/**
 * One banner, GET /universal-application/banner/loadBanner. jumpUrl "BannerRecharge" opens recharge,
 * anything else is a web page.
 */
public class BananerListBean {

    private String picUrl;
    private String jumpUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
