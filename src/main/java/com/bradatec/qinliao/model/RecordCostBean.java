/*
 * Holds call prices as a list of cost items.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Call prices, GET /live-application/call/record/cost. Item 0 is voice, item 1 is video.
 */
public class RecordCostBean {

    /**
     * Null until set, and reading item 1 throws IndexOutOfBoundsException when the list has fewer
     * than two entries.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private int cost;

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }
    }
}
