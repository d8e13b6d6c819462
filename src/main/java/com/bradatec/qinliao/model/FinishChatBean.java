/*
 * Carries the end-of-call summary: the peer's name and avatar, the call length in minutes, the
 * gifts received and a mission result. Every nested type also implements Serializable, which Java
 * serialization needs for the whole object graph when the bean is written into an Intent.
 */
package com.bradatec.qinliao.model;

import java.io.Serializable;
import java.util.List;

/**
 * Call summary, POST /live-application/call/record/finish/call. Travels in an Intent.
 */
public class FinishChatBean implements Serializable {

    /**
     * No serialVersionUID is declared here or in the nested classes, so the default is computed
     * from the class shape and any field change makes older serialized copies unreadable.
     */
    private String avatarUrl;
    private String nickname;
    /**
     * Whole minutes as an int, so the summary carries no seconds; defaults to 0 when never set.
     */
    private int callMinute;
    /**
     * Declared as List, which is not itself Serializable; the object stored here must be a
     * serializable implementation such as ArrayList, or writing the bean fails with
     * NotSerializableException.
     */
    private List<GiftRecordListBean> giftRecordList;
    /**
     * Null until set; read it with a null check before touching complete or missionName.
     */
    private MissionBean mission;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getCallMinute() {
        return callMinute;
    }

    public void setCallMinute(int callMinute) {
        this.callMinute = callMinute;
    }

    public List<GiftRecordListBean> getGiftRecordList() {
        return giftRecordList;
    }

    public void setGiftRecordList(List<GiftRecordListBean> giftRecordList) {
        this.giftRecordList = giftRecordList;
    }

    public MissionBean getMission() {
        return mission;
    }

    public void setMission(MissionBean mission) {
        this.mission = mission;
    }

    public static class GiftRecordListBean implements Serializable {

        private String giftIcon;
        private String giftName;
        private int giftNum;

        public String getGiftIcon() {
            return giftIcon;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }
    }

    public static class MissionBean implements Serializable {

        private boolean complete;
        /**
         * A long id, unlike the int ids used by the other models in this package, so it should not
         * be narrowed to int.
         */
        private long userMissionId;
        private String missionName;

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public long getUserMissionId() {
            return userMissionId;
        }

        public void setUserMissionId(long userMissionId) {
            this.userMissionId = userMissionId;
        }

        public String getMissionName() {
            return missionName;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }
    }
}
