/*
 * Holds a single first-login flag with accessors, and it defaults to false.
 */
package com.bradatec.qinliao.model;

public class YouthUniqueBean {


    /**
     * isFirstLogin : true
     */

    private boolean isFirstLogin;

    /**
     * Under JavaBeans naming, isIsFirstLogin and setIsFirstLogin expose a property called
     * "isFirstLogin", which matches the field name.
     */
    public boolean isIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }
}
