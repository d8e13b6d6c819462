/*
 * Loads the home screen's data from the API service and hands each result to the matching HomeView
 * callback. Each public method starts one independent request through addDisposable, which ties
 * the subscription to the presenter's lifetime. Each BaseObserver either forwards the parsed
 * payload to its view method or passes the error text to showError. The methods share no state and
 * can be called in any order or at the same time, and each result arrives through its own
 * callback. closeBanner is the only request that sends a JSON body; the others send fixed string
 * arguments or none at all.
 */
package com.bradatec.qinliao.major.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.home.view.HomeView;
import com.bradatec.qinliao.model.AppTabListBean;
import com.bradatec.qinliao.model.BananerListBean;
import com.bradatec.qinliao.model.DialListBean;
import com.bradatec.qinliao.model.FindHomePageListBean;
import com.bradatec.qinliao.model.FindUserAuthStatusBean;
import com.bradatec.qinliao.model.HomeBean;
import com.bradatec.qinliao.model.UserOnRecordListBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<HomeView> {
    public HomePresenter(HomeView mvpView) {
        super(mvpView);
    }

    public void UserOnRecordList() {
        // The list is passed to the view unchanged; an empty list still reaches onUserReordList
        // rather than being treated as an error.
        addDisposable(mApiServer.UserOnRecordList(), new BaseObserver<List<UserOnRecordListBean>>(mBaseView) {
            @Override
            public void onSuccess(List<UserOnRecordListBean> userOnRecordListBeans) {
                mBaseView.onUserReordList(userOnRecordListBeans);
            }
            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void getBannerList() {
        // The scene string here is the same one closeBanner sends, so fetching and dismissing
        // refer to the same advertising slot; if one is changed, the other must change with it.
        addDisposable(mApiServer.getBannerList("ANDROID","ADVERTISING_INDEX_RECHARGE","ADVERTISING"), new BaseObserver<List<BananerListBean>>(mBaseView) {
            @Override
            public void onSuccess(List<BananerListBean> bean) {
                mBaseView.onBannerList(bean);

            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
    public void GetAddTab() {
        // The server's tab list is delivered as-is; the order and any filtering are left to the
        // view.
        addDisposable(mApiServer.getAppTabList(), new BaseObserver<List<AppTabListBean>>(mBaseView) {
            @Override
            public void onSuccess(List<AppTabListBean> bean) {
                mBaseView.addTabList(bean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
    public void getTopWidget() {
        // The two fixed strings are sent unchanged; the result goes to onTopWidget, separate from
        // the banner list.
        addDisposable(mApiServer.FindHomePagelist("LUCK_NAVIGATION_TOP","ANDROID"), new BaseObserver<List<FindHomePageListBean>>(mBaseView) {
            @Override
            public void onSuccess(List<FindHomePageListBean> bean) {
                mBaseView.onTopWidget(bean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }


    public void getStatus() {
        // The auth status bean is forwarded as-is; interpreting it is left to the view.
        addDisposable(mApiServer.FindUserAuthStatus(), new BaseObserver<FindUserAuthStatusBean>(mBaseView) {
            @Override
            public void onSuccess(FindUserAuthStatusBean bean) {
                mBaseView.FindUserAuthStatus(bean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
    /**
     * 关闭首页广告
     */
    public void closeBanner() {
        // The body is built by hand so that it carries only the scene key, e.g.
        // {"scene":"ADVERTISING_INDEX_RECHARGE"}.
        JSONObject json = new JSONObject();
        json.put("scene","ADVERTISING_INDEX_RECHARGE");
        // Sent as a raw UTF-8 JSON request body rather than form fields, so the service method
        // must accept a RequestBody.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        // A raw BaseObserver is used because the response payload is ignored; only success or
        // failure matters to the view.
        addDisposable(mApiServer.closeBanner(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(Object o) {
                mBaseView.closeBanner();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
    public void getDialList() {
        addDisposable(mApiServer.getDialList(), new BaseObserver<DialListBean>(mBaseView) {
            @Override
            public void onSuccess(DialListBean bean) {
                // Unlike the other methods here, this success path also calls hideLoading
                // explicitly, after the dial list has been handed over.
                mBaseView.setDialList(bean);
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }


    public void getHomeData() {
        // The complete home payload is forwarded in one bean; none of its parts are split out
        // here.
        addDisposable(mApiServer.getHomeData(), new BaseObserver<HomeBean>(mBaseView) {
            @Override
            public void onSuccess(HomeBean bean) {
                mBaseView.onHomeData(bean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
}
