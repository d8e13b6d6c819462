/*
 * Holds the text of one preset quick message; the class has no other field.
 */
package com.bradatec.qinliao.model;

/**
 * One quick message, GET /universal-application/appMessage/quickMsg.
 */
public class QuickMsgList {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
