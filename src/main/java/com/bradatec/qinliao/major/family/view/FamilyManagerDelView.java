/*
 * View contract that receives family detail as a FamilyDetailBean and an untyped result through
 * getDel.
 */
package com.bradatec.qinliao.major.family.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.FamilyDetailBean;

public interface FamilyManagerDelView extends BaseView {
    void getFamilyDetail(FamilyDetailBean detailBean);
    void getDel(Object object);
}
