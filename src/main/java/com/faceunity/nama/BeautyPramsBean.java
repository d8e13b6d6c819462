/*
 * Holds one set of beauty-effect settings for the nama package as plain mutable fields, each given
 * a default in its declaration, so a newly constructed instance is usable without any setter
 * calls. Values go in and out only through the paired getm/setm accessors, which store and return
 * the raw value with no clamping, conversion or cross-field logic. Any range a consumer expects
 * must therefore be enforced by whoever calls the setters. The fields are not synchronized or
 * volatile, so an instance shared between threads needs outside coordination. toString renders
 * every field in declaration order.
 */
package com.faceunity.nama;

/**
 * Only the implicit no-argument constructor exists, so every field starts at the value written
 * beside it below.
 */
public class BeautyPramsBean {
    /**
     * Defaults to 0.4 and is used alongside mFilterName; changing the name does not reset this
     * level.
     */
    private float mFilterLevel = 0.4f;// 滤镜值
    /**
     * Any string, including null, is accepted by the setter. A null name prints as 'null' in
     * toString, because Java string concatenation turns null into that text.
     */
    private String mFilterName = "ziran";
    /**
     * Stored as an int rather than a boolean, with default 1. The setter keeps whatever int it is
     * given.
     */
    private int mSkinDetect = 1;
    /**
     * Integer setting with default 0. It is independent of mSkinDetect, since no method reads one
     * field to change another.
     */
    private int mSkinType = 0;
    /**
     * The skin and colour levels from here to mBeautyTeethLevel are floats whose defaults lie
     * between 0.3 and 0.6.
     */
    private float mBlurLevel = 0.6f;// 磨皮强度
    private float mColorLevel = 0.6f;// 美白强度
    private float mRedLevel = 0.3f;// 红润强度
    private float mBrightEyesLevel = 0.3f;// 亮眼强度
    private float mBeautyTeethLevel = 0.5f;// 白牙程度
    /**
     * Integer selector with default 4. Unlike the float levels, it is replaced whole rather than
     * scaled.
     */
    private int mFaceShapeType = 4;
    private float mEnlargeEyeLevel = 0.4f;// 大眼
    private float mCheekThinLevel = 0.4f;// 瘦脸
    /**
     * This level and the next three default to 0.0, unlike the eye and cheek levels just above,
     * which start at 0.4.
     */
    private float mChinLevel = 0.0f;// 下巴
    private float mForeheadLevel = 0.0f;// 额头
    private float mThinNoseLevel = 0.0f;// 瘦鼻
    private float mMouthShapeLevel = 0.0f;// 嘴形
    /**
     * 眼下脂肪
     */
    private float mBeautypouchStrength = 0.5f;
    /**
     * 法令纹
     */
    private float mBeautyfoldsStrength = 0.0f;
    /**
     * 瘦脸基本
     */
    private float mFaceBeautyCheekvThin = 0.5f;
    /**
     * 窄脸
     */
    private float mFaceBeautyCheekxThin = 0.0f;
    /**
     * 短脸
     */
    private float mFaceBeautyCheekzThin = 0.0f;
    /**
     * 开眼角
     */
    private float mFaceEyeOpenAngle = 0.0f;
    /**
     * 眼间距
     */
    private float mFaceEyeBetween = 0.5f;
    /**
     * 开眼睛
     */
    private float mFaceEyeOpenDegree = 0.5f;
    /**
     * 拉长鼻子
     */
    private float mFaceEyeLongNose = 0.5f;
    /**
     * 缩短人中
     */
    private float mFaceEyeAmongPeople = 0.5f;
    /**
     * 微笑嘴角
     */
    private float mFaceEyeSmileMouth = 0.0f;

    /**
     * The getters all return the field directly, and the setters all overwrite it. For example,
     * setmFilterLevel(1.5f) followed by getmFilterLevel() yields 1.5f unchanged.
     */
    public float getmFilterLevel() {
        return mFilterLevel;
    }

    public void setmFilterLevel(float mFilterLevel) {
        this.mFilterLevel = mFilterLevel;
    }


    public String getmFilterName() {
        return mFilterName;
    }

    /**
     * Assigns the reference as given, so the bean holds exactly what the caller passed.
     */
    public void setmFilterName(String mFilterName) {
        this.mFilterName = mFilterName;
    }

