/*
 * Holds the verification token string as received, with a plain getter and setter.
 */
package com.bradatec.qinliao.model;

/**
 * Real-person verification token, POST /user-application/userCertification/token.
 */
public class AuthenBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
