/*
 * Models the result of sending gifts to receivers: a remaining coin balance, a remaining count, a
 * trade number and a list of items. Each item names its receiver by id, nickname and avatar, holds
 * a type string and a total as text, and wraps a gift. That gift's win info lists its
 * multiple/win-count pairs under winInfoItemList rather than itemList. Like the other beans here,
 * it only stores what its setters receive and derives nothing.
 */
package com.bradatec.qinliao.model;

import java.util.List;

public class GiftSendBean {

    /**
     * currentGoldCoin : 0
     * remainingNum : 0
     * tradeNo : string
     * itemList : [{"gift":{"chatRoomPush":true,"giftType":"string","name":"string","num":0,"picSvgaUrl":"string","picUrl":"string","targetId":0,"totalGiftGoldCoin":"string","unit":"string","winInfo":{"bonuses":0,"totalMultiples":0,"totalWinTimes":0,"winInfoItemList":[{"multiples":0,"winTimes":0}]}},"receiveNickname":"string","receiveUserId":0,"totalGiftGoldCoin":"string","type":"string"}]
     */

    private int currentGoldCoin;
    /**
     * 0 both when unset and when nothing remains, so the two cases look the same.
     */
    private int remainingNum;
    private String tradeNo;
    /**
     * Each entry carries its own receiveUserId. The list is null until set and is kept by
     * reference, not copied.
     */
    private List<ItemListBean> itemList;

    public int getCurrentGoldCoin() {
        return currentGoldCoin;
    }

    public void setCurrentGoldCoin(int currentGoldCoin) {
        this.currentGoldCoin = currentGoldCoin;
    }

    public int getRemainingNum() {
        return remainingNum;
    }

