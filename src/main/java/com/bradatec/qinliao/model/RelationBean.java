/*
 * Holds one page of related users, each with age, gender, avatar, nickname, signature, user id,
 * and a number plus icon URL for both member level and user level.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Page of follows/fans, GET /user-application/userInfo/my/relation/page.
 */
public class RelationBean {

    /**
     * Null until set; the getter returns the same list object, so changes through it affect this
     * bean.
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
         * Defaults to 0 when never set, so a zero age and a missing age look the same.
         */
        private int age;
        private String avatarUrl;
        /**
         * A String as received; no enum or check limits its values.
         */
        private String gender;
        /**
         * Each level is stored twice, as an int number and as a separate icon String; the two are
         * set independently and nothing here keeps them in step.
         */
        private int memberLevel;
        private String memberLevelIcon;
        private String nickname;
        private String signature;
        /**
         * An int id defaulting to 0 when never set.
         */
        private int userId;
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

        public int getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getMemberLevelIcon() {
            return memberLevelIcon;
        }

        public void setMemberLevelIcon(String memberLevelIcon) {
            this.memberLevelIcon = memberLevelIcon;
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
