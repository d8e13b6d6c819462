/*
 * Models one JSON reply as a tree of plain Gson-mapped objects: an outer envelope, a data block
 * with a coin balance, remaining count, trade number and item list, each item's gift, and that
 * gift's win summary. Every field carries @SerializedName, so a Java field can be renamed without
 * changing the JSON key it binds to. Nothing here validates or computes anything: each getter
 * returns what was parsed or last set. A field whose key is absent from the JSON keeps its Java
 * default of 0, false or null.
 */
package com.bradatec.qinliao.major.msg.view;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * code, msg, timestamp and tokenTimeStatus sit beside data, so they can still be read when the
 * data key is missing and getData returns null.
 */
public class GiftBeanDemo {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("msg")
    private String msg;
    /**
     * timestamp is a long, so values above 2,147,483,647 fit without the overflow an int field
     * would suffer.
     */
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("tokenTimeStatus")
    private int tokenTimeStatus;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTokenTimeStatus() {
        return tokenTimeStatus;
    }

    public void setTokenTimeStatus(int tokenTimeStatus) {
        this.tokenTimeStatus = tokenTimeStatus;
    }

    /**
     * Declared static, so Gson can create it without an enclosing GiftBeanDemo instance; it holds
     * the object found under the data key.
     */
    public static class DataDTO {
        /**
         * currentGoldCoin is an int, while both totalGiftGoldCoin fields further down are Strings,
         * so comparing them means parsing the Strings first.
         */
        @SerializedName("currentGoldCoin")
        private int currentGoldCoin;
        @SerializedName("remainingNum")
        private int remainingNum;
        @SerializedName("tradeNo")
        private String tradeNo;
        /**
         * Holds one ItemListDTO per element of the JSON array; it is null rather than empty when
         * the itemList key is absent.
         */
        @SerializedName("itemList")
        private List<ItemListDTO> itemList;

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

        public List<ItemListDTO> getItemList() {
            return itemList;
        }

        /**
         * Stores the list it is given without copying it, so later changes to that list show
         * through getItemList.
         */
        public void setItemList(List<ItemListDTO> itemList) {
            this.itemList = itemList;
        }

        /**
         * One element of itemList, holding the receiver's nickname, numeric id and avatar URL,
         * plus a nested gift, a String total and a String type.
         */
        public static class ItemListDTO {
            @SerializedName("gift")
            private GiftDTO gift;
            @SerializedName("receiveNickname")
            private String receiveNickname;
            /**
             * Because this is an int, a JSON value with a fraction, or one beyond int range, makes
             * Gson fail the whole parse rather than truncate it.
             */
            @SerializedName("receiveUserId")
            private int receiveUserId;
            @SerializedName("receiverAvatarUrl")
            private String receiverAvatarUrl;
            /**
             * Kept as a String, so a value such as "520" must go through Integer.parseInt before
             * any arithmetic, and a null or empty value makes that call throw
             * NumberFormatException.
             */
            @SerializedName("totalGiftGoldCoin")
            private String totalGiftGoldCoin;
            @SerializedName("type")
            private String type;

            public GiftDTO getGift() {
                return gift;
            }

            public void setGift(GiftDTO gift) {
                this.gift = gift;
            }

            public String getReceiveNickname() {
                return receiveNickname;
            }

            public void setReceiveNickname(String receiveNickname) {
                this.receiveNickname = receiveNickname;
            }

            public int getReceiveUserId() {
                return receiveUserId;
            }

            public void setReceiveUserId(int receiveUserId) {
                this.receiveUserId = receiveUserId;
            }

            public String getReceiverAvatarUrl() {
                return receiverAvatarUrl;
            }

            public void setReceiverAvatarUrl(String receiverAvatarUrl) {
                this.receiverAvatarUrl = receiverAvatarUrl;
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
             * The gift object inside each item. It repeats totalGiftGoldCoin as its own String
             * field, separate from the item-level one, so the two can differ.
             */
            public static class GiftDTO {
                @SerializedName("chatRoomPush")
                private boolean chatRoomPush;
                @SerializedName("giftType")
                private String giftType;
                @SerializedName("name")
                private String name;
                /**
                 * num is an int, so a missing num key reads as 0, the same as a sent 0.
                 */
                @SerializedName("num")
                private int num;
                @SerializedName("picSvgaUrl")
                private String picSvgaUrl;
                @SerializedName("picUrl")
                private String picUrl;
                @SerializedName("targetId")
                private int targetId;
                @SerializedName("totalGiftGoldCoin")
                private String totalGiftGoldCoin;
                @SerializedName("unit")
                private String unit;
                /**
                 * winInfo is null when its key is absent, so callers must check getWinInfo before
                 * reading bonuses or the two counts.
                 */
                @SerializedName("winInfo")
                private WinInfoDTO winInfo;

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

                public WinInfoDTO getWinInfo() {
                    return winInfo;
                }

                public void setWinInfo(WinInfoDTO winInfo) {
                    this.winInfo = winInfo;
                }

                /**
                 * Holds three int counters and an untyped list. Each counter reads 0 when its key
                 * is missing, which cannot be told apart from a 0 that was actually sent.
                 */
                public static class WinInfoDTO {
                    @SerializedName("bonuses")
                    private int bonuses;
                    @SerializedName("totalMultiples")
                    private int totalMultiples;
                    @SerializedName("totalWinTimes")
                    private int totalWinTimes;
                    /**
                     * Declared as List<?>, so Gson fills it with its generic forms (maps, lists,
                     * strings, doubles, booleans) rather than a typed class.
                     */
                    @SerializedName("winInfoItemList")
                    private List<?> winInfoItemList;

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

                    /**
                     * Callers must cast each element themselves, and the list is null when the key
                     * is absent.
                     */
                    public List<?> getWinInfoItemList() {
                        return winInfoItemList;
                    }

                    /**
                     * Accepts a list of any element type and keeps the same reference.
                     */
                    public void setWinInfoItemList(List<?> winInfoItemList) {
                        this.winInfoItemList = winInfoItemList;
                    }
                }
            }
        }
    }
}
