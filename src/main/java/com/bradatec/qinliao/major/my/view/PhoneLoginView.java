/*
 * Callbacks for phone login: a code-message notice, and LoginBean results for mobile, QQ and Wx
 * logins.
 */
package com.bradatec.qinliao.major.my.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.LoginBean;

public interface PhoneLoginView extends BaseView {
    void CodeMsg();
    void MobileLogin(LoginBean loginBean);
    void QQLoginSuccess(LoginBean loginBean);
    void WxLoginSuccess(LoginBean loginBean);
}
