/*
 * Wraps a page of posts as a list of RecordsBean, and lets each post serve directly as a row of a
 * multi-type list by reporting its post type as its item type. The list is held by reference:
 * getRecords returns the same list object that was set, so changes to it are seen by every holder,
 * and it is null until setRecords is called. Each post reuses CommunityDetailsBean's attachment
 * type, so a change to that class changes the attachments of both beans.
 */
package com.bradatec.qinliao.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Page of square posts, GET .../community/posts/loadPage and .../loadOneSelfPage.
 */
public class CommunityBean {

    /**
     * Null until setRecords runs, so a reader has to check for null before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One post. The item type is the post type (0-5; above 3 is video).
     */
    public static class RecordsBean implements MultiItemEntity {

        private String address;
        private int age;
        private int clickGoodsCount;
        private int commentCount;
        private String content;
        private String head;
        private String headRrame;
        /**
         * isAttention and isClick are ints, not booleans, so readers compare numbers, and no
         * constant here names their values.
         */
        private int isAttention;
        private int isClick;
        private String name;
        private String nicknameColorValue;
        /**
         * Typed with CommunityDetailsBean's nested attachment bean, so the list row and the detail
         * bean share one attachment shape that holds only a url.
         */
        private List<CommunityDetailsBean.OpenPostsAnnexResponseListBean> openPostsAnnexResponseList;
        private int postsId;
        private int sex;
        /**
         * timesStamp is a long kept exactly as given; no unit or time zone is fixed or converted
         * here.
         */
        private long timesStamp;
        /**
         * type also feeds getItemType, so changing it through setType changes the row type a
         * multi-item adapter picks for this post.
         */
        private int type;
        private int userId;
        /**
         * accostTag defaults to false, so an instance that is never filled reads as not tagged.
         */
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

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getHeadRrame() {
            return headRrame;
        }

        public void setHeadRrame(String headRrame) {
            this.headRrame = headRrame;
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

        public String getNicknameColorValue() {
            return nicknameColorValue;
        }

        public void setNicknameColorValue(String nicknameColorValue) {
            this.nicknameColorValue = nicknameColorValue;
        }

        public List<CommunityDetailsBean.OpenPostsAnnexResponseListBean> getOpenPostsAnnexResponseList() {
            return openPostsAnnexResponseList;
        }

        public void setOpenPostsAnnexResponseList(List<CommunityDetailsBean.OpenPostsAnnexResponseListBean> openPostsAnnexResponseList) {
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

        @Override
        public int getItemType() {
            // Returns the raw post type with no mapping. For example, a post with type 4 reports
            // item type 4, so the key an adapter uses to pick a layout is exactly the post type
            // value.
            return type;
        }
    }
}
