/*
 * Holds a single sign-in flag that defaults to false until set.
 */
package com.bradatec.qinliao.model;

/**
 * Sign-in state, GET /user-application/signInConfiguration/signList.
 */
public class SignMainBean {

    private boolean isSign;

    public boolean isIsSign() {
        return isSign;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }
}
