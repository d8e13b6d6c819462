/*
 * Plain data holder for a single unread count, which defaults to 0 until it is set.
 */
package com.bradatec.qinliao.model;

/**
 * Unread C2C count, GET /im-application/msg/c2c/unload/num.
 */
public class UnloadNumBean {

    private int unloadNum;

    public int getUnloadNum() {
        return unloadNum;
    }

    public void setUnloadNum(int unloadNum) {
        this.unloadNum = unloadNum;
    }
}
