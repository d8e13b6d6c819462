/*
 * Describes the caller's clan standing: whether they have joined a clan, their own clan's details
 * and a ranked list of clans. Each own-clan entry and each ranked entry carries the same clan
 * fields, and ranked entries add a joinStatus string. Only MyClanInfoBean implements Serializable,
 * so it alone can go through Java serialization; the outer bean and ClanRankBean cannot.
 */
package com.bradatec.qinliao.model;

import java.io.Serializable;
import java.util.List;

public class GrowListBean {

    /**
     * isJoinClan : true
     * myClanInfo : {"announcement":"string","clanAvatarUrl":"string","clanId":0,"clanName":"string","clanRoomId":"string","isJoin":true,"memberNum":0,"prestigeValue":0,"rank":0}
     * clanRank : [{"announcement":"string","clanAvatarUrl":"string","clanId":0,"clanName":"string","clanRoomId":"string","isJoin":true,"memberNum":0,"prestigeValue":0,"rank":0}]
     */

    private boolean isJoinClan;
    /**
     * Null until set. Nothing here links it to isJoinClan, so readers cannot assume it is non-null
     * when isJoinClan is true, or null when it is false.
     */
    private MyClanInfoBean myClanInfo;
    /**
     * Ranked entries are kept as given. The class never sorts them by rank or prestigeValue, so
     * the list order is whatever the setter received.
     */
    private List<ClanRankBean> clanRank;

    /**
     * The accessor names carry a doubled "is" because the boolean field is named isJoinClan.
     */
    public boolean isIsJoinClan() {
        return isJoinClan;
    }

    public void setIsJoinClan(boolean isJoinClan) {
        this.isJoinClan = isJoinClan;
    }

    public MyClanInfoBean getMyClanInfo() {
        return myClanInfo;
    }

    public void setMyClanInfo(MyClanInfoBean myClanInfo) {
        this.myClanInfo = myClanInfo;
    }

    public List<ClanRankBean> getClanRank() {
        return clanRank;
    }

    public void setClanRank(List<ClanRankBean> clanRank) {
        this.clanRank = clanRank;
    }

    /**
     * Serializable but declares no serialVersionUID, so the JVM computes one from the class
     * structure; adding, removing or retyping a field makes copies serialized earlier unreadable.
     */
    public static class MyClanInfoBean implements Serializable{
        /**
         * announcement : string
         * clanAvatarUrl : string
         * clanId : 0
         * clanName : string
         * clanRoomId : string
         * isJoin : true
         * memberNum : 0
         * prestigeValue : 0
         * rank : 0
         */

        private String announcement;
        private String clanAvatarUrl;
        private int clanId;
        private String clanName;
        private String clanRoomId;
        /**
         * A per-clan join flag, separate from the outer isJoinClan; the two are set independently.
         */
        private boolean isJoin;
        private int memberNum;
        private int prestigeValue;
        /**
         * The position is an int whose unset default is also 0, so a 0 alone does not show that
         * the clan was ranked.
         */
        private int rank;

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public String getClanAvatarUrl() {
            return clanAvatarUrl;
        }

        public void setClanAvatarUrl(String clanAvatarUrl) {
            this.clanAvatarUrl = clanAvatarUrl;
        }

        public int getClanId() {
            return clanId;
        }

        public void setClanId(int clanId) {
            this.clanId = clanId;
        }

        public String getClanName() {
            return clanName;
        }

        public void setClanName(String clanName) {
            this.clanName = clanName;
        }

        public String getClanRoomId() {
            return clanRoomId;
        }

        public void setClanRoomId(String clanRoomId) {
            this.clanRoomId = clanRoomId;
        }

        public boolean isIsJoin() {
            return isJoin;
        }

        public void setIsJoin(boolean isJoin) {
            this.isJoin = isJoin;
        }

        public int getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(int memberNum) {
            this.memberNum = memberNum;
        }

        public int getPrestigeValue() {
            return prestigeValue;
        }

        public void setPrestigeValue(int prestigeValue) {
            this.prestigeValue = prestigeValue;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }

    /**
     * Has the same fields as MyClanInfoBean plus joinStatus, but is a separate class that is not
     * Serializable; turning an entry into a MyClanInfoBean, or serializing it, means copying its
     * fields.
     */
    public static class ClanRankBean {
        /**
         * announcement : string
         * clanAvatarUrl : string
         * clanId : 0
         * clanName : string
         * clanRoomId : string
         * isJoin : true
         * memberNum : 0
         * prestigeValue : 0
         * rank : 0
         */

        private String announcement;
        private String clanAvatarUrl;
        private int clanId;
        private String clanName;
        private String clanRoomId;
        /**
         * The boolean join flag is held alongside the String joinStatus, and nothing here keeps
         * the two consistent, so they can disagree.
         */
        private boolean isJoin;
        private int memberNum;
        private int prestigeValue;
        private int rank;
        /**
         * Free-form text rather than a boolean or an enum, so any check against it depends on
         * exact string values; it is not among the sample keys above.
         */
        private String joinStatus;

        public String getJoinStatus() {
            return joinStatus;
        }

        public void setJoinStatus(String joinStatus) {
            this.joinStatus = joinStatus;
        }

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public String getClanAvatarUrl() {
            return clanAvatarUrl;
        }

        public void setClanAvatarUrl(String clanAvatarUrl) {
            this.clanAvatarUrl = clanAvatarUrl;
        }

        public int getClanId() {
            return clanId;
        }

        public void setClanId(int clanId) {
            this.clanId = clanId;
        }

        public String getClanName() {
            return clanName;
        }

        public void setClanName(String clanName) {
            this.clanName = clanName;
        }

        public String getClanRoomId() {
            return clanRoomId;
        }

        public void setClanRoomId(String clanRoomId) {
            this.clanRoomId = clanRoomId;
        }

        public boolean isIsJoin() {
            return isJoin;
        }

        public void setIsJoin(boolean isJoin) {
            this.isJoin = isJoin;
        }

        public int getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(int memberNum) {
            this.memberNum = memberNum;
        }

        public int getPrestigeValue() {
            return prestigeValue;
        }

        public void setPrestigeValue(int prestigeValue) {
            this.prestigeValue = prestigeValue;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
