/*
 * Holds one flag, defaulting to false, that says whether an IM push is needed.
 */
package com.bradatec.qinliao.model;

public class SendMsgBean {
    /**
     * needPushIm : false
     */

    private boolean needPushIm;

    public boolean isNeedPushIm() {
        return needPushIm;
    }

    public void setNeedPushIm(boolean needPushIm) {
        this.needPushIm = needPushIm;
    }
}
