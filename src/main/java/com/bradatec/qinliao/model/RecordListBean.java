/*
 * Wraps a list of withdrawal records, each holding an apply time, an amount and a status as plain
 * Strings.
 */
package com.bradatec.qinliao.model;

import java.util.List;

public class RecordListBean {
    /**
     * Stays null until it is set, and the getter returns this same list object, not a copy.
     */
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * A static nested type, so records can be created on their own without an outer
     * RecordListBean.
     */
    public static class ItemListBean {
        /**
         * applyTime : 19/03/26 17:20:59
         * drawMoney : 30.00
         * drawStatus : 申请中
         */

        private String applyTime;
        /**
         * The amount is decimal text, as in the sample above, so arithmetic on it requires parsing
         * it into a number first.
         */
        private String drawMoney;
        private String drawStatus;

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getDrawMoney() {
            return drawMoney;
        }

        public void setDrawMoney(String drawMoney) {
            this.drawMoney = drawMoney;
        }

        /**
         * The status is free text and not a code, so any logic that branches on it has to match
         * the exact string.
         */
        public String getDrawStatus() {
            return drawStatus;
        }

        public void setDrawStatus(String drawStatus) {
            this.drawStatus = drawStatus;
        }

    }
}
