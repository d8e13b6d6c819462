/*
 * Carries two authentication results for a user, a boolean real-name flag and an int real-people
 * status code, which default to false and 0 until they are set.
 */
package com.bradatec.qinliao.model;

public class FindUserAuthStatusBean {

    /**
     * realNameAuth : true
     * realPeopleAuthStatus : 0
     */

    private boolean realNameAuth;
    private int realPeopleAuthStatus;

    public boolean isRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(boolean realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public int getRealPeopleAuthStatus() {
        return realPeopleAuthStatus;
    }

    public void setRealPeopleAuthStatus(int realPeopleAuthStatus) {
        this.realPeopleAuthStatus = realPeopleAuthStatus;
    }
}
