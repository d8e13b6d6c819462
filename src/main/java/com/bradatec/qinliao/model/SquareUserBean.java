/*
 * Holds a page of chat-square users, each record with profile, level, nobility and display fields
 * plus a local check flag; records compare by user id alone.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Page of chat-square users, GET /live-application/chatSquare/squareUserPage. RecordsDTO lists are also
 * kept as JSON in SharedPreferences, so the field names are stored keys.
 */
public class SquareUserBean {

    /**
     * Null until set; the getter returns the same list object.
     */
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    /**
     * Equal when the userId is equal.
     */
    public static class RecordsDTO {

        private int age;
        private String avatarUrl;
        private String gender;
        private String headFrame;
        private String nickname;
        /**
         * A color value kept as a String; no parsing or validation happens here.
         */
        private String nicknameColorValue;
        private String nobilityLevelIcon;
        private int userId;
        private int userLevel;
        private String userLevelIcon;
        /**
         * Local state that starts false; it is left out of equals and hashCode, so toggling it
         * never moves a record in a hash set.
         */
        private boolean check;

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

        public String getHeadFrame() {
            return headFrame;
        }

        public void setHeadFrame(String headFrame) {
            this.headFrame = headFrame;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNicknameColorValue() {
            return nicknameColorValue;
        }

        public void setNicknameColorValue(String nicknameColorValue) {
            this.nicknameColorValue = nicknameColorValue;
        }

        public String getNobilityLevelIcon() {
            return nobilityLevelIcon;
        }

        public void setNobilityLevelIcon(String nobilityLevelIcon) {
            this.nobilityLevelIcon = nobilityLevelIcon;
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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        @Override
        public boolean equals(Object o) {
            // instanceof is false for null, so equals(null) returns false; other fields are
            // ignored, e.g. userId 7 named A equals userId 7 named B, so List.contains and remove
            // find a record by id.
            return o instanceof RecordsDTO && ((RecordsDTO) o).userId == userId;
        }

        @Override
        public int hashCode() {
            // Returns the userId itself, e.g. 7 hashes to 7, which keeps equal records in the same
            // hash bucket as equals requires.
            return userId;
        }
    }
}
