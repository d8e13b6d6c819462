/*
 * View contract for family management: one typed detail callback, plus untyped callbacks for
 * editing family info, deleting the family and leaving it.
 */
package com.bradatec.qinliao.major.family.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.FamilyDetailBean;

public interface FamilyManagerView extends BaseView {
    void getFamilyDetail(FamilyDetailBean detailBean);
    void getEditFamilyInfo(Object object);
    void deleteFamily(Object object);
    void outFamily(Object object);

}
