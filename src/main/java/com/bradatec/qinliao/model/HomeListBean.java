/*
 * Holds one page of user cards for the home lists, each with profile text, age, user id and three
 * boolean flags.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Page of home users, GET /user-application/user/hotUserPage and .../cityUserPage.
 */
public class HomeListBean {

    /**
     * Null until set; the getter returns this same list, so adding or removing through it changes
     * the bean itself.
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
         * Defaults to 0 when never set, so a 0 cannot be told apart from a missing age.
         */
        private int age;
        private String avatarUrl;
        private String currentPlace;
        /**
         * Kept as a String rather than a number, so it is shown as given and needs no number
         * formatting.
         */
        private String height;
        private String profession;
        private String nickname;
        private String signature;
        /**
         * An int user id; a value above Integer.MAX_VALUE cannot be held here.
         */
        private int userId;
        /**
         * All three boolean flags below start false, so a record that never had them set reads
         * with every flag off.
         */
        private boolean accostTag;
        private boolean realNameAuth;
        private boolean realPeopleAuth;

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

        /**
         * Free text as received; no parsing into province or city happens here.
         */
        public String getCurrentPlace() {
            return currentPlace;
        }

        public void setCurrentPlace(String currentPlace) {
            this.currentPlace = currentPlace;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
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

        public boolean isAccostTag() {
            return accostTag;
        }

        public void setAccostTag(boolean accostTag) {
            this.accostTag = accostTag;
        }

        public boolean isRealNameAuth() {
            return realNameAuth;
        }

        public void setRealNameAuth(boolean realNameAuth) {
            this.realNameAuth = realNameAuth;
        }

        public boolean isRealPeopleAuth() {
            return realPeopleAuth;
        }

        public void setRealPeopleAuth(boolean realPeopleAuth) {
            this.realPeopleAuth = realPeopleAuth;
        }
    }
}
