/*
 * Callbacks through which the screen receives personal info as a MainWidgetBean, a
 * user-configuration notice, and a banner list.
 */
package com.bradatec.qinliao.major.my.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.BananerListBean;
import com.bradatec.qinliao.model.MainWidgetBean;

import java.util.List;

public interface MyView extends BaseView{
    void MyPersonalInfo(MainWidgetBean bean);
    void setUpUserConfiguration();
    void onBannerList(List<BananerListBean> list);

}
