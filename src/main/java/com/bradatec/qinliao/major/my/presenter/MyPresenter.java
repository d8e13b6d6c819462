/*
 * Serves the screen behind MyView with three independent network calls: widget data, a banner list
 * and a switch setting. Each call is registered through addDisposable with a BaseObserver bound to
 * the same view. Results go to a dedicated MyView callback, and every failure message goes to
 * showError. None of them shows or hides a loading indicator, and the presenter keeps no state of
 * its own, so the calls can run in any order.
 */
package com.bradatec.qinliao.major.my.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.my.view.MyView;
import com.bradatec.qinliao.model.BananerListBean;
import com.bradatec.qinliao.model.MainWidgetBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyPresenter extends BasePresenter<MyView> {
    public MyPresenter(MyView mBaseView) {
        super(mBaseView);
    }

    public void getPersonalInfo() {
        // Sends the fixed client value "ANDROID"; the returned MainWidgetBean is passed unchanged
        // to MyPersonalInfo.
        addDisposable(mApiServer.getMainWidget("ANDROID"), new BaseObserver<MainWidgetBean>(mBaseView) {

            @Override
            public void onSuccess(MainWidgetBean mainWidgetBean) {
                mBaseView.MyPersonalInfo(mainWidgetBean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    //设置神秘人开关
    public void setUpUserConfiguration(boolean bol) {
        JSONObject json = new JSONObject();
        // bol is concatenated into a string, so the body carries the text "true" or "false", e.g.
        // {"isOpen":"true","type":"MYSTERY_MEN"}.
        json.put("isOpen", bol + "");
        json.put("type", "MYSTERY_MEN");
        String conent = json.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), conent);
        addDisposable(mApiServer.setUpUserConfiguration(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object o) {
                // The callback receives no data, so the view is not told which value was stored.
                mBaseView.setUpUserConfiguration();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void getBannerList() {
        // All three arguments are fixed here; RechargePresenter.getBannerList makes the same call
        // with the second value supplied by its caller.
        addDisposable(mApiServer.getBannerList("ANDROID", "ADVERTISING_MINE", "ADVERTISING"), new BaseObserver<List<BananerListBean>>(mBaseView) {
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

}
