/*
 * Holds the outcome of a deduction: the coin balance left, the minutes still available and a flag
 * saying whether to warn.
 */
package com.bradatec.qinliao.model;

public class UserDeductBean {

    //--当前用户余额
    private int currentGoldCoin;
    //--剩余可聊分钟
    private int surplusMinutes;
    //--是否提示
    private boolean warn;

    /**
     * The balance is an int, unlike the long used for the recharge balance, so the two can't be
     * assigned to each other without a cast.
     */
    public int getCurrentGoldCoin() {
        return currentGoldCoin;
    }

    public void setCurrentGoldCoin(int currentGoldCoin) {
        this.currentGoldCoin = currentGoldCoin;
    }

    public int getSurplusMinutes() {
        return surplusMinutes;
    }

    public void setSurplusMinutes(int surplusMinutes) {
        this.surplusMinutes = surplusMinutes;
    }

    public boolean isWarn() {
        return warn;
    }

    public void setWarn(boolean warn) {
        this.warn = warn;
    }
}
