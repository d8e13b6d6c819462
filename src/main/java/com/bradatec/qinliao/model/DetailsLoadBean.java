/*
 * Holds the user's own profile: current values as Strings, lists of allowed choices for several of
 * them, and an AuditInfoBean of per-field review flags. Each options list pairs by name with the
 * String of the same stem (education, height, maritalStatus, profession, weight), but nothing here
 * checks that the current value appears in its list. All fields are plain storage with no
 * conversion, so height and weight stay text and birthday is not parsed. Lists and the audit
 * object are null until set.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * Own profile, GET /user-application/userInfo/loadOneselfDetails. Empty text fields are "".
 */
public class DetailsLoadBean {

    /**
     * auditInfo is null until set, so reading any flag through getAuditInfo needs a null check
     * first.
     */
    private AuditInfoBean auditInfo;
    private String avatarUrl;
    private String coverUrl;
    private String birthday;
    /**
     * constellation is stored on its own and is not derived from birthday here, so updating one
     * leaves the other as it was.
     */
    private String constellation;
    private String education;
    /**
     * height and weight are Strings, so any unit or suffix in the value is kept, and arithmetic
     * needs parsing first.
     */
    private String height;
    private String likeOppositeSex;
    private String maritalStatus;
    private String place;
    private String profession;
    private String signature;
    private String weight;
    private String gender;
    private String nickname;
    /**
     * The option lists are held by reference: each getter returns the stored list itself, so
     * editing the returned list changes this bean.
     */
    private List<String> educationOptions;
    private List<String> heightOptions;
    private List<String> maritalStatusOptions;
    private List<String> professionOptions;
    private List<String> weightOptions;
    /**
     * Because the field is named isAnchorAudit, its accessors are isIsAnchorAudit and
     * setIsAnchorAudit. It defaults to false.
     */
    private boolean isAnchorAudit;

    public AuditInfoBean getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(AuditInfoBean auditInfo) {
        this.auditInfo = auditInfo;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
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

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLikeOppositeSex() {
        return likeOppositeSex;
    }

    public void setLikeOppositeSex(String likeOppositeSex) {
        this.likeOppositeSex = likeOppositeSex;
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

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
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

    public List<String> getEducationOptions() {
        return educationOptions;
    }

    public void setEducationOptions(List<String> educationOptions) {
        this.educationOptions = educationOptions;
    }

    public List<String> getHeightOptions() {
        return heightOptions;
    }

    public void setHeightOptions(List<String> heightOptions) {
        this.heightOptions = heightOptions;
    }

    public List<String> getMaritalStatusOptions() {
        return maritalStatusOptions;
    }

    public void setMaritalStatusOptions(List<String> maritalStatusOptions) {
        this.maritalStatusOptions = maritalStatusOptions;
    }

    public List<String> getProfessionOptions() {
        return professionOptions;
    }

    public void setProfessionOptions(List<String> professionOptions) {
        this.professionOptions = professionOptions;
    }

    public List<String> getWeightOptions() {
        return weightOptions;
    }

    public void setWeightOptions(List<String> weightOptions) {
        this.weightOptions = weightOptions;
    }

    public boolean isIsAnchorAudit() {
        return isAnchorAudit;
    }

    public void setIsAnchorAudit(boolean isAnchorAudit) {
        this.isAnchorAudit = isAnchorAudit;
    }

    public static class AuditInfoBean {

        /**
         * The four flags are independent: setting one leaves the others unchanged, and each
         * defaults to false. They pair with avatarUrl, nickname, signature and coverUrl of the
         * outer bean only by name.
         */
        private boolean avatarUrlInAudit;
        private boolean nicknameInAudit;
        private boolean signatureInAudit;
        private boolean coverInAudit;

        public boolean isAvatarUrlInAudit() {
            return avatarUrlInAudit;
        }

        public void setAvatarUrlInAudit(boolean avatarUrlInAudit) {
            this.avatarUrlInAudit = avatarUrlInAudit;
        }

        public boolean isNicknameInAudit() {
            return nicknameInAudit;
        }

        public void setNicknameInAudit(boolean nicknameInAudit) {
            this.nicknameInAudit = nicknameInAudit;
        }

        public boolean isSignatureInAudit() {
            return signatureInAudit;
        }

        public void setSignatureInAudit(boolean signatureInAudit) {
            this.signatureInAudit = signatureInAudit;
        }

        public boolean isCoverInAudit() {
            return coverInAudit;
        }

        public void setCoverInAudit(boolean coverInAudit) {
            this.coverInAudit = coverInAudit;
        }
    }
}
