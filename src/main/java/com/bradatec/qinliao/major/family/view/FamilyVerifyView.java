/*
 * View contract with two untyped verification callbacks and auditFamily, the only one of the three
 * that receives a typed FamilyVerifyBean.
 */
package com.bradatec.qinliao.major.family.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.FamilyVerifyBean;

public interface FamilyVerifyView extends BaseView {
    void verifyFamily(Object object);
    void verifyFamilyList(Object object);
    void auditFamily(FamilyVerifyBean object);
}
