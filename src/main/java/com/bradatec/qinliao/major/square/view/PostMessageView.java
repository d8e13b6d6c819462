/*
 * Callback contract, extending BaseView, with a single parameterless getStatus callback.
 */
package com.bradatec.qinliao.major.square.view;

import com.bradatec.qinliao.base.BaseView;

public interface PostMessageView extends BaseView {
    void getStatus();
}
