/*
 * Holds one line of the on-TV feed as five strings: sender name, receiver name, gift, free content
 * text and the sender's avatar address. Every field is text and null until set, so anything
 * rendering it must handle any field missing.
 */
package com.bradatec.qinliao.model;

/**
 * One "on TV" line, GET /user-application/userOnTvRecord/list.
 */
public class UserOnRecordListBean {

    private String userName;
    private String toUserName;
    /**
     * The gift is kept as text, not as a count or an id.
     */
    private String sendGift;
    private String content;
    private String userAvatarUrl;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getSendGift() {
        return sendGift;
    }

    public void setSendGift(String sendGift) {
        this.sendGift = sendGift;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }
}
