/*
 * Describes wheel data: the user's balance, a list of rolling notices and a list of turntables.
 * Each TurntableDetailResponsesBean has images, a name, an id, a checkbox flag, its prizes and its
 * spin rules. Each PrizeListBean holds prize images, a name, a count, a probability, a score and a
 * sector colour. Each RuleListBean ties a coin amount to a number of spins and an interval. Every
 * class here, nested ones included, implements Serializable, so the whole tree can be serialized
 * together. A nested class that did not implement it would make serialization fail with
 * NotSerializableException once its list held an element.
 */
package com.bradatec.qinliao.model;

import java.io.Serializable;
import java.util.List;

public class DialListBean implements Serializable {

    /**
     * Balance held as an int; it reads 0 when never set.
     */
    private int balance;
    /**
     * Stays null until set; callers should check for null before iterating.
     */
    private List<RollNotifyResponsesBean> rollNotifyResponses;
    /**
     * Stays null until set; each element describes one turntable together with its own prizes and
     * rules.
     */
    private List<TurntableDetailResponsesBean> turntableDetailResponses;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public List<RollNotifyResponsesBean> getRollNotifyResponses() {
        return rollNotifyResponses;
    }

    public void setRollNotifyResponses(List<RollNotifyResponsesBean> rollNotifyResponses) {
        this.rollNotifyResponses = rollNotifyResponses;
    }

    public List<TurntableDetailResponsesBean> getTurntableDetailResponses() {
        return turntableDetailResponses;
    }

    public void setTurntableDetailResponses(List<TurntableDetailResponsesBean> turntableDetailResponses) {
        this.turntableDetailResponses = turntableDetailResponses;
    }

    /**
     * Static nested class, so it can be built and serialized without a DialListBean instance.
     */
    public static class TurntableDetailResponsesBean implements Serializable {

        /**
         * The accessors are isCheckbox() and setCheckbox(), matching the field name without a
         * doubled Is.
         */
        private boolean isCheckbox;
        private String pointerImg;
        private int turntableId;
        private String turntableImg;
        private String turntableName;
        /**
         * Stays null until set; this class applies no ordering or size rule to it.
         */
        private List<PrizeListBean> prizeList;
        /**
         * Stays null until set; each rule is independent, and nothing here checks rules against
         * one another.
         */
        private List<RuleListBean> ruleList;

        public boolean isCheckbox() {
            return isCheckbox;
        }

        public void setCheckbox(boolean isCheckbox) {
            this.isCheckbox = isCheckbox;
        }

        public String getPointerImg() {
            return pointerImg;
        }

        public void setPointerImg(String pointerImg) {
            this.pointerImg = pointerImg;
        }

        public int getTurntableId() {
            return turntableId;
        }

        public void setTurntableId(int turntableId) {
            this.turntableId = turntableId;
        }

        public String getTurntableImg() {
            return turntableImg;
        }

        public void setTurntableImg(String turntableImg) {
            this.turntableImg = turntableImg;
        }

        public String getTurntableName() {
            return turntableName;
        }

        public void setTurntableName(String turntableName) {
            this.turntableName = turntableName;
        }

        public List<PrizeListBean> getPrizeList() {
            return prizeList;
        }

        public void setPrizeList(List<PrizeListBean> prizeList) {
            this.prizeList = prizeList;
        }

        public List<RuleListBean> getRuleList() {
            return ruleList;
        }

        public void setRuleList(List<RuleListBean> ruleList) {
            this.ruleList = ruleList;
        }

        /**
         * This class is distinct from DrawDialBean.PrizeListBean, which has more fields, so code
         * that uses both must qualify them by their outer class.
         */
        public static class PrizeListBean  implements Serializable {

            private String prizeContinueImg;
            private String prizeImg;
            private String prizeName;
            private int prizeNum;
            /**
             * Stored as an int; this class sets no range on it and does not check that the values
             * across prizeList sum to anything.
             */
            private int probability;
            private int score;
            /**
             * Colour kept as a String; no parsing is done here.
             */
            private String sectorColorValue;

            public String getSectorColorValue() {
                return sectorColorValue;
            }

            public void setSectorColorValue(String sectorColorValue) {
                this.sectorColorValue = sectorColorValue;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getPrizeContinueImg() {
                return prizeContinueImg;
            }

            public void setPrizeContinueImg(String prizeContinueImg) {
                this.prizeContinueImg = prizeContinueImg;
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
        }

        /**
         * Per the sample above, goldCoin 648 pairs with turnNum 90 and turnInterval 7776000.
         */
        public static class RuleListBean implements Serializable {
            /**
             * goldCoin : 648
             * turnNum : 90
             * turnInterval : 7776000
             */

            private int goldCoin;
            private int turnNum;
            /**
             * Held as a long, while the other two fields are ints; the sample value 7776000 is
             * below the int limit of 2147483647, so the wider type matters only for larger values.
             */
            private long turnInterval;

            public int getGoldCoin() {
                return goldCoin;
            }

            public void setGoldCoin(int goldCoin) {
                this.goldCoin = goldCoin;
            }

            public int getTurnNum() {
                return turnNum;
            }

            public void setTurnNum(int turnNum) {
                this.turnNum = turnNum;
            }

            public long getTurnInterval() {
                return turnInterval;
            }

            public void setTurnInterval(long turnInterval) {
                this.turnInterval = turnInterval;
            }
        }
    }

    /**
     * One rolling notice entry; it is static and Serializable like the turntable classes.
     */
    public static class RollNotifyResponsesBean implements Serializable {

        /**
         * The accessors keep the Is prefix of the field name, as isIsReal and setIsReal.
         */
        private boolean isReal;
        private String nickname;
        private String notifyContent;
        /**
         * Time kept as a String; no format is enforced here.
         */
        private String notifyTime;
        /**
         * Type tag kept as a String; this class does not restrict its values.
         */
        private String notifyType;
        private String picUrl;

        public boolean isIsReal() {
            return isReal;
        }

        public void setIsReal(boolean isReal) {
            this.isReal = isReal;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNotifyContent() {
            return notifyContent;
        }

        public void setNotifyContent(String notifyContent) {
            this.notifyContent = notifyContent;
        }

        public String getNotifyTime() {
            return notifyTime;
        }

        public void setNotifyTime(String notifyTime) {
            this.notifyTime = notifyTime;
        }

        public String getNotifyType() {
            return notifyType;
        }

        public void setNotifyType(String notifyType) {
            this.notifyType = notifyType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
