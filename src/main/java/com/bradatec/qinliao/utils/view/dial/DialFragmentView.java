/*
 * Callbacks DialFragmentPresenter uses to deliver results: the draw outcome, the play
 * introduction, balance info, an insufficient-balance signal after a draw, and failure of the
 * exception report.
 */
package com.bradatec.qinliao.utils.view.dial;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.BanlanceInfoBean;
import com.bradatec.qinliao.model.DrawDialBean;
import com.bradatec.qinliao.model.PlayIntroduceBean;

public interface DialFragmentView extends BaseView {
    void getDrawDial(DrawDialBean drawDialBean);

    void setPlayIntroduce(PlayIntroduceBean playIntroduceBeanBaseDataBean);

    void onBalanceInfo(BanlanceInfoBean BanlanceInfoBean);

    void getBalance();

    void getDrawError();
}
