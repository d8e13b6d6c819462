/*
 * Data holder for a list of photo album entries, each carrying media URLs, audit and type labels,
 * privacy and membership flags and a coin amount. The outer class only wraps the list, and all
 * entry state lives in the static nested PhotoAlbumListBean. Every member is a plain getter or
 * setter with no validation, so an unset field reads as null, false or zero.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/*
 * <p>Description: 新增照片Bean </>
 */
public class AddphotoBean {

    /**
     * Stays null until set; the setter stores the given list reference directly and makes no copy.
     */
    private List<PhotoAlbumListBean> photoAlbumList;

    /**
     * The getter for this list is spelled getPhotoAblumList, so callers must use exactly that name
     * to read the list back.
     */
    public List<PhotoAlbumListBean> getPhotoAblumList() {
        return photoAlbumList;
    }

    public void setPhotoAlbumList(List<PhotoAlbumListBean> photoAlbumList) {
        this.photoAlbumList = photoAlbumList;
    }

    /**
     * One album entry; it is static, so it can be created without an outer AddphotoBean instance.
     */
    public static class PhotoAlbumListBean {
        /**
         * Audit state kept as a free-form String; no value is checked here.
         */
        private String auditStatus;
        /**
         * File kind kept as a String, separate from photoType below; this class constrains neither
         * of them.
         */
        private String fileType;
        /**
         * Numeric id of the entry; it reads 0 when never set.
         */
        private int photoAlbumId;
        private String photoUrl;
        private boolean isLook; //是否查看隐私照片或视频
        /**
         * Membership flag, read through isMember() and written through setMember().
         */
        private boolean isMember;
        /**
         * Coin amount held as an int; it defaults to 0.
         */
        private int goldCoin;
        private String firstVideoFramesImage;//  视频第一帧图片地址
        private String gaussianBlurImage; //非会员模糊图片
        private String photoType;

        public String getPhotoType() {
            return photoType;
        }

        public void setPhotoType(String photoType) {
            this.photoType = photoType;
        }

        public String getFirstVideoFramesImage() {
            return firstVideoFramesImage;
        }

        public void setFirstVideoFramesImage(String firstVideoFramesImage) {
            this.firstVideoFramesImage = firstVideoFramesImage;
        }

        public String getGaussianBlurImage() {
            return gaussianBlurImage;
        }

        public void setGaussianBlurImage(String gaussianBlurImage) {
            this.gaussianBlurImage = gaussianBlurImage;
        }

        public int getGoldCoin() {
            return goldCoin;
        }

        public void setGoldCoin(int goldCoin) {
            this.goldCoin = goldCoin;
        }

        /**
         * The boolean accessors follow the isLook()/setLook() form rather than getIsLook().
         */
        public boolean isLook() {
            return isLook;
        }

        public void setLook(boolean look) {
            isLook = look;
        }

        public boolean isMember() {
            return isMember;
        }

        public void setMember(boolean member) {
            isMember = member;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public int getPhotoAlbumId() {
            return photoAlbumId;
        }

        public void setPhotoAlbumId(int photoAlbumId) {
            this.photoAlbumId = photoAlbumId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }
}
