/*
 * Holds an encrypted upload token together with the value needed to decrypt it and a client name.
 */
package com.bradatec.qinliao.model;

/**
 * Upload token, GET /tool-qiniu-oss/file/upload/token. token is encrypted; currentTime is the key.
 */
public class QiNiuTokenBean {

    private String token;
    /**
     * Must be paired with the token from the same response; a key from another response will not
     * match it.
     */
    private String currentTime;
    private String clientName;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
}
