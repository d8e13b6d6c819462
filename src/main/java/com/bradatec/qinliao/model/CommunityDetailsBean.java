/*
 * Holds one post in full as plain fields, with two nested value types: GoodsItemBean for goods
 * linked to the post and OpenPostsAnnexResponseListBean for attachments. The attachment type is
 * also used by CommunityBean.RecordsBean, so both beans carry attachments in the same shape, one
 * url each. The fields largely mirror that list row, adding currentHead, goodsItem and tag and
 * lacking headRrame and nicknameColorValue. Unlike the row, this class does not implement
 * MultiItemEntity, so it cannot be handed to a multi-type adapter as is.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * One post, GET /community-square-application/community/posts/loadInfo.
 */
public class CommunityDetailsBean {

    private String address;
    private int age;
    private int clickGoodsCount;
    private int commentCount;
    private String content;
    /**
     * currentHead is kept apart from head; neither is copied into the other here.
     */
    private String currentHead;
    /**
     * goodsItem is null until setGoodsItem runs, so readers need a null check before iterating.
     */
    private List<GoodsItemBean> goodsItem;
    private String head;
    private int isAttention;
    private int isClick;
    private String name;
    private List<OpenPostsAnnexResponseListBean> openPostsAnnexResponseList;
    private int postsId;
    private int sex;
    /**
     * tag is a single String stored as given, with no splitting or parsing here.
     */
    private String tag;
    private long timesStamp;
    /**
     * type is a plain int here and, unlike in the list row, is not reported as an item type.
     */
    private int type;
    private int userId;
    private boolean accostTag;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getClickGoodsCount() {
        return clickGoodsCount;
    }

    public void setClickGoodsCount(int clickGoodsCount) {
        this.clickGoodsCount = clickGoodsCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCurrentHead() {
        return currentHead;
    }

    public void setCurrentHead(String currentHead) {
        this.currentHead = currentHead;
    }

    public List<GoodsItemBean> getGoodsItem() {
        return goodsItem;
    }

    public void setGoodsItem(List<GoodsItemBean> goodsItem) {
        this.goodsItem = goodsItem;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OpenPostsAnnexResponseListBean> getOpenPostsAnnexResponseList() {
        return openPostsAnnexResponseList;
    }

    public void setOpenPostsAnnexResponseList(List<OpenPostsAnnexResponseListBean> openPostsAnnexResponseList) {
        this.openPostsAnnexResponseList = openPostsAnnexResponseList;
    }

    public int getPostsId() {
        return postsId;
    }

    public void setPostsId(int postsId) {
        this.postsId = postsId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getTimesStamp() {
        return timesStamp;
    }

    public void setTimesStamp(long timesStamp) {
        this.timesStamp = timesStamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isAccostTag() {
        return accostTag;
    }

    public void setAccostTag(boolean accostTag) {
        this.accostTag = accostTag;
    }

    public static class GoodsItemBean {

        private int goodsId;
        private String goodsStatus; //goods_up, goods_down, goods_invalid
        private String goodsTitle;
        private String picUrl;
        /**
         * price is a String, so it is shown exactly as given and has to be parsed before any
         * arithmetic; a malformed value would fail only at that parse.
         */
        private String price;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsStatus() {
            return goodsStatus;
        }

        public void setGoodsStatus(String goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    public static class OpenPostsAnnexResponseListBean {

        /**
         * url is the attachment's only field, so an attachment carries no type of its own. Telling
         * an image from a video has to rely on the owning post's type.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
