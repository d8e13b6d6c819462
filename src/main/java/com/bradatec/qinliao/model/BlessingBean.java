/*
 * Pairs a coin amount, held as a long, with a blessing message String, as in the sample above with
 * 900 coins.
 */
package com.bradatec.qinliao.model;

public class BlessingBean {


    /**
     * goldCoin : 900
     * blessing : 恭喜发财
     */

    private long goldCoin;
    private String blessing;

    public long getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(long goldCoin) {
        this.goldCoin = goldCoin;
    }

    public String getBlessing() {
        return blessing;
    }

    public void setBlessing(String blessing) {
        this.blessing = blessing;
    }
}
