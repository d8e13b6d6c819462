/*
 * Models the data behind a main widget screen as one root object with nested parts. The parts are
 * balance info, basic profile, a task-entrance flag, mystery-men settings, regime info holding
 * noble and user-level data, and a list of statistical entries. Each part is a static nested
 * class, so it can be created without an outer instance. There is no logic: every member is a
 * field with a getter and setter. Nested objects that are never set stay null, and primitive
 * counts and flags default to 0 or false. Callers therefore null-check each part before reaching
 * into it.
 */
package com.bradatec.qinliao.model;

import java.util.List;

public class MainWidgetBean {

    /**
     * BalanceInfoBean has no fields, so this reference tells only whether the object is present,
     * null or not.
     */
    private BalanceInfoBean balanceInfo;
    private BaseInfoBean baseInfo;
    /**
     * The accessors isShowTaskEntrance and setShowTaskEntrance give JavaBeans introspection a
     * property named showTaskEntrance, while the field itself is named isShowTaskEntrance. A
     * mapper that works by field name and one that works by accessor name therefore see different
     * keys.
     */
    private boolean isShowTaskEntrance;
    private MysteryMenSettingBean mysteryMenSetting;
    private RegimeInfoBean regimeInfo;
    /**
     * Null when absent, so check it before iterating. The setter stores the caller's list as is,
     * and the getter returns that same list, so changes made through either reference are shared.
     */
    private List<UserStatisticalBean> userStatistical;

    public boolean isShowTaskEntrance() {
        return isShowTaskEntrance;
    }

    public void setShowTaskEntrance(boolean showTaskEntrance) {
        isShowTaskEntrance = showTaskEntrance;
    }

    public BalanceInfoBean getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfoBean balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public MysteryMenSettingBean getMysteryMenSetting() {
        return mysteryMenSetting;
    }

    public void setMysteryMenSetting(MysteryMenSettingBean mysteryMenSetting) {
        this.mysteryMenSetting = mysteryMenSetting;
    }

    public RegimeInfoBean getRegimeInfo() {
        return regimeInfo;
    }

    public void setRegimeInfo(RegimeInfoBean regimeInfo) {
        this.regimeInfo = regimeInfo;
    }

    public List<UserStatisticalBean> getUserStatistical() {
        return userStatistical;
    }

    public void setUserStatistical(List<UserStatisticalBean> userStatistical) {
        this.userStatistical = userStatistical;
    }

    /**
     * Declares no members, so an instance holds no data.
     */
    public static class BalanceInfoBean {
    }

    /**
     * The profile of the current user. Counts and flags are primitives that default to 0 or false,
     * and text fields default to null.
     */
    public static class BaseInfoBean {
        private int attentionCount;
        private String avatarUrl;
        private boolean disturbStatus;
        private int fansCount;
        private String gender;
        private String nickname;
        private String onlineStatus;
        /**
         * A string identifier kept apart from the numeric userId; the two are set independently,
         * and nothing here links them.
         */
        private String qinliaoId;
        private boolean realNameAuth;
        private boolean realPeopleAuth;
        private int userId;
        private String userIdentity;

        public int getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public boolean isDisturbStatus() {
            return disturbStatus;
        }

