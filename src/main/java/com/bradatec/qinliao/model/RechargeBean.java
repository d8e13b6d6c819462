package com.bradatec.qinliao.model;

/**
 * Recharge order, POST /finance-application/recharge/order/create. body is the payment order string.
 */
public class RechargeBean {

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
