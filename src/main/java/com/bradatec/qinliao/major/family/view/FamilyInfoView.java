/*
 * View contract with a single deleteFamily callback that takes an untyped result.
 */
package com.bradatec.qinliao.major.family.view;

import com.bradatec.qinliao.base.BaseView;

public interface FamilyInfoView extends BaseView {
    void deleteFamily(Object object);

}
