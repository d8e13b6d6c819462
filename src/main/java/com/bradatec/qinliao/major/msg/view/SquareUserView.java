/*
 * Extends BaseView with a single void method that takes one SquareUserBean.
 */
package com.bradatec.qinliao.major.msg.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.SquareUserBean;

public interface SquareUserView extends BaseView {

    void squareUser(SquareUserBean model);
}
