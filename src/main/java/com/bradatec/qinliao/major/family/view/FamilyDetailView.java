/*
 * View contract for a family detail screen: it receives a FamilyDetailBean, plus untyped results
 * for applying to and signing into a family.
 */
package com.bradatec.qinliao.major.family.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.FamilyDetailBean;

public interface FamilyDetailView extends BaseView {
    void getFamilyDetail(FamilyDetailBean registerSuccess);
    void applyInFamily(Object object);
    void signInFamily(Object object);
}
