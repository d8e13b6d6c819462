/*
 * Callback contract for a home screen view, extending BaseView: each method receives one kind of
 * loaded data as a model bean or a list of beans, while closeBanner carries no data.
 */
package com.bradatec.qinliao.major.home.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.AppTabListBean;
import com.bradatec.qinliao.model.BananerListBean;
import com.bradatec.qinliao.model.DialListBean;
import com.bradatec.qinliao.model.FindHomePageListBean;
import com.bradatec.qinliao.model.FindUserAuthStatusBean;
import com.bradatec.qinliao.model.HomeBean;
import com.bradatec.qinliao.model.UserOnRecordListBean;

import java.util.List;

public interface HomeView extends BaseView {
    void onHomeData(HomeBean homeBean);

    void setDialList(DialListBean data);


    void onTopWidget(List<FindHomePageListBean> data);

    void onUserReordList(List<UserOnRecordListBean> data);

    void addTabList(List<AppTabListBean> data);

    void onBannerList(List<BananerListBean> data);
    /**
     * The only member here that takes no argument.
     */
    void closeBanner();


    void FindUserAuthStatus(FindUserAuthStatusBean data);
}
