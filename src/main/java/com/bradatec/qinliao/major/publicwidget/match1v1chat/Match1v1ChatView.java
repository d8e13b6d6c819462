/*
 * Callbacks that Match1v1ChatPresenter calls with each server result, one per request it sends.
 * Failures reach the view through showError, inherited from BaseView, instead.
 */
package com.bradatec.qinliao.major.publicwidget.match1v1chat;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.FinishChatBean;
import com.bradatec.qinliao.model.GiftChannelListBean;
import com.bradatec.qinliao.model.GiftSendBean;
import com.bradatec.qinliao.model.OppoSiteInfoBean;
import com.bradatec.qinliao.model.StartCallBean;
import com.bradatec.qinliao.model.UserDeductBean;

public interface Match1v1ChatView extends BaseView {


    /**
     * Both gift methods take a GiftSendBean. The presenter calls this one for PackSendGift and
     * GiftSend for SendGift.
     */
    void PackGiftSend(GiftSendBean bean);

    void GiftSend(GiftSendBean bean);

    void onGiftTitleList(GiftChannelListBean bean);

    void StartCall(StartCallBean bean);

    void UserDeduct(UserDeductBean bean);

    void FinishCall(FinishChatBean bean);

    void OppoSiteInfo(OppoSiteInfoBean bean);
}
