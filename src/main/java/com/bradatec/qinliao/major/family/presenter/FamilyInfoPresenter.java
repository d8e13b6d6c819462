/*
 * Binds a FamilyInfoView to the shared BasePresenter setup and adds no requests of its own.
 */
package com.bradatec.qinliao.major.family.presenter;

import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.family.view.FamilyInfoView;

public class FamilyInfoPresenter extends BasePresenter<FamilyInfoView> {
    public FamilyInfoPresenter(FamilyInfoView view) {
        super(view);
    }
}
