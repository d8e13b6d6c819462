package com.bradatec.qinliao.base;

/**
 * 所有页面(Activity/Fragment/对话框)的基础视图接口
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    /**
     * 服务端返回的业务错误码,例如 305000/305001 余额不足
     */
    void onErrorCode(int code, String msg);
}
