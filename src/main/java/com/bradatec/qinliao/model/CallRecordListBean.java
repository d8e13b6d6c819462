/*
 * Holds one page of call records. Each record names the other party by id, name and avatar
 * address, and keeps the call type, duration and finish time.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Call history page, GET /live-application/call/record/page.
 */
public class CallRecordListBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One call entry. callType stays a raw string, so values beyond those noted beside the field
     * pass through unchanged.
     */
    public static class RecordsBean {

        private String callType; //VIDEO, VOICE, BLOCK_CALL
        /**
         * A long id, unlike the int userId in AllotGiflFriendBean.
         */
        private long callUserId;
        /**
         * Duration and finish time are strings, shown as received with no parsing here.
         */
        private String callDuration;
        private String callUserAvatarUrl;
        private String callUserName;
        private String finishTime;

        public String getCallType() {
            return callType;
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        public long getCallUserId() {
            return callUserId;
        }

        public void setCallUserId(long callUserId) {
            this.callUserId = callUserId;
        }

        public String getCallDuration() {
            return callDuration;
        }

        public void setCallDuration(String callDuration) {
            this.callDuration = callDuration;
        }

        public String getCallUserAvatarUrl() {
            return callUserAvatarUrl;
        }

        public void setCallUserAvatarUrl(String callUserAvatarUrl) {
            this.callUserAvatarUrl = callUserAvatarUrl;
        }

        public String getCallUserName() {
            return callUserName;
        }

        public void setCallUserName(String callUserName) {
            this.callUserName = callUserName;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }
    }
}
