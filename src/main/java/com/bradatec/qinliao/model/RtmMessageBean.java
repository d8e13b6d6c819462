package com.bradatec.qinliao.model;

/**
 * Gift message sent to the room as an IM custom message (Gson JSON). The receivers read the keys
 * messageType, giftType, picSvgaUrl, targetId, name, receiveNickname, num, picUrl and bonuses,
 * so those field names must not change.
 */
public class RtmMessageBean {

    private String receiverAvatarUrl;
    private String receiveNickname;
    private String content;
    private int num;
    private String giftType;
    private String unit;
    private String picSvgaUrl;
    private String picUrl;
    private String name;
    //消息类型 GIFT
    private String messageType;
    private int targetId;
    private String tradeNo;
    private long bonuses;

    public RtmMessageBean(String receiverAvatarUrl, String receiveNickname, String content, int num,
                          String giftType, String unit, String picSvgaUrl, String picUrl, String name,
                          String messageType, int targetId, String tradeNo, long bonuses) {
        this.receiverAvatarUrl = receiverAvatarUrl;
        this.receiveNickname = receiveNickname;
        this.content = content;
        this.num = num;
        this.giftType = giftType;
        this.unit = unit;
        this.picSvgaUrl = picSvgaUrl;
        this.picUrl = picUrl;
        this.name = name;
        this.messageType = messageType;
        this.targetId = targetId;
        this.tradeNo = tradeNo;
        this.bonuses = bonuses;
    }
}
