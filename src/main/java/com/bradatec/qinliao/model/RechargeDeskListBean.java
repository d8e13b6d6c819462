/*
 * Lists the available payment channels, each with a call way, display icon and name, a pay type
 * and extra pay data.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Pay channels, GET /pay-gateway-application/payCashierDesk/list.
 */
public class RechargeDeskListBean {

    /**
     * Null until set; the getter returns the same list object.
     */
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public static class ItemListBean {

        private String callWay; //WECHAT_ORIGINAL, ALIPAY_ORIGINAL
        private String icon;
        private String name;
        /**
         * Opaque extra data kept as a String; the bean does not parse it.
         */
        private String payExtend;
        /**
         * Kept separately from callWay; both are plain Strings, so a typo in a compared constant
         * goes unnoticed at compile time.
         */
        private String payType;

        public String getCallWay() {
            return callWay;
        }

        public void setCallWay(String callWay) {
            this.callWay = callWay;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPayExtend() {
            return payExtend;
        }

        public void setPayExtend(String payExtend) {
            this.payExtend = payExtend;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }
}
