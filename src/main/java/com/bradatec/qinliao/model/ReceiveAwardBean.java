/*
 * Holds a single free-coin amount as an int with a getter and setter.
 */
package com.bradatec.qinliao.model;

public class ReceiveAwardBean {

    /**
     * freeGoldCoin : 1000
     */

    private int freeGoldCoin;

    public int getFreeGoldCoin() {
        return freeGoldCoin;
    }

    public void setFreeGoldCoin(int freeGoldCoin) {
        this.freeGoldCoin = freeGoldCoin;
    }
}