        public void setDisturbStatus(boolean disturbStatus) {
            this.disturbStatus = disturbStatus;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getQinliaoId() {
            return qinliaoId;
        }

        public void setQinliaoId(String qinliaoId) {
            this.qinliaoId = qinliaoId;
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
    }

    /**
     * Two independent flags. Nothing here ties hidden to enable, so all four combinations can be
     * stored.
     */
    public static class MysteryMenSettingBean {
        private boolean enable;
        private boolean hidden;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isHidden() {
            return hidden;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }
    }

    /**
     * Groups a noble flag with noble info and user-level info. The flag and the nobleInfo
     * reference are set separately, so a true flag does not guarantee that nobleInfo is non-null.
     */
    public static class RegimeInfoBean {
        private boolean isNoble;
        private NobleInfoBean nobleInfo;
        private UserLevelInfoBean userLevelInfo;

        /**
         * The accessor names isIsNoble and setIsNoble map to a JavaBeans property named isNoble,
         * which matches the field name, unlike the task-entrance flag in the outer class.
         */
        public boolean isIsNoble() {
            return isNoble;
        }

        public void setIsNoble(boolean isNoble) {
            this.isNoble = isNoble;
        }

        public NobleInfoBean getNobleInfo() {
            return nobleInfo;
        }

        public void setNobleInfo(NobleInfoBean nobleInfo) {
            this.nobleInfo = nobleInfo;
        }

        public UserLevelInfoBean getUserLevelInfo() {
            return userLevelInfo;
        }

        public void setUserLevelInfo(UserLevelInfoBean userLevelInfo) {
            this.userLevelInfo = userLevelInfo;
        }

        /**
         * Shares level, levelIcon, levelName and privilegeCode with UserLevelInfoBean and adds
         * headFrame, nicknameColorValue and nobleMedalIcon. The two types have no common
         * supertype, so code that handles both must read each one separately.
         */
        public static class NobleInfoBean {
            private String headFrame;
            private int level;
            private String levelIcon;
            private String levelName;
            /**
             * Kept as text, so any parsing into a colour happens in the caller.
             */
            private String nicknameColorValue;
            private String nobleMedalIcon;
            private String privilegeCode;

            public String getNicknameColorValue() {
                return nicknameColorValue;
            }

            public void setNicknameColorValue(String nicknameColorValue) {
                this.nicknameColorValue = nicknameColorValue;
            }

            public String getHeadFrame() {
                return headFrame;
            }

            public void setHeadFrame(String headFrame) {
                this.headFrame = headFrame;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getLevelIcon() {
                return levelIcon;
            }

            public void setLevelIcon(String levelIcon) {
                this.levelIcon = levelIcon;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getNobleMedalIcon() {
                return nobleMedalIcon;
            }

            public void setNobleMedalIcon(String nobleMedalIcon) {
                this.nobleMedalIcon = nobleMedalIcon;
            }

            public String getPrivilegeCode() {
                return privilegeCode;
            }

            public void setPrivilegeCode(String privilegeCode) {
                this.privilegeCode = privilegeCode;
            }
        }

        /**
         * Holds only the four fields it shares with NobleInfoBean; level is a primitive and reads
         * 0 when unset.
         */
        public static class UserLevelInfoBean {
            private int level;
            private String levelIcon;
            private String levelName;
            private String privilegeCode;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getLevelIcon() {
                return levelIcon;
            }

            public void setLevelIcon(String levelIcon) {
                this.levelIcon = levelIcon;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getPrivilegeCode() {
                return privilegeCode;
            }

            public void setPrivilegeCode(String privilegeCode) {
                this.privilegeCode = privilegeCode;
            }
        }
    }

    /**
     * One entry of the userStatistical list: a code, a name and icon, a rank, a reminder flag with
     * a count, and a jump type with a target code and URL.
     */
    public static class UserStatisticalBean {
        private String code;
        /**
         * The target code and target URL are set independently of jumpType; nothing here decides
         * which target applies to which type.
         */
        private String jumpTargetCode;
        private String jumpTargetUrl;
        private String jumpType;
        /**
         * Rank is only stored. Nothing here sorts the list by it, so callers order the entries
         * themselves if order matters.
         */
        private int rank;
        /**
         * remind and remindCount are set independently, so nothing keeps the count at 0 when the
         * flag is false.
         */
        private boolean remind;
        private int remindCount;
        private String widgetIcon;
        private String widgetName;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getJumpTargetCode() {
            return jumpTargetCode;
        }

        public void setJumpTargetCode(String jumpTargetCode) {
            this.jumpTargetCode = jumpTargetCode;
        }

        public String getJumpTargetUrl() {
            return jumpTargetUrl;
        }

        public void setJumpTargetUrl(String jumpTargetUrl) {
            this.jumpTargetUrl = jumpTargetUrl;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public boolean isRemind() {
            return remind;
        }

        public void setRemind(boolean remind) {
            this.remind = remind;
        }

        public int getRemindCount() {
            return remindCount;
        }

        public void setRemindCount(int remindCount) {
            this.remindCount = remindCount;
        }

        public String getWidgetIcon() {
            return widgetIcon;
        }

        public void setWidgetIcon(String widgetIcon) {
            this.widgetIcon = widgetIcon;
        }

        public String getWidgetName() {
            return widgetName;
        }

        public void setWidgetName(String widgetName) {
            this.widgetName = widgetName;
        }
    }
}
