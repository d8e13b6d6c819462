/*
 * Holds the privacy-policy state: whether it was accepted, the policy content, and two version
 * strings.
 */
package com.bradatec.qinliao.model;

public class privayPolicyBean {
    /**
     * acceptPrivacy : false
     * content : ""
     * userServiceVersion : 1
     * version : peiliao6
     */

    private boolean acceptPrivacy;
    /**
     * The content and version fields start as null, so callers should null-check them before
     * comparing or displaying.
     */
    private String content;
    /**
     * Both versions are Strings, so they must be compared with equals, and a numeric ordering such
     * as 2 after 10 needs explicit parsing.
     */
    private String userServiceVersion;
    private String version;

    /**
     * Defaults to false, so the policy counts as not accepted until setAcceptPrivacy(true) is
     * called.
     */
    public boolean isAcceptPrivacy() {
        return acceptPrivacy;
    }

    public void setAcceptPrivacy(boolean acceptPrivacy) {
        this.acceptPrivacy = acceptPrivacy;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserServiceVersion() {
        return userServiceVersion;
    }

    public void setUserServiceVersion(String userServiceVersion) {
        this.userServiceVersion = userServiceVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
