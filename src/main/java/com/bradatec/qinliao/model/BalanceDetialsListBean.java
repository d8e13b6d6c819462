/*
 * Holds one page of balance records. Each record has a time, a title and a coin change, all kept
 * as strings.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Balance details page, GET /finance-application/balance/my/balance/detials.
 */
public class BalanceDetialsListBean {

    /**
     * Null until set; the getter returns whatever the response held.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private String time;
        private String title;
        /**
         * The change is kept as text, so it is shown as received and nothing here parses it.
         */
        private String goldCoinChange;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGoldCoinChange() {
            return goldCoinChange;
        }

        public void setGoldCoinChange(String goldCoinChange) {
            this.goldCoinChange = goldCoinChange;
        }
    }
}