    public void setRemainingNum(int remainingNum) {
        this.remainingNum = remainingNum;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * Per-receiver row. A String total sits both here and inside gift, and the class keeps the two
     * independent, so nothing makes them equal and a caller must choose which one to read.
     */
    public static class ItemListBean {
        /**
         * gift : {"chatRoomPush":true,"giftType":"string","name":"string","num":0,"picSvgaUrl":"string","picUrl":"string","targetId":0,"totalGiftGoldCoin":"string","unit":"string","winInfo":{"bonuses":0,"totalMultiples":0,"totalWinTimes":0,"winInfoItemList":[{"multiples":0,"winTimes":0}]}}
         * receiveNickname : string
         * receiveUserId : 0
         * totalGiftGoldCoin : string
         * type : string
         */

        private GiftBean gift;
        /**
         * The nickname and id use the prefix "receive", but the avatar field uses "receiver", so
         * anything that maps keys onto these fields must follow that mixed spelling exactly.
         */
        private String receiveNickname;
        /**
         * An int id that defaults to 0 when unset.
         */
        private int receiveUserId;
        private String totalGiftGoldCoin;
        private String type;
        //接收人的头像
        private String receiverAvatarUrl;

        public String getReceiverAvatarUrl() {
            return receiverAvatarUrl;
        }

        public void setReceiverAvatarUrl(String receiverAvatarUrl) {
            this.receiverAvatarUrl = receiverAvatarUrl;
        }

        /**
         * The accessor pair is spelled with a lowercase r after get and set, so callers must use
         * that exact spelling; a call to getReceiveNickname does not compile.
         */
        public String getreceiveNickname() {
            return receiveNickname;
        }

        public void setreceiveNickname(String receiveNickname) {
            this.receiveNickname = receiveNickname;
        }

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public int getReceiveUserId() {
            return receiveUserId;
        }

        public void setReceiveUserId(int receiveUserId) {
            this.receiveUserId = receiveUserId;
        }

        public String getTotalGiftGoldCoin() {
            return totalGiftGoldCoin;
        }

        public void setTotalGiftGoldCoin(String totalGiftGoldCoin) {
            this.totalGiftGoldCoin = totalGiftGoldCoin;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The gift as sent to one receiver. Unlike GiftRecordBean.GiftBean it carries its own
         * totalGiftGoldCoin, and its win info type is the WinInfoBean nested below.
         */
        public static class GiftBean {
            /**
             * chatRoomPush : true
             * giftType : string
             * name : string
             * num : 0
             * picSvgaUrl : string
             * picUrl : string
             * targetId : 0
             * totalGiftGoldCoin : string
             * unit : string
             * winInfo : {"bonuses":0,"totalMultiples":0,"totalWinTimes":0,"winInfoItemList":[{"multiples":0,"winTimes":0}]}
             */

            private boolean chatRoomPush;
            private String giftType;
            private String name;
            /**
             * Gift count; 0 is the default when unset.
             */
            private int num;
            private String picSvgaUrl;
            private String picUrl;
            private int targetId;
            private String totalGiftGoldCoin;
            private String unit;
            private WinInfoBean winInfo;

            public boolean isChatRoomPush() {
                return chatRoomPush;
            }

            public void setChatRoomPush(boolean chatRoomPush) {
                this.chatRoomPush = chatRoomPush;
            }

            public String getGiftType() {
                return giftType;
            }

            public void setGiftType(String giftType) {
                this.giftType = giftType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPicSvgaUrl() {
                return picSvgaUrl;
            }

            public void setPicSvgaUrl(String picSvgaUrl) {
                this.picSvgaUrl = picSvgaUrl;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public int getTargetId() {
                return targetId;
            }

            public void setTargetId(int targetId) {
                this.targetId = targetId;
            }

            public String getTotalGiftGoldCoin() {
                return totalGiftGoldCoin;
            }

            public void setTotalGiftGoldCoin(String totalGiftGoldCoin) {
                this.totalGiftGoldCoin = totalGiftGoldCoin;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public WinInfoBean getWinInfo() {
                return winInfo;
            }

            public void setWinInfo(WinInfoBean winInfo) {
                this.winInfo = winInfo;
            }

            /**
             * In this win summary bonuses is an int, not the long used in GiftRecordBean, so a
             * bonus above 2,147,483,647 cannot be held here; the pair list is named
             * winInfoItemList.
             */
            public static class WinInfoBean {
                /**
                 * bonuses : 0
                 * totalMultiples : 0
                 * totalWinTimes : 0
                 * winInfoItemList : [{"multiples":0,"winTimes":0}]
                 */

                private int bonuses;
                /**
                 * Stored as given and not summed from winInfoItemList; with rows whose multiples
                 * are 2 and 5, this still reads whatever was set, not 7.
                 */
                private int totalMultiples;
                private int totalWinTimes;
                /**
                 * Null until set, and kept by reference rather than copied.
                 */
                private List<WinInfoItemListBean> winInfoItemList;

                public int getBonuses() {
                    return bonuses;
                }

                public void setBonuses(int bonuses) {
                    this.bonuses = bonuses;
                }

                public int getTotalMultiples() {
                    return totalMultiples;
                }

                public void setTotalMultiples(int totalMultiples) {
                    this.totalMultiples = totalMultiples;
                }

                public int getTotalWinTimes() {
                    return totalWinTimes;
                }

                public void setTotalWinTimes(int totalWinTimes) {
                    this.totalWinTimes = totalWinTimes;
                }

                public List<WinInfoItemListBean> getWinInfoItemList() {
                    return winInfoItemList;
                }

                public void setWinInfoItemList(List<WinInfoItemListBean> winInfoItemList) {
                    this.winInfoItemList = winInfoItemList;
                }

                /**
                 * One multiple/win-count pair; both values default to 0.
                 */
                public static class WinInfoItemListBean {
                    /**
                     * multiples : 0
                     * winTimes : 0
                     */

                    private int multiples;
                    private int winTimes;

                    public int getMultiples() {
                        return multiples;
                    }

                    public void setMultiples(int multiples) {
                        this.multiples = multiples;
                    }

                    public int getWinTimes() {
                        return winTimes;
                    }

                    public void setWinTimes(int winTimes) {
                        this.winTimes = winTimes;
                    }
                }
            }
        }
    }
}
