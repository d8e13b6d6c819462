/*
 * Holds a user id together with a coin balance, kept as a long, which its comment describes as the
 * value after an update.
 */
package com.bradatec.qinliao.model;

public class BanlanceInfoBean {


    /**
     * goldCoin : 0
     * userId : 1
     */

    private long goldCoin;//更新后的余额
    private int userId;


    public long getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(long goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
