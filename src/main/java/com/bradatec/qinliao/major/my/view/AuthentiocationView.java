/*
 * Callbacks a presenter uses to deliver an AuthenBean result and to report a successful commit.
 */
package com.bradatec.qinliao.major.my.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.AuthenBean;

public interface AuthentiocationView extends BaseView{
    void onSuccess(AuthenBean bean);
    void onSuccessCommit();
}
