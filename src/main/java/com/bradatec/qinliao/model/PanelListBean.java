/*
 * Holds a recharge panel: a top-level goldCoin value and the list of purchasable items, each with
 * its coins, bonus coins, price text, panel id and a local selection flag.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Recharge panel, GET /finance-application/recharge/panel.
 */
public class PanelListBean {

    /**
     * A long, while each item's goldCoin below is an int, so a value copied from here into an item
     * field needs a range check.
     */
    private long goldCoin;
    private List<ItemListBean> itemList;

    public long getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(long goldCoin) {
        this.goldCoin = goldCoin;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public static class ItemListBean {

        private int goldCoin;
        private int largessGoldCoin;
        /**
         * The price stays a String, so it is shown exactly as received with no floating-point
         * rounding.
         */
        private String money;
        private int panelId;
        /**
         * Starts false and changes only via setSelect; keeping a single selected item is left to
         * the caller.
         */
        private boolean select;

        public int getGoldCoin() {
            return goldCoin;
        }

        public void setGoldCoin(int goldCoin) {
            this.goldCoin = goldCoin;
        }

        public int getLargessGoldCoin() {
            return largessGoldCoin;
        }

        public void setLargessGoldCoin(int largessGoldCoin) {
            this.largessGoldCoin = largessGoldCoin;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getPanelId() {
            return panelId;
        }

        public void setPanelId(int panelId) {
            this.panelId = panelId;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
