/*
 * Reports which bindings are present: QQ and WeChat as booleans that default to false, and the
 * phone as a String.
 */
package com.bradatec.qinliao.model;

public class BindInfoBean {


    /**
     * bindQQ : true
     * bindWeChat : true
     */

    private boolean bindQQ;             //是否绑定QQ
    private boolean bindWeChat;         //是否绑定微信
    /**
     * Unlike the two flags, the phone binding is kept as a String rather than a boolean, and it
     * stays null when unset.
     */
    private String mobile;              //电话绑定

    public boolean isBindQQ() {
        return bindQQ;
    }

    public void setBindQQ(boolean bindQQ) {
        this.bindQQ = bindQQ;
    }

    public boolean isBindWeChat() {
        return bindWeChat;
    }

    public void setBindWeChat(boolean bindWeChat) {
        this.bindWeChat = bindWeChat;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
