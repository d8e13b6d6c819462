/*
 * Supports a recharge screen: it loads the recharge desk data, a banner list, the recharge panel
 * list and balance information, and it creates a recharge order. Each call is registered through
 * addDisposable with a BaseObserver on the view, sends its result to one RechargeView callback and
 * reports failures through showError. Only RechargeBalance shows and hides the loading indicator.
 * Order creation and the balance lookup post JSON bodies built with Gson, while the other calls
 * pass their values as plain arguments.
 */
package com.bradatec.qinliao.major.my.presenter;

import com.google.gson.Gson;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.my.view.RechargeView;
import com.bradatec.qinliao.model.BananerListBean;
import com.bradatec.qinliao.model.BanlanceInfoBean;
import com.bradatec.qinliao.model.PanelListBean;
import com.bradatec.qinliao.model.RechargeBean;
import com.bradatec.qinliao.model.RechargeDeskListBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RechargePresenter extends BasePresenter<RechargeView> {
    public RechargePresenter(RechargeView mBaseView) {
        super(mBaseView);
    }


    public void getDeskList() {
        // Takes no arguments; the RechargeDeskListBean is passed to onDeskList.
        addDisposable(mApiServer.getDeskList(), new BaseObserver<RechargeDeskListBean>(mBaseView) {
            @Override
            public void onSuccess(RechargeDeskListBean rechargeDeskListBean) {
                mBaseView.onDeskList(rechargeDeskListBean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void getBannerList(String s) {
        // s becomes the second argument, which MyPresenter fixes to ADVERTISING_MINE; the first
        // and third values stay fixed.
        addDisposable(mApiServer.getBannerList("ANDROID", s, "ADVERTISING"), new BaseObserver<List<BananerListBean>>(mBaseView) {
            @Override
            public void onSuccess(List<BananerListBean> bananerListBeans) {
                mBaseView.onBannerList(bananerListBeans);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void RechargeBalance(String params, String money, String panelId,String payExtend) {
        mBaseView.showLoading();
        // params is sent as payType and clientType is fixed to "APP". Every value is made a string
        // with + "", so money 30 and panelId 5 go out as "money":"30" and "panelId":"5", and a
        // null argument is sent as "null".
        HashMap<String, String> map = new HashMap<>();
        map.put("money", money + "");
        map.put("clientType", "APP");
        map.put("panelId", panelId + "");
        map.put("payType", params + "");
        map.put("payExtend",payExtend+"");
        String gson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        addDisposable(mApiServer.CreateRechargeOrder(body), new BaseObserver<RechargeBean>(mBaseView) {
            @Override
            public void onSuccess(RechargeBean rechargeBean) {
                // The RechargeBean reaches onRechcarge before hideLoading; on failure the
                // indicator is cleared before the error is shown.
                mBaseView.onRechcarge(rechargeBean);
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.hideLoading();
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void getRechargePanel(String panelType) {
        // Requests the panel list with the two fixed filter values shown, and passes the
        // PanelListBean to onSuccessPanel.
        addDisposable(mApiServer.getPanelList("UN_IOS_IAP", "NORMAL"), new BaseObserver<PanelListBean>(mBaseView) {
            @Override
            public void onSuccess(PanelListBean panelListBean) {
                mBaseView.onSuccessPanel(panelListBean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }


    public void getBanlanceInfo(HashMap<String,String> map) {
        // The caller's map is sent as a flat JSON object of strings, with no loading indicator.
        String gson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        addDisposable(mApiServer.getBanlanceInfo(body), new BaseObserver<BanlanceInfoBean>(mBaseView) {
            @Override
            public void onSuccess(BanlanceInfoBean banlanceInfoBean) {
                mBaseView.onBanlanceInfo(banlanceInfoBean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
}
