/*
 * Carries a gold-coin balance together with a list of gift channels, each a name and a numeric id.
 * The outer bean and its item type both implement Serializable, so the whole structure can be
 * written out with Java serialization.
 */
package com.bradatec.qinliao.model;

import java.io.Serializable;
import java.util.List;

public class GiftChannelListBean implements Serializable{

    /**
     * currentGoldCoin : 0
     * itemList : [{"channelName":"string","giftChannelId":0}]
     */

    private int currentGoldCoin;
    /**
     * List does not extend Serializable, so writing this bean out succeeds only if the List
     * implementation stored here is itself serializable.
     */
    private List<ItemListBean> itemList;

    public int getCurrentGoldCoin() {
        return currentGoldCoin;
    }

    public void setCurrentGoldCoin(int currentGoldCoin) {
        this.currentGoldCoin = currentGoldCoin;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public static class ItemListBean implements Serializable{
        /**
         * channelName : string
         * giftChannelId : 0
         */

        private String channelName;
        private int giftChannelId;

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getGiftChannelId() {
            return giftChannelId;
        }

        public void setGiftChannelId(int giftChannelId) {
            this.giftChannelId = giftChannelId;
        }
    }
}
