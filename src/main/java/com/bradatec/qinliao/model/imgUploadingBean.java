package com.bradatec.qinliao.model;

/**
 * One annex of the addPosts request body (fastjson, key openPostsAnnexRequests); fastjson writes
 * it through the getters, so url and type are the request keys. type is IMAGE or VIDEO.
 */
public class imgUploadingBean {

    private String url;
    private String type;

    public imgUploadingBean(String url, String type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
