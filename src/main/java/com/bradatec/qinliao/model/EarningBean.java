/*
 * Holds earnings as three plain fields: integral as an int, integralMoney as a String kept as
 * given, and inAuditingDraw as a flag defaulting to false. integralMoney is not derived from
 * integral here, so the two can disagree.
 */
package com.bradatec.qinliao.model;

/**
 * Earnings, POST /finance-application/balance/my/earning.
 */
public class EarningBean {

    private int integral;
    private String integralMoney;
    private boolean inAuditingDraw;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getIntegralMoney() {
        return integralMoney;
    }

    public void setIntegralMoney(String integralMoney) {
        this.integralMoney = integralMoney;
    }

    public boolean isInAuditingDraw() {
        return inAuditingDraw;
    }

    public void setInAuditingDraw(boolean inAuditingDraw) {
        this.inAuditingDraw = inAuditingDraw;
    }
}
