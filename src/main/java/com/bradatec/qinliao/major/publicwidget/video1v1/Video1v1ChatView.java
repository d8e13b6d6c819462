/*
 * Callbacks through which Video1v1ChatPresenter delivers each server result, one per request, with
 * failures arriving through showError from BaseView.
 */
package com.bradatec.qinliao.major.publicwidget.video1v1;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.BanlanceInfoBean;
import com.bradatec.qinliao.model.FinishChatBean;
import com.bradatec.qinliao.model.GiftChannelListBean;
import com.bradatec.qinliao.model.GiftSendBean;
import com.bradatec.qinliao.model.OppoSiteInfoBean;
import com.bradatec.qinliao.model.StartCallBean;
import com.bradatec.qinliao.model.UserDeductBean;

public interface Video1v1ChatView extends BaseView {
    void PackGiftSend(GiftSendBean entity);
    void GiftSend(GiftSendBean entity);

    void UserDeduct(UserDeductBean entity);
    void onGiftTitleList(GiftChannelListBean entity);

    /**
     * Takes no argument because the presenter discards the close response before calling this.
     */
    void CloseCall();

    void StartCall(StartCallBean entity);

    void FinishCall(FinishChatBean entity);

    void OppoSiteInfo(OppoSiteInfoBean entity);

    /**
     * Present only in the video view; the voice call view has no balance callback.
     */
    void onBanlanceInfo(BanlanceInfoBean entity);
}
