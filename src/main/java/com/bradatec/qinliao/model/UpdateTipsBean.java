/*
 * Carries whether an update is offered and the text to show with it; isUpdate defaults to false
 * and content to null until they are set.
 */
package com.bradatec.qinliao.model;

/**
 * Update tips, POST /universal-application/versionControl/updateTips.
 */
public class UpdateTipsBean {

    private boolean isUpdate;
    private String content;

    public boolean isIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