    public int getmSkinDetect() {
        return mSkinDetect;
    }

    public void setmSkinDetect(int mSkinDetect) {
        this.mSkinDetect = mSkinDetect;
    }

    public int getmSkinType() {
        return mSkinType;
    }

    public void setmSkinType(int mSkinType) {
        this.mSkinType = mSkinType;
    }

    public float getmBlurLevel() {
        return mBlurLevel;
    }

    public void setmBlurLevel(float mBlurLevel) {
        this.mBlurLevel = mBlurLevel;
    }

    public float getmColorLevel() {
        return mColorLevel;
    }

    public void setmColorLevel(float mColorLevel) {
        this.mColorLevel = mColorLevel;
    }

    public float getmRedLevel() {
        return mRedLevel;
    }

    public void setmRedLevel(float mRedLevel) {
        this.mRedLevel = mRedLevel;
    }

    public float getmBrightEyesLevel() {
        return mBrightEyesLevel;
    }

    public void setmBrightEyesLevel(float mBrightEyesLevel) {
        this.mBrightEyesLevel = mBrightEyesLevel;
    }

    public float getmBeautyTeethLevel() {
        return mBeautyTeethLevel;
    }

    public void setmBeautyTeethLevel(float mBeautyTeethLevel) {
        this.mBeautyTeethLevel = mBeautyTeethLevel;
    }

    public int getmFaceShapeType() {
        return mFaceShapeType;
    }

    /**
     * Takes any int, including negative values, and keeps it as given.
     */
    public void setmFaceShapeType(int mFaceShapeType) {
        this.mFaceShapeType = mFaceShapeType;
    }

    public float getmEnlargeEyeLevel() {
        return mEnlargeEyeLevel;
    }

    public void setmEnlargeEyeLevel(float mEnlargeEyeLevel) {
        this.mEnlargeEyeLevel = mEnlargeEyeLevel;
    }

    /**
     * Kept apart from mFaceBeautyCheekvThin, which starts at 0.5 rather than 0.4. Setting one
     * never changes the other.
     */
    public float getmCheekThinLevel() {
        return mCheekThinLevel;
    }

    public void setmCheekThinLevel(float mCheekThinLevel) {
        this.mCheekThinLevel = mCheekThinLevel;
    }

    public float getmChinLevel() {
        return mChinLevel;
    }

    public void setmChinLevel(float mChinLevel) {
        this.mChinLevel = mChinLevel;
    }

    public float getmForeheadLevel() {
        return mForeheadLevel;
    }

    public void setmForeheadLevel(float mForeheadLevel) {
        this.mForeheadLevel = mForeheadLevel;
    }

    public float getmThinNoseLevel() {
        return mThinNoseLevel;
    }

    public void setmThinNoseLevel(float mThinNoseLevel) {
        this.mThinNoseLevel = mThinNoseLevel;
    }

    public float getmMouthShapeLevel() {
        return mMouthShapeLevel;
    }

    public void setmMouthShapeLevel(float mMouthShapeLevel) {
        this.mMouthShapeLevel = mMouthShapeLevel;
    }

    /**
     * The strength fields from here on mix defaults of 0.5 and 0.0. A maintainer comparing against
     * a reset state should use the declared values, not assume zero.
     */
    public float getmBeautypouchStrength() {
        return mBeautypouchStrength;
    }

    public void setmBeautypouchStrength(float mBeautypouchStrength) {
        this.mBeautypouchStrength = mBeautypouchStrength;
    }

    public float getmBeautyfoldsStrength() {
        return mBeautyfoldsStrength;
    }

    public void setmBeautyfoldsStrength(float mBeautyfoldsStrength) {
        this.mBeautyfoldsStrength = mBeautyfoldsStrength;
    }

    /**
     * Stores the value without touching mFaceBeautyCheekxThin or mFaceBeautyCheekzThin, so each
     * cheek field must be set on its own.
     */
    public float getmFaceBeautyCheekvThin() {
        return mFaceBeautyCheekvThin;
    }

    public void setmFaceBeautyCheekvThin(float mFaceBeautyCheekvThin) {
        this.mFaceBeautyCheekvThin = mFaceBeautyCheekvThin;
    }

    public float getmFaceBeautyCheekxThin() {
        return mFaceBeautyCheekxThin;
    }

