/*
 * One panel entry of a discovery list: an icon, a name, a description, a code, a colour value and
 * a jump target with its jump type, all kept as Strings with plain accessors.
 */
package com.bradatec.qinliao.model;

/**
 * <p>Description:发现列表Bean </>
 */
public class FindHomePageListBean {

    /**
     * colorValue : #6e6e6e
     * jumpType : H5
     */

    private String activeIcon;//面板图标
    /**
     * Code kept as a String; this class does not check it for uniqueness or format.
     */
    private String code;
    /**
     * Kept as a String, such as #6e6e6e in the sample above; no colour parsing is done here.
     */
    private String colorValue;//值颜色
    private String desc;
    private String jumpTargetUrl;//跳转目标链接地址
    /**
     * String tag; the sample shows H5, and the class does not restrict it to any set of values.
     */
    private String jumpType;
    private String name;//面板名称

    public String getActiveIcon() {
        return activeIcon;
    }

    public void setActiveIcon(String activeIcon) {
        this.activeIcon = activeIcon;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
