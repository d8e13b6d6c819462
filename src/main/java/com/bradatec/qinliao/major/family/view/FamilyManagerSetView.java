/*
 * View contract that receives family detail as a FamilyDetailBean and an untyped role-setting
 * result through getSetRole.
 */
package com.bradatec.qinliao.major.family.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.FamilyDetailBean;

public interface FamilyManagerSetView extends BaseView {
    void getFamilyDetail(FamilyDetailBean registerSuccess);

    void getSetRole(Object object);
}
