/*
 * Carries one past search keyword from the lobby search log through a plain getter and setter.
 */
package com.bradatec.qinliao.model;

/**
 * One search keyword, GET /user-application/search/lobby/log/list.
 */
public class SearchHistroyBean {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
