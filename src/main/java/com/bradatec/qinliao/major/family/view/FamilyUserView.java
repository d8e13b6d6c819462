/*
 * View contract with one callback that delivers family detail as a FamilyDetailBean.
 */
package com.bradatec.qinliao.major.family.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.FamilyDetailBean;

public interface FamilyUserView  extends BaseView {
    void getFamilyDetail(FamilyDetailBean o);

}
