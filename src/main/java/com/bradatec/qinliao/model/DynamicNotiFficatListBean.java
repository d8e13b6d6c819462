/*
 * Holds a page of square notifications as a list of RecordsBean, each describing one notification,
 * its sender and the post it concerns. Nothing is computed: times stay as text and the flags are
 * plain booleans. The list is null until set and is returned by reference.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Page of square notifications, GET .../communityNotification/loadNotificationPage.
 */
public class DynamicNotiFficatListBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private String notificationContent;
        /**
         * notificationTime is a String kept as given, so sorting or comparing times needs parsing
         * first. Plain string order matches time order only if the text format allows it.
         */
        private String notificationTime;
        private String postsContent;
        private int postsId;
        /**
         * postsType is its own code, separate from the type field of CommunityBean.RecordsBean,
         * and is not mapped to it anywhere here.
         */
        private int postsType; //0 text, 1 image, 2 video
        /**
         * replyTargetNickname is stored independently of isReply; nothing here clears it when
         * isReply is false.
         */
        private String replyTargetNickname;
        private String senderAvatarUrl;
        private String senderNickname;
        private int senderUserId;
        /**
         * isClick and isReply already start with "is", so their getters are isIsClick and
         * isIsReply. Both default to false.
         */
        private boolean isClick;
        private boolean isReply;

        public String getNotificationContent() {
            return notificationContent;
        }

        public void setNotificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
        }

        public String getNotificationTime() {
            return notificationTime;
        }

        public void setNotificationTime(String notificationTime) {
            this.notificationTime = notificationTime;
        }

        public String getPostsContent() {
            return postsContent;
        }

        public void setPostsContent(String postsContent) {
            this.postsContent = postsContent;
        }

        public int getPostsId() {
            return postsId;
        }

        public void setPostsId(int postsId) {
            this.postsId = postsId;
        }

        public int getPostsType() {
            return postsType;
        }

        public void setPostsType(int postsType) {
            this.postsType = postsType;
        }

        public String getReplyTargetNickname() {
            return replyTargetNickname;
        }

        public void setReplyTargetNickname(String replyTargetNickname) {
            this.replyTargetNickname = replyTargetNickname;
        }

        public String getSenderAvatarUrl() {
            return senderAvatarUrl;
        }

        public void setSenderAvatarUrl(String senderAvatarUrl) {
            this.senderAvatarUrl = senderAvatarUrl;
        }

        public String getSenderNickname() {
            return senderNickname;
        }

        public void setSenderNickname(String senderNickname) {
            this.senderNickname = senderNickname;
        }

        public int getSenderUserId() {
            return senderUserId;
        }

        public void setSenderUserId(int senderUserId) {
            this.senderUserId = senderUserId;
        }

        public boolean isIsClick() {
            return isClick;
        }

        public void setIsClick(boolean isClick) {
            this.isClick = isClick;
        }

        public boolean isIsReply() {
            return isReply;
        }

        public void setIsReply(boolean isReply) {
            this.isReply = isReply;
        }
    }
}
