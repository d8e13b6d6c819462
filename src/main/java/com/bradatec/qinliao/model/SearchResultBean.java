/*
 * Holds one page of search hits, each a user with profile fields, level number and icon, an
 * identity type and a live room id.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Page of search results, POST /user-application/search/keyword.
 */
public class SearchResultBean {

    /**
     * Null until set; the getter returns the same list object.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        /**
         * Defaults to 0 when never set.
         */
        private int age;
        private String avatarUrl;
        /**
         * A String as received, with no fixed set of values enforced.
         */
        private String gender;
        /**
         * A String, unlike the int userId, so it is carried without numeric conversion.
         */
        private String liveRoomId;
        private String nickname;
        private String signature;
        /**
         * An int id, kept apart from liveRoomId; the two are not interchangeable.
         */
        private int userId;
        /**
         * A plain String, so values other than those listed are stored as-is and comparisons must
         * match the exact text.
         */
        private String userIdentity; //SHOW_ANCHOR, SELL_ANCHOR
        /**
         * The level number and its icon are separate fields, set independently.
         */
        private int userLevel;
        private String userLevelIcon;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getLiveRoomId() {
            return liveRoomId;
        }

        public void setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserIdentity() {
            return userIdentity;
        }

        public void setUserIdentity(String userIdentity) {
            this.userIdentity = userIdentity;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public String getUserLevelIcon() {
            return userLevelIcon;
        }

        public void setUserLevelIcon(String userLevelIcon) {
            this.userLevelIcon = userLevelIcon;
        }
    }
}
