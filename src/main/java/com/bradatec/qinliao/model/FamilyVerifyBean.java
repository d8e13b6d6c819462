/*
 * Holds one page of pending join requests as a list of records, each pairing a record id with the
 * requesting user's id, name and avatar plus a local selection flag.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Page of family join requests, GET /grow-application/clan/user/audit/page.
 */
public class FamilyVerifyBean {

    /**
     * Null until set; the getter hands back this same list object, so changes made through it are
     * seen by every holder of this bean.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private int recordId;
        private String userAvatarUrl;
        private int userId;
        private String userName;
        /**
         * Starts false and changes only through setSelect; nothing here clears the flag on other
         * records, so any single-choice rule must be kept by the caller.
         */
        private boolean select;

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public String getUserAvatarUrl() {
            return userAvatarUrl;
        }

        public void setUserAvatarUrl(String userAvatarUrl) {
            this.userAvatarUrl = userAvatarUrl;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
