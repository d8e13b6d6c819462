/*
 * Callbacks through which Voice1v1ChatPresenter returns each request's result; errors come through
 * showError inherited from BaseView.
 */
package com.bradatec.qinliao.major.publicwidget.voice1v1;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.FinishChatBean;
import com.bradatec.qinliao.model.GiftChannelListBean;
import com.bradatec.qinliao.model.GiftSendBean;
import com.bradatec.qinliao.model.OppoSiteInfoBean;
import com.bradatec.qinliao.model.StartCallBean;
import com.bradatec.qinliao.model.UserDeductBean;

public interface Voice1v1ChatView extends BaseView {
    void PackGiftSend(GiftSendBean entity);
    void GiftSend(GiftSendBean entity);

    void UserDeduct(UserDeductBean entity);
    void onGiftTitleList(GiftChannelListBean entity);

    /**
     * Takes no argument because the presenter discards the close response.
     */
    void CloseCall();

    void StartCall(StartCallBean entity);

    void FinishCall(FinishChatBean entity);

    /**
     * Unlike the video view there is no balance callback, as the voice presenter never fetches
     * one.
     */
    void OppoSiteInfo(OppoSiteInfoBean entity);
}
