/*
 * Describes one previewable album item, such as an image, video or voice entry, with its URL,
 * blurred image, first-frame image, coin price and charge and member flags.
 */
package com.bradatec.qinliao.model;

public class PreviewImg {
    private int photoAlbumId;
    private String url;
    /**
     * Defaults to true, so an object built with the no-argument constructor counts as charged
     * until setCharge(false) is called.
     */
    private boolean isCharge = true;
    private String gaussianBlurImage;
    private int goldCoin;
    private String firstVideoFramesImage;
    private boolean isMember;
    //0：图片 1：视频 2：语音
    private String photoType;

    /**
     * The album id is not a parameter here, so it stays 0 until setPhotoAlbumId is called.
     */
    public PreviewImg(String url, boolean isCharge, String gaussianBlurImage, int goldCoin,
                      String firstVideoFramesImage, boolean isMember,String photoType) {
        this.url = url;
        this.isCharge = isCharge;
        this.gaussianBlurImage = gaussianBlurImage;
        this.goldCoin = goldCoin;
        this.firstVideoFramesImage = firstVideoFramesImage;
        this.isMember = isMember;
        this.photoType = photoType;
    }
    public PreviewImg() {

    }

    /**
     * The type is held as a String, so callers must compare it as text, for example with "1", and
     * not as a number.
     */
    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public int getPhotoAlbumId() {
        return photoAlbumId;
    }

    public void setPhotoAlbumId(int photoAlbumId) {
        this.photoAlbumId = photoAlbumId;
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

    public String getFirstVideoFramesImage() {
        return firstVideoFramesImage;
    }

    public void setFirstVideoFramesImage(String firstVideoFramesImage) {
        this.firstVideoFramesImage = firstVideoFramesImage;
    }

    /**
     * Under JavaBeans naming these accessors expose a property called "member", not "isMember",
     * and the same pattern gives "charge" for isCharge/setCharge.
     */
    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCharge() {
        return isCharge;
    }

    public void setCharge(boolean charge) {
        isCharge = charge;
    }
}
