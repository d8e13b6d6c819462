/*
 * Holds the settings used to build the message list. These include clan membership and identity,
 * the count of pending verifications, the chat-square headcount, and details of the last call and
 * of unread call records. Every member is a field with a plain getter and setter, and no value is
 * derived from another.
 */
package com.bradatec.qinliao.model;

/**
 * 消息列表配置
 */
public class MsgIndexBean {

    //上次申请加入家族时间
    private long applyTime;
    //聊天广场人数
    private int chatSquareUserNum;
    //当前家族头像
    private String clanAvatarUrl;
    //当前家族id
    private int clanId;
    //当前家族名字
    private String clanName;
    //该家族对应聊天室id
    private int clanRoomId;
    //申请待验证数量
    private int clanVerificationNum;
    //是否加入家族
    private boolean isJoinClan;
    //是否展示加入家族的验证/提示
    private boolean isShowClanVerification;
    //最后通话的时长
    private String lastCallDuration;
    //最后通话的姓名
    private String lastCallName;
    //未读的通话记录数量
    private int unReadCallRecordNum;

    /**
     * A long with no unit fixed here; 0 when never set, which cannot be told from a stored 0.
     */
    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public int getChatSquareUserNum() {
        return chatSquareUserNum;
    }

    public void setChatSquareUserNum(int chatSquareUserNum) {
        this.chatSquareUserNum = chatSquareUserNum;
    }

    public String getClanAvatarUrl() {
        return clanAvatarUrl;
    }

    public void setClanAvatarUrl(String clanAvatarUrl) {
        this.clanAvatarUrl = clanAvatarUrl;
    }

    /**
     * clanId and clanRoomId are both ints that default to 0 when not set, so 0 has to be read as
     * "no value" by callers.
     */
    public int getClanId() {
        return clanId;
    }

    public void setClanId(int clanId) {
        this.clanId = clanId;
    }

    public String getClanName() {
        return clanName;
    }

    public void setClanName(String clanName) {
        this.clanName = clanName;
    }

    public int getClanRoomId() {
        return clanRoomId;
    }

    public void setClanRoomId(int clanRoomId) {
        this.clanRoomId = clanRoomId;
    }

    /**
     * Primitive count, 0 when unset; callers comparing it against the clan flags get no
     * consistency guarantee from this class.
     */
    public int getClanVerificationNum() {
        return clanVerificationNum;
    }

    public void setClanVerificationNum(int clanVerificationNum) {
        this.clanVerificationNum = clanVerificationNum;
    }

    /**
     * Named isIsJoinClan and setIsJoinClan, so accessor-based mappers see a property isJoinClan
     * that matches the field; the verification flag below follows the same pattern.
     */
    public boolean isIsJoinClan() {
        return isJoinClan;
    }

    public void setIsJoinClan(boolean isJoinClan) {
        this.isJoinClan = isJoinClan;
    }

    public boolean isIsShowClanVerification() {
        return isShowClanVerification;
    }

    public void setIsShowClanVerification(boolean isShowClanVerification) {
        this.isShowClanVerification = isShowClanVerification;
    }

    /**
     * The duration is a String, so any formatting or arithmetic is left to the caller.
     */
    public String getLastCallDuration() {
        return lastCallDuration;
    }

    public void setLastCallDuration(String lastCallDuration) {
        this.lastCallDuration = lastCallDuration;
    }

    public String getLastCallName() {
        return lastCallName;
    }

    public void setLastCallName(String lastCallName) {
        this.lastCallName = lastCallName;
    }

    /**
     * An int defaulting to 0, so an absent count reads the same as no unread records.
     */
    public int getUnReadCallRecordNum() {
        return unReadCallRecordNum;
    }

    public void setUnReadCallRecordNum(int unReadCallRecordNum) {
        this.unReadCallRecordNum = unReadCallRecordNum;
    }


}
