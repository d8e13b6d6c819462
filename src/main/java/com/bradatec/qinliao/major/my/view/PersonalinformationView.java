/*
 * Callbacks for a user profile screen, each carrying its result bean where there is one: the
 * UserBean, the photo list, attention and accost notices, a call-launch result, and a cost record.
 */
package com.bradatec.qinliao.major.my.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.GetUserPhotoListBean;
import com.bradatec.qinliao.model.RecordCostBean;
import com.bradatec.qinliao.model.SendCallBean;
import com.bradatec.qinliao.model.UserBean;

public interface PersonalinformationView extends BaseView{
    void onSuccess(UserBean bean);
    void onUesrPhotoList(GetUserPhotoListBean bean);
    void onAtt();
    void UserAccost();
    void SendCallLaunch(SendCallBean bean);
    void RecordCost(RecordCostBean bean);
}
