/*
 * Describes a user's album: a cover image URL, the list of photo or video items, and flags and a
 * count about a cover and about more entries beyond the list; each item also keeps a local
 * selection flag.
 */
package com.bradatec.qinliao.model;

import java.util.List;

/**
 * A user's album, GET /user-application/photoAlbum/userInfo/photoByUserId.
 */
public class GetUserPhotoListBean {

    private String coverUrl;
    private List<PhotoListBean> photoList;
    /**
     * An int defaulting to 0; it is stored separately from photoList, so its value is not derived
     * from the list size.
     */
    private int photoMoreCount;
    private boolean isCover;
    private boolean isMore;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoListBean> photoList) {
        this.photoList = photoList;
    }

    public int getPhotoMoreCount() {
        return photoMoreCount;
    }

    public void setPhotoMoreCount(int photoMoreCount) {
        this.photoMoreCount = photoMoreCount;
    }

    /**
     * Named isIsCover because the field itself is isCover; isIsMore follows the same pattern.
     */
    public boolean isIsCover() {
        return isCover;
    }

    public void setIsCover(boolean isCover) {
        this.isCover = isCover;
    }

    public boolean isIsMore() {
        return isMore;
    }

    public void setIsMore(boolean isMore) {
        this.isMore = isMore;
    }

    public static class PhotoListBean {

        private String firstVideoFramesImage;
        private String photoType; //PHOTO, VIDEO
        private String photoUrl;
        /**
         * Starts false and changes only via setSelect; it lives on each item, so selecting one
         * item does not clear the others.
         */
        private boolean select;

        public String getFirstVideoFramesImage() {
            return firstVideoFramesImage;
        }

        public void setFirstVideoFramesImage(String firstVideoFramesImage) {
            this.firstVideoFramesImage = firstVideoFramesImage;
        }

        public String getPhotoType() {
            return photoType;
        }

        public void setPhotoType(String photoType) {
            this.photoType = photoType;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
