/*
 * View contract for DialPresenter that adds no callbacks beyond BaseView.
 */
package com.bradatec.qinliao.utils.view.dial;

import com.bradatec.qinliao.base.BaseView;

public interface DialView extends BaseView {
}
