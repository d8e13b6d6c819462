/*
 * Result of a wheel draw: an updated balance, a coin amount, a trade number, the spin count, the
 * turntable id and a list of prizes. Its PrizeListBean is its own nested class, not the one in
 * DialListBean. It adds goldCoin, isPush, location, prizeId, propId and propType, and it has no
 * sectorColorValue. Unlike the DialListBean classes, neither this class nor its nested class
 * implements Serializable.
 */
package com.bradatec.qinliao.model;

import java.util.List;

public class DrawDialBean {

    /**
     * Balance held as an int; it reads 0 when never set.
     */
    private int balance;
    private int goldCoin;
    /**
     * Trade number kept as a String; this class does not check it.
     */
    private String tradeNo;
    private int turnNum;
    private int turntableId;
    /**
     * Stays null until set; callers should check for null before iterating.
     */
    private List<PrizeListBean> prizeList;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public int getTurnNum() {
        return turnNum;
    }

    public void setTurnNum(int turnNum) {
        this.turnNum = turnNum;
    }

    public int getTurntableId() {
        return turntableId;
    }

    public void setTurntableId(int turntableId) {
        this.turntableId = turntableId;
    }

    public List<PrizeListBean> getPrizeList() {
        return prizeList;
    }

    public void setPrizeList(List<PrizeListBean> prizeList) {
        this.prizeList = prizeList;
    }

    /**
     * Static nested class, so it can be built without a DrawDialBean instance.
     */
    public static class PrizeListBean {

        private int goldCoin;
        /**
         * The accessors keep the Is prefix of the field name, as isIsPush and setIsPush.
         */
        private boolean isPush;
        /**
         * Int value with no range check here.
         */
        private int location;
        private String prizeContinueImg;
        private int prizeId;
        private String prizeImg;
        private String prizeName;
        private int prizeNum;
        private int probability;
        /**
         * Kept next to propType below; this class does not check that the two agree.
         */
        private int propId;
        private String propType;
        private int score;

        public int getGoldCoin() {
            return goldCoin;
        }

        public void setGoldCoin(int goldCoin) {
            this.goldCoin = goldCoin;
        }

        public boolean isIsPush() {
            return isPush;
        }

        public void setIsPush(boolean isPush) {
            this.isPush = isPush;
        }

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public String getPrizeContinueImg() {
            return prizeContinueImg;
        }

        public void setPrizeContinueImg(String prizeContinueImg) {
            this.prizeContinueImg = prizeContinueImg;
        }

        public int getPrizeId() {
            return prizeId;
        }

        public void setPrizeId(int prizeId) {
            this.prizeId = prizeId;
        }

        public String getPrizeImg() {
            return prizeImg;
        }

        public void setPrizeImg(String prizeImg) {
            this.prizeImg = prizeImg;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public int getPrizeNum() {
            return prizeNum;
        }

        public void setPrizeNum(int prizeNum) {
            this.prizeNum = prizeNum;
        }

        public int getProbability() {
            return probability;
        }

        public void setProbability(int probability) {
            this.probability = probability;
        }

        public int getPropId() {
            return propId;
        }

        public void setPropId(int propId) {
            this.propId = propId;
        }

        public String getPropType() {
            return propType;
        }

        public void setPropType(String propType) {
            this.propType = propType;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
