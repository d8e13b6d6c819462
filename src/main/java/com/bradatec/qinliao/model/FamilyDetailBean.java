/*
 * Holds one family's page: a ClanInfoBean summary, a list of ClanMemberInfosBean members, a
 * ClanRegimeInfoBean level record and an alreadySign flag. The nested objects and the member list
 * are null until set and are returned by reference. No method computes anything, so counts and
 * ranks are stored as given rather than derived from the member list.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Family details, GET /grow-application/clan/.
 */
public class FamilyDetailBean {

    private ClanInfoBean clanInfo;
    private List<ClanMemberInfosBean> clanMemberInfos;
    private ClanRegimeInfoBean clanRegimeInfo;
    /**
     * alreadySign defaults to false, so an instance that is never filled reads as not signed.
     */
    private boolean alreadySign;

    public ClanInfoBean getClanInfo() {
        return clanInfo;
    }

    public void setClanInfo(ClanInfoBean clanInfo) {
        this.clanInfo = clanInfo;
    }

    public List<ClanMemberInfosBean> getClanMemberInfos() {
        return clanMemberInfos;
    }

    public void setClanMemberInfos(List<ClanMemberInfosBean> clanMemberInfos) {
        this.clanMemberInfos = clanMemberInfos;
    }

    public ClanRegimeInfoBean getClanRegimeInfo() {
        return clanRegimeInfo;
    }

    public void setClanRegimeInfo(ClanRegimeInfoBean clanRegimeInfo) {
        this.clanRegimeInfo = clanRegimeInfo;
    }

    public boolean isAlreadySign() {
        return alreadySign;
    }

    public void setAlreadySign(boolean alreadySign) {
        this.alreadySign = alreadySign;
    }

    public static class ClanInfoBean {

        private int clanId;
        private String clanAvatarUrl;
        private String clanName;
        private String notice;
        /**
         * weekRank and totalRank are plain ints with no range check, and an unset rank reads as 0.
         */
        private int weekRank;
        private int totalRank;
        /**
         * memberCount is its own int and is not taken from clanMemberInfos. For example, a count
         * of 30 next to a list of 10 members stays 30.
         */
        private int memberCount;

        public int getClanId() {
            return clanId;
        }

        public void setClanId(int clanId) {
            this.clanId = clanId;
        }

        public String getClanAvatarUrl() {
            return clanAvatarUrl;
        }

        public void setClanAvatarUrl(String clanAvatarUrl) {
            this.clanAvatarUrl = clanAvatarUrl;
        }

        public String getClanName() {
            return clanName;
        }

        public void setClanName(String clanName) {
            this.clanName = clanName;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public int getWeekRank() {
            return weekRank;
        }

        public void setWeekRank(int weekRank) {
            this.weekRank = weekRank;
        }

        public int getTotalRank() {
            return totalRank;
        }

        public void setTotalRank(int totalRank) {
            this.totalRank = totalRank;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }
    }

    /**
     * Also built locally from IM group members; del and select are local state.
     */
    public static class ClanMemberInfosBean {

        private String avatarUrl;
        private String identity; //族长, 副族长, 用户
        private String nickname;
        private int userId;
        /**
         * del and select both start false and change only through their setters, so a member list
         * built locally starts with nothing marked or selected.
         */
        private boolean del;
        private boolean select;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public boolean isDel() {
            return del;
        }

        public void setDel(boolean del) {
            this.del = del;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class ClanRegimeInfoBean {

        /**
         * levelName and nextLevelName are independent Strings; nothing here moves nextLevelName
         * into levelName.
         */
        private String levelName;
        private String nextLevelName;
        /**
         * thresholdValue and prestigeValue are stored as given and never compared here. Any ratio,
         * such as 250 of 1000, is left to callers, and a threshold of 0 has to be checked before
         * dividing.
         */
        private int thresholdValue;
        private int prestigeValue;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getNextLevelName() {
            return nextLevelName;
        }

        public void setNextLevelName(String nextLevelName) {
            this.nextLevelName = nextLevelName;
        }

        public int getThresholdValue() {
            return thresholdValue;
        }

        public void setThresholdValue(int thresholdValue) {
            this.thresholdValue = thresholdValue;
        }

        public int getPrestigeValue() {
            return prestigeValue;
        }

        public void setPrestigeValue(int prestigeValue) {
            this.prestigeValue = prestigeValue;
        }
    }
}
