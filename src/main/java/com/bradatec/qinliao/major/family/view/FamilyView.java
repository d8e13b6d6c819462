/*
 * View contract that receives a daily growth ranking as a GrowListBean and banner entries as a
 * list of BananerListBean.
 */
package com.bradatec.qinliao.major.family.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.BananerListBean;
import com.bradatec.qinliao.model.GrowListBean;

import java.util.List;

public interface FamilyView extends BaseView {
    void onGrowDayLsit(GrowListBean o);
    void onBannerList(List<BananerListBean>  o);
}
