/*
 * Presenter for DialView that adds nothing beyond passing the view to BasePresenter.
 */
package com.bradatec.qinliao.utils.view.dial;

import com.bradatec.qinliao.base.BasePresenter;

public class DialPresenter extends BasePresenter<DialView> {

    public DialPresenter(DialView baseView) {
        super(baseView);

    }
}
