/*
 * Holds one string, the IM user signature, which stays null until set.
 */
package com.bradatec.qinliao.model;

/**
 * IM user signature, GET im-application/auth.
 */
public class UserSigBean {
    private String userSig;

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
