/*
 * Maps a string code to one of a fixed set of app widget or tab constants, each carrying a
 * reminder flag and a Chinese display label.
 */
package com.bradatec.qinliao.enums;

public enum AppWidgetCodeEnum {

    LUCK(false, "缘分"),
    SQUARE(false, "广场"),
    CLAN(false, "家族"),
    MESSAGE(false, "消息"),
    MINE(false, "我的"),

    VIDEO_MATCH(false,"视频匹配"),
    VOICE_MATCH(false,"语音匹配"),
    CHAT_SQUARE(false, "聊天广场"),
    GIFT_RANK(false, "礼物排行榜"),
    NOBILITY(false, "贵族"),
    MY_EARNINGS(false, "我的收益"),
    RECHARGE(false, "充值"),
    PLACE_HOLDER(false, "预留位置"),;

    /**
     * Every constant declared above sets this to false.
     */
    private final Boolean remind;
    private final String desc;

    AppWidgetCodeEnum(Boolean remind, String desc) {
        this.remind = remind;
        this.desc = desc;
    }

    /**
     * Compares against the constant's exact name, case-sensitively, so "LUCK" matches but "luck"
     * does not; an unknown or null code returns null.
     */
    public static AppWidgetCodeEnum getEnum(String code) {
        for (AppWidgetCodeEnum codeEnum : values()) {
            if (codeEnum.name().equals(code)) {
                return codeEnum;
            }
        }
        return null;
    }
}
