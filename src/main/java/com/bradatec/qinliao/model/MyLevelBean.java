/*
 * Carries one user's level state as plain fields with a getter and setter for each and no logic.
 * It holds the current level number, name and icon, the next level's name and icon, an expiration
 * time, and three growth values. Nothing here relates the growth values to each other or to the
 * level, so any comparison or progress maths belongs to whoever reads the bean.
 */
package com.bradatec.qinliao.model;

/**
 * Until their setters run, the int fields are 0 and the String fields are null, and nothing here
 * checks ranges.
 */
public class MyLevelBean {
    //等级ID
    private int regimeId;
    //--用户等级
    private int currentLevel;
    //--当前等级的ico
    private String currentLevelIcon;
    //--当前等级的名称
    private String currentLevelName;
    //--有效期截至时间
    private String expirationTime;
    //--用户升级等级的ico
    private String upLevelIcon;
    //--用户升级等级名称
    private String upLevelName;
    //--用户当前成长值
    private int currentGrowValue;
    //--保级成长值
    private int keepLevelGrowValue;
    //--升级成长值
    private int upGrowValue;

    public int getRegimeId() {
        return regimeId;
    }

    public void setRegimeId(int regimeId) {
        this.regimeId = regimeId;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getCurrentLevelIcon() {
        return currentLevelIcon;
    }

    public void setCurrentLevelIcon(String currentLevelIcon) {
        this.currentLevelIcon = currentLevelIcon;
    }

    public String getCurrentLevelName() {
        return currentLevelName;
    }

    public void setCurrentLevelName(String currentLevelName) {
        this.currentLevelName = currentLevelName;
    }

    /**
     * The expiration time is stored as a String, so no date parsing or validation happens here and
     * its format is whatever the setter received.
     */
    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getUpLevelIcon() {
        return upLevelIcon;
    }

    public void setUpLevelIcon(String upLevelIcon) {
        this.upLevelIcon = upLevelIcon;
    }

    public String getUpLevelName() {
        return upLevelName;
    }

    public void setUpLevelName(String upLevelName) {
        this.upLevelName = upLevelName;
    }

    /**
     * These growth values are independent ints, so a caller working out the gap to the next level
     * must subtract them itself, for example 120 minus 80 gives 40.
     */
    public int getCurrentGrowValue() {
        return currentGrowValue;
    }

    public void setCurrentGrowValue(int currentGrowValue) {
        this.currentGrowValue = currentGrowValue;
    }

    public int getKeepLevelGrowValue() {
        return keepLevelGrowValue;
    }

    public void setKeepLevelGrowValue(int keepLevelGrowValue) {
        this.keepLevelGrowValue = keepLevelGrowValue;
    }

    public int getUpGrowValue() {
        return upGrowValue;
    }

    public void setUpGrowValue(int upGrowValue) {
        this.upGrowValue = upGrowValue;
    }
}
