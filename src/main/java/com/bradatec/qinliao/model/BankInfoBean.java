/*
 * Holds the bound withdrawal account's holder name, bank name and card number as plain strings.
 */
package com.bradatec.qinliao.model;

/**
 * Withdrawal account, GET /finance-application/account/info. accountName is "" when none is bound.
 */
public class BankInfoBean {

    private String accountName;
    private String bankName;
    /**
     * The card number is a string, so leading zeros and its full length are preserved.
     */
    private String bankCardNo;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
