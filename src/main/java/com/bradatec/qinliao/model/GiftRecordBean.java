/*
 * Models the result of a gift or blind-box send: the remaining coin balance, a remaining count, a
 * trade number, a total held as text and a type string, plus a single gift or a blind box holding
 * a list of opened gifts. Nothing in the class ties type to which of blindBox and gift is filled
 * in. Both references start as null and stay null unless their setters are called. Each gift kind
 * may carry win details: a bonus, total multiples and total wins, and a list of multiple/win-count
 * pairs.
 */
package com.bradatec.qinliao.model;

import java.util.List;

public class GiftRecordBean {

    /**
     * blindBox : {"blindBoxId":0,"blindBoxName":"string","openGiftList":[{"chatRoomPush":true,"giftType":"string","name":"string","num":0,"picSvgaUrl":"string","picUrl":"string","targetId":0,"unit":"string","winInfo":{"bonuses":0,"itemList":[{"multiples":0,"winTimes":0}],"totalMultiples":0,"totalWinTimes":0}}]}
     * currentGoldCoin : 0
     * gift : {"chatRoomPush":true,"giftType":"string","name":"string","num":0,"picSvgaUrl":"string","picUrl":"string","targetId":0,"unit":"string","winInfo":{"bonuses":0,"itemList":[{"multiples":0,"winTimes":0}],"totalMultiples":0,"totalWinTimes":0}}
     * remainingNum : 0
     * totalGiftGoldCoin : string
     * tradeNo : string
     * type : blindBox
     */

    private BlindBoxBean blindBox;
    /**
     * Held as a long, unlike the int balances in GiftChannelListBean and GiftSendBean, so values
     * above 2,147,483,647 fit here; copying this value into one of those int fields needs a range
     * check.
     */
    private long currentGoldCoin;
    private GiftBean gift;
    /**
     * Starts at 0 when unset, which cannot be told apart from a real count of zero.
     */
    private int remainingNum;
    /**
     * The total is kept as text, so summing or comparing totals needs parsing first; each
     * OpenGiftListBean carries its own String total under the same name.
     */
    private String totalGiftGoldCoin;
    private String tradeNo;
    /**
     * Free-form string with no constant or enum to restrict it; the sample value is "blindBox", so
     * comparisons must match the exact spelling that whatever fills the bean uses.
     */
    private String type;

    /**
     * Returns the stored reference, which may be null; check it before reading openGiftList.
     */
    public BlindBoxBean getBlindBox() {
        return blindBox;
    }

    public void setBlindBox(BlindBoxBean blindBox) {
        this.blindBox = blindBox;
    }

    public long getCurrentGoldCoin() {
        return currentGoldCoin;
    }

    public void setCurrentGoldCoin(long currentGoldCoin) {
        this.currentGoldCoin = currentGoldCoin;
    }

    public GiftBean getGift() {
        return gift;
    }

    public void setGift(GiftBean gift) {
        this.gift = gift;
    }

    public int getRemainingNum() {
        return remainingNum;
    }

    public void setRemainingNum(int remainingNum) {
        this.remainingNum = remainingNum;
    }

    public String getTotalGiftGoldCoin() {
        return totalGiftGoldCoin;
    }

