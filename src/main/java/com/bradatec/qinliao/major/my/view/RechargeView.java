/*
 * Callbacks for the recharge screen, delivering balance info, the panel list, the desk list, the
 * recharge result, its query result, and banners.
 */
package com.bradatec.qinliao.major.my.view;

import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.BananerListBean;
import com.bradatec.qinliao.model.BanlanceInfoBean;
import com.bradatec.qinliao.model.PanelListBean;
import com.bradatec.qinliao.model.RechargeBean;
import com.bradatec.qinliao.model.RechargeDeskListBean;
import com.bradatec.qinliao.model.RechargeQueryBean;

import java.util.List;

public interface RechargeView extends BaseView {
    void onBanlanceInfo(BanlanceInfoBean bean);
    void onSuccessPanel(PanelListBean bean);
    void onDeskList(RechargeDeskListBean bean);
    /**
     * An implementer must use this exact spelling, onRechcarge, for the method to be overridden.
     */
    void onRechcarge(RechargeBean bean);
    void onRechargeQuery(RechargeQueryBean bean);
    void onBannerList(List<BananerListBean> list);
}
