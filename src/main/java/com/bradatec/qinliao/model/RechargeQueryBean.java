/*
 * Holds a coin balance as a long with a getter and setter, so values beyond the int range fit.
 */
package com.bradatec.qinliao.model;

public class RechargeQueryBean {


    /**
     * goldCoin : 65533
     */

    private long goldCoin;

    public long getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(long goldCoin) {
        this.goldCoin = goldCoin;
    }
}
