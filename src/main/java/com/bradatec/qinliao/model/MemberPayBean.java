package com.bradatec.qinliao.model;

/**
 * Nobility order, POST /grow-application/user/nobility/nobility/buy. body is the payment order string.
 */
public class MemberPayBean {

    private String body;
    private String tradeNo;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
