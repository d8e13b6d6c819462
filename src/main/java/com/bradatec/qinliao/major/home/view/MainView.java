/*
 * Callback contract extending BaseView for a main screen: most methods receive one model bean
 * each, while getSavePushToken, updateImei and OneKeyAccost take no argument.
 */
package com.bradatec.qinliao.major.home.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.AllotGiflFriendBean;
import com.bradatec.qinliao.model.IsCallingBean;
import com.bradatec.qinliao.model.MsgIndexBean;
import com.bradatec.qinliao.model.QiNiuTokenBean;
import com.bradatec.qinliao.model.SignMainBean;
import com.bradatec.qinliao.model.UnloadNumBean;
import com.bradatec.qinliao.model.UpdateTipsBean;
import com.bradatec.qinliao.model.YouthUniqueBean;

public interface MainView extends BaseView {
    void isSign(SignMainBean bean);
    void setMsgIndex(MsgIndexBean msgIndexBean);

    void getPattern(YouthUniqueBean youthUniqueBean);

    void UnloadNum(UnloadNumBean unloadNumBean);

    /**
     * These three share QiNiuTokenBean, so only the method called tells an implementer which token
     * it is receiving.
     */
    void setQiNiuToken(QiNiuTokenBean qiNiuTokenBean);
    void setQiNiuChatToken(QiNiuTokenBean bean);
    void setQiNiuVideoToken(QiNiuTokenBean qiNiuTokenBean);


    /**
     * No argument: the call itself is the whole signal.
     */
    void getSavePushToken();

    void updateTips(UpdateTipsBean data);

    void AllotGiflFriend(AllotGiflFriendBean bean);
    void updateImei();

    void getIsCalling(IsCallingBean isCallingBean);

    void OneKeyAccost();
}