    public void setmFaceBeautyCheekxThin(float mFaceBeautyCheekxThin) {
        this.mFaceBeautyCheekxThin = mFaceBeautyCheekxThin;
    }

    public float getmFaceBeautyCheekzThin() {
        return mFaceBeautyCheekzThin;
    }

    public void setmFaceBeautyCheekzThin(float mFaceBeautyCheekzThin) {
        this.mFaceBeautyCheekzThin = mFaceBeautyCheekzThin;
    }

    public float getmFaceEyeOpenAngle() {
        return mFaceEyeOpenAngle;
    }

    public void setmFaceEyeOpenAngle(float mFaceEyeOpenAngle) {
        this.mFaceEyeOpenAngle = mFaceEyeOpenAngle;
    }

    public float getmFaceEyeBetween() {
        return mFaceEyeBetween;
    }

    public void setmFaceEyeBetween(float mFaceEyeBetween) {
        this.mFaceEyeBetween = mFaceEyeBetween;
    }

    public float getmFaceEyeOpenDegree() {
        return mFaceEyeOpenDegree;
    }

    public void setmFaceEyeOpenDegree(float mFaceEyeOpenDegree) {
        this.mFaceEyeOpenDegree = mFaceEyeOpenDegree;
    }

    public float getmFaceEyeLongNose() {
        return mFaceEyeLongNose;
    }

    public void setmFaceEyeLongNose(float mFaceEyeLongNose) {
        this.mFaceEyeLongNose = mFaceEyeLongNose;
    }

    public float getmFaceEyeAmongPeople() {
        return mFaceEyeAmongPeople;
    }

    public void setmFaceEyeAmongPeople(float mFaceEyeAmongPeople) {
        this.mFaceEyeAmongPeople = mFaceEyeAmongPeople;
    }

    /**
     * Last accessor pair; it matches the final field that toString prints.
     */
    public float getmFaceEyeSmileMouth() {
        return mFaceEyeSmileMouth;
    }

    public void setmFaceEyeSmileMouth(float mFaceEyeSmileMouth) {
        this.mFaceEyeSmileMouth = mFaceEyeSmileMouth;
    }

    @Override
    public String toString() {
        // Floats are printed through Java's float-to-string conversion, so the default 0.4f
        // appears as 0.4 and 0.0f as 0.0. Only mFilterName is wrapped in single quotes. A new
        // field is not picked up automatically and has to be appended here by hand to show in the
        // output.
        return "BeautyPramsBean{" +
                "mFilterLevel=" + mFilterLevel +
                ", mFilterName='" + mFilterName + '\'' +
                ", mSkinDetect=" + mSkinDetect +
                ", mSkinType=" + mSkinType +
                ", mBlurLevel=" + mBlurLevel +
                ", mColorLevel=" + mColorLevel +
                ", mRedLevel=" + mRedLevel +
                ", mBrightEyesLevel=" + mBrightEyesLevel +
                ", mBeautyTeethLevel=" + mBeautyTeethLevel +
                ", mFaceShapeType=" + mFaceShapeType +
                ", mEnlargeEyeLevel=" + mEnlargeEyeLevel +
                ", mCheekThinLevel=" + mCheekThinLevel +
                ", mChinLevel=" + mChinLevel +
                ", mForeheadLevel=" + mForeheadLevel +
                ", mThinNoseLevel=" + mThinNoseLevel +
                ", mMouthShapeLevel=" + mMouthShapeLevel +
                ", mBeautypouchStrength=" + mBeautypouchStrength +
                ", mBeautyfoldsStrength=" + mBeautyfoldsStrength +
                ", mFaceBeautyCheekvThin=" + mFaceBeautyCheekvThin +
                ", mFaceBeautyCheekxThin=" + mFaceBeautyCheekxThin +
                ", mFaceBeautyCheekzThin=" + mFaceBeautyCheekzThin +
                ", mFaceEyeOpenAngle=" + mFaceEyeOpenAngle +
                ", mFaceEyeBetween=" + mFaceEyeBetween +
                ", mFaceEyeOpenDegree=" + mFaceEyeOpenDegree +
                ", mFaceEyeLongNose=" + mFaceEyeLongNose +
                ", mFaceEyeAmongPeople=" + mFaceEyeAmongPeople +
                ", mFaceEyeSmileMouth=" + mFaceEyeSmileMouth +
                '}';
    }
}
