/*
 * Callbacks for a personal page: a list of loadReportBean items, a follow added, a status deleted,
 * CommunityBean data, and a give-status notice.
 */
package com.bradatec.qinliao.major.my.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.CommunityBean;
import com.bradatec.qinliao.model.loadReportBean;

import java.util.List;

public interface PersonalFragmentView extends BaseView {
    void  getLoadReport(List<loadReportBean> list);
    void addFollowStatus();
    void deleteStatus();
    void  getCommunityData(CommunityBean bean);
    void  GiveStatus();
}
