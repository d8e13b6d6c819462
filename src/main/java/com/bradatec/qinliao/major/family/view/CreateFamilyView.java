/*
 * View contract with a single createFamily callback that takes an untyped result object.
 */
package com.bradatec.qinliao.major.family.view;

import com.bradatec.qinliao.base.BaseView;

public interface CreateFamilyView extends BaseView {
    void createFamily(Object o);

}
