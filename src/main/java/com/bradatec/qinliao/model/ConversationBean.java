/*
 * Holds a customer-service dialogue as three plain fields with no logic. online defaults to false
 * until setOnline runs, so an instance that is never filled reads as offline.
 */
package com.bradatec.qinliao.model;

/**
 * Customer-service dialogue, POST /user-application/support/dialogue.
 */
public class ConversationBean {

    private String groupId;
    private String nickname;
    private boolean online;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
