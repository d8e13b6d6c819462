/*
 * Holds another user's profile as one flat object. Personal details are strings, counters and
 * flags are primitives, and three nested objects carry regime, relation and gift data. Primitive
 * fields fall back to 0 or false, and object fields to null, when a value is never set. Callers
 * must therefore null-check regimeInfo, relationInfo, userGiftResponse and the gift list before
 * reading into them. When Gson fills the object, each JSON key must match a field name exactly, so
 * renaming a field changes what is read.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Another user's profile, GET /user-application/userInfo/details.
 */
public class UserBean {

    /**
     * Numeric age; it stays 0 when not set, which reads the same as a real zero.
     */
    private int age;
    /**
     * Follow and follower totals, kept as int; both default to 0 when the key is absent.
     */
    private int attentionCount;
    private int fansCount;
    /**
     * Birthday is kept as text, so its format is whatever the sender supplies, and no date parsing
     * happens in this class.
     */
    private String birthday;
    /**
     * Descriptive details such as constellation, education, marital status and place are free text
     * with no fixed set of values checked here.
     */
    private String constellation;
    private String education;
    private String maritalStatus;
    private String place;
    /**
     * Weight and height are strings rather than numbers, so the text is kept as given and any
     * arithmetic needs parsing first.
     */
    private String weight;
    private String currentPlace;
    /**
     * Gender is a string, not an enum, so comparisons must match the exact text received.
     */
    private String gender;
    private String height;
    private String nickname;
    private String profession;
    /**
     * qinliaoId is a separate string from the numeric userId below; neither field is derived from
     * the other.
     */
    private String qinliaoId;
    private String signature;
    /**
     * Numeric user id as an int; it defaults to 0 when absent, so a 0 may mean the id was missing.
     */
    private int userId;
    /**
     * userIdentity is plain text; no values are enforced here.
     */
    private String userIdentity;
    /**
     * Two flags that default to false, so a missing key reads the same as an explicit false.
     */
    private boolean accostTag;
    private boolean realPeopleAuth;
    /**
     * Reuses the nested RegimeInfoBean type of MainWidgetBean instead of declaring its own, so any
     * change to that class also changes how this field is read.
     */
    private MainWidgetBean.RegimeInfoBean regimeInfo;
    /**
     * The next two fields are the nested types declared at the end of this class; both stay null
     * if the data has no such object.
     */
    private RelationInfoBean relationInfo;
    private UserGiftResponseBean userGiftResponse;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCurrentPlace() {
        return currentPlace;
    }

    public void setCurrentPlace(String currentPlace) {
        this.currentPlace = currentPlace;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getQinliaoId() {
        return qinliaoId;
    }

    public void setQinliaoId(String qinliaoId) {
        this.qinliaoId = qinliaoId;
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

    public boolean isAccostTag() {
        return accostTag;
    }

    public void setAccostTag(boolean accostTag) {
        this.accostTag = accostTag;
    }

    public boolean isRealPeopleAuth() {
        return realPeopleAuth;
    }

    public void setRealPeopleAuth(boolean realPeopleAuth) {
        this.realPeopleAuth = realPeopleAuth;
    }

    public MainWidgetBean.RegimeInfoBean getRegimeInfo() {
        return regimeInfo;
    }

    public void setRegimeInfo(MainWidgetBean.RegimeInfoBean regimeInfo) {
        this.regimeInfo = regimeInfo;
    }

    public RelationInfoBean getRelationInfo() {
        return relationInfo;
    }

    public void setRelationInfo(RelationInfoBean relationInfo) {
        this.relationInfo = relationInfo;
    }

    public UserGiftResponseBean getUserGiftResponse() {
        return userGiftResponse;
    }

    public void setUserGiftResponse(UserGiftResponseBean userGiftResponse) {
        this.userGiftResponse = userGiftResponse;
    }

    /**
     * Relation data as seen by the viewer; it holds only the isMyAttention flag, which defaults to
     * false.
     */
    public static class RelationInfoBean {

        private boolean isMyAttention;

        /**
         * JavaBeans naming reads this doubled-prefix getter as the property isMyAttention, which
         * matches the field name.
         */
        public boolean isIsMyAttention() {
            return isMyAttention;
        }

        public void setIsMyAttention(boolean isMyAttention) {
            this.isMyAttention = isMyAttention;
        }
    }

    /**
     * Gift section of the profile; it only wraps a list, which stays null rather than empty when
     * never set.
     */
    public static class UserGiftResponseBean {

        private List<GiftItemListBean> giftItemList;

        public List<GiftItemListBean> getGiftItemList() {
            return giftItemList;
        }

        public void setGiftItemList(List<GiftItemListBean> giftItemList) {
            this.giftItemList = giftItemList;
        }

        /**
         * One gift kind in the list, with a display name, a count and a picture address.
         */
        public static class GiftItemListBean {

            private String name;
            /**
             * Count of this gift as an int, 0 when absent.
             */
            private int number;
            private String picUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }
    }
}
