/*
 * Holds the outcome of a login: the user's id, name, phone, avatar and gender, a registry flag,
 * and a nested JWT token.
 */
package com.bradatec.qinliao.model;

/**
 * Login result, POST /user-application/userLoginAuth/{mobile,gt,qq,wx}/login.
 */
public class LoginBean {

    /**
     * An int id, matching the int userId used by the other user models in this package.
     */
    private int userId;
    private String nickName;
    private String mobile;
    private String avatarUrl;
    private String gender;
    /**
     * Defaults to false when never set.
     */
    private boolean registry;
    /**
     * Null until set, so getJwtToken().getToken() throws NullPointerException when the token
     * object is absent; check it first.
     */
    private JwtTokenBean jwtToken;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isRegistry() {
        return registry;
    }

    public void setRegistry(boolean registry) {
        this.registry = registry;
    }

    public JwtTokenBean getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(JwtTokenBean jwtToken) {
        this.jwtToken = jwtToken;
    }

    public static class JwtTokenBean {

        /**
         * The token string is held as-is; the bean does not parse or validate it.
         */
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