    public void setTotalGiftGoldCoin(String totalGiftGoldCoin) {
        this.totalGiftGoldCoin = totalGiftGoldCoin;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Groups the gifts revealed by one blind box under that box's int id and its name.
     */
    public static class BlindBoxBean {
        /**
         * blindBoxId : 0
         * blindBoxName : string
         * openGiftList : [{"chatRoomPush":true,"giftType":"string","name":"string","num":0,"picSvgaUrl":"string","picUrl":"string","targetId":0,"unit":"string","winInfo":{"bonuses":0,"itemList":[{"multiples":0,"winTimes":0}],"totalMultiples":0,"totalWinTimes":0}}]
         */

        private int blindBoxId;
        private String blindBoxName;
        /**
         * Null until set; each element is an OpenGiftListBean whose win details may also be null.
         */
        private List<OpenGiftListBean> openGiftList;

        public int getBlindBoxId() {
            return blindBoxId;
        }

        public void setBlindBoxId(int blindBoxId) {
            this.blindBoxId = blindBoxId;
        }

        public String getBlindBoxName() {
            return blindBoxName;
        }

        public void setBlindBoxName(String blindBoxName) {
            this.blindBoxName = blindBoxName;
        }

        public List<OpenGiftListBean> getOpenGiftList() {
            return openGiftList;
        }

        public void setOpenGiftList(List<OpenGiftListBean> openGiftList) {
            this.openGiftList = openGiftList;
        }

        /**
         * Has the same gift fields as GiftBean but is a separate type, so neither can be passed
         * where the other is expected. Converting between them needs a field-by-field copy,
         * including winInfo, which uses the nested WinInfoBean here and not WinInfoBeanX.
         */
        public static class OpenGiftListBean {
            /**
             * chatRoomPush : true
             * giftType : string
             * name : string
             * num : 0
             * picSvgaUrl : string
             * picUrl : string
             * targetId : 0
             * unit : string
             * winInfo : {"bonuses":0,"itemList":[{"multiples":0,"winTimes":0}],"totalMultiples":0,"totalWinTimes":0}
             */

            private boolean chatRoomPush;
            private String giftType;
            private String name;
            /**
             * Count paired with the unit string; 0 is both the unset default and a possible real
             * value.
             */
            private int num;
            private String picSvgaUrl;
            private String picUrl;
            /**
             * The int id defaults to 0, so 0 alone cannot show whether a target was ever set.
             */
            private int targetId;
            private String unit;
            private WinInfoBean winInfo;
            /**
             * This field is not among the sample keys above and has no counterpart in GiftBean; it
             * stays null unless setTotalGiftGoldCoin is called.
             */
            private String totalGiftGoldCoin;

            public String getTotalGiftGoldCoin() {
                return totalGiftGoldCoin;
            }

            public void setTotalGiftGoldCoin(String totalGiftGoldCoin) {
                this.totalGiftGoldCoin = totalGiftGoldCoin;
            }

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
             * Win summary for one opened gift: bonuses as a long, total multiples and total wins
             * as ints, plus per-row pairs in itemList. The totals are stored values, not computed
             * from the rows.
             */
            public static class WinInfoBean {
                /**
                 * bonuses : 0
                 * itemList : [{"multiples":0,"winTimes":0}]
                 * totalMultiples : 0
                 * totalWinTimes : 0
                 */

                private long bonuses;
                /**
                 * Given rows with winTimes 1 and 3, totalWinTimes still reads whatever was set,
                 * not the 4 a sum would give; the class never adds up the rows.
                 */
                private int totalMultiples;
                private int totalWinTimes;
                /**
                 * Its element type is this nested ItemListBean, not
                 * GiftChannelListBean.ItemListBean or GiftSendBean.ItemListBean, so outside code
                 * must qualify the name fully to avoid a clash.
                 */
                private List<ItemListBean> itemList;

                public long getBonuses() {
                    return bonuses;
                }

                public void setBonuses(long bonuses) {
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

                public List<ItemListBean> getItemList() {
                    return itemList;
                }

                public void setItemList(List<ItemListBean> itemList) {
                    this.itemList = itemList;
                }

                /**
                 * One multiple/win-count pair; both ints default to 0.
                 */
                public static class ItemListBean {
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

    /**
     * Single-gift counterpart of OpenGiftListBean, with the same fields except totalGiftGoldCoin;
     * for a single gift, the only total in this class is GiftRecordBean's own totalGiftGoldCoin.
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
         * unit : string
         * winInfo : {"bonuses":0,"itemList":[{"multiples":0,"winTimes":0}],"totalMultiples":0,"totalWinTimes":0}
         */

        private boolean chatRoomPush;
        private String giftType;
        private String name;
        private int num;
        private String picSvgaUrl;
        private String picUrl;
        private int targetId;
        private String unit;
        /**
         * Typed as WinInfoBeanX, a twin of OpenGiftListBean.WinInfoBean kept as a distinct class,
         * so win info cannot move between the two gift kinds without copying its fields.
         */
        private WinInfoBeanX winInfo;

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public WinInfoBeanX getWinInfo() {
            return winInfo;
        }

        public void setWinInfo(WinInfoBeanX winInfo) {
            this.winInfo = winInfo;
        }

        /**
         * Has the same layout and field types as OpenGiftListBean.WinInfoBean, with bonuses also a
         * long, but the two classes share no supertype except Object. Code that reads both kinds
         * needs separate handling or an adapter.
         */
        public static class WinInfoBeanX {
            /**
             * bonuses : 0
             * itemList : [{"multiples":0,"winTimes":0}]
             * totalMultiples : 0
             * totalWinTimes : 0
             */

            private long bonuses;
            private int totalMultiples;
            private int totalWinTimes;
            /**
             * Elements are ItemListBeanX. The list is null until set, and the setter stores the
             * given reference rather than a copy.
             */
            private List<ItemListBeanX> itemList;

            public long getBonuses() {
                return bonuses;
            }

            public void setBonuses(long bonuses) {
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

            public List<ItemListBeanX> getItemList() {
                return itemList;
            }

            public void setItemList(List<ItemListBeanX> itemList) {
                this.itemList = itemList;
            }

            /**
             * Multiple/win-count pair that matches WinInfoBean.ItemListBean field for field.
             */
            public static class ItemListBeanX {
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
