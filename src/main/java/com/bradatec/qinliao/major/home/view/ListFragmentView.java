/*
 * Callback contract extending BaseView: the three HomeListBean methods and the three GrowListBean
 * methods each receive one result bean.
 */
package com.bradatec.qinliao.major.home.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.GrowListBean;
import com.bradatec.qinliao.model.HomeListBean;

public interface ListFragmentView extends BaseView {
    void onHomeHotLsit(HomeListBean homeListBean);
    void onAppearanceList(HomeListBean homeListBean);
    void onHomeSameCity(HomeListBean homeListBean);
    void onGrowDayLsit(GrowListBean growListBean);
    void onGrowWeekLsit(GrowListBean growListBean);
    void onGrowTotalLsit(GrowListBean growListBean);
    /**
     * Typed as Object, so the payload has no declared shape.
     */
    void applyInFamily(Object data);


    void UserAccost();
}
