/*
 * Callbacks for a square list: attention and accost notices, CommunityBean data, and a give-status
 * notice.
 */
package com.bradatec.qinliao.major.my.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.CommunityBean;

public interface SquareListView extends BaseView{
    void onAtt();
    void UserAccost();
    void  getCommunityData(CommunityBean bean);
    void  GiveStatus();

}
