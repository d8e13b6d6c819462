/*
 * Fetches the paged lists, growth rankings and social actions that the home list fragments
 * display, and reports each result to ListFragmentView. Each method issues one request through
 * addDisposable with a BaseObserver that forwards success to a specific view callback and errors
 * to showError. Paged methods take pageNum and pageSize straight from the caller, so the view owns
 * the paging state. The POST actions build a small JSON body with fastjson and send it as a UTF-8
 * RequestBody.
 */
package com.bradatec.qinliao.major.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.home.view.ListFragmentView;
import com.bradatec.qinliao.model.GrowListBean;
import com.bradatec.qinliao.model.HomeListBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ListFragemntPresenter extends BasePresenter<ListFragmentView> {
    public ListFragemntPresenter(ListFragmentView mvpView) {
        super(mvpView);
    }

    public void getHomeHotList(int pageNum,int pageSize) {
        // Paging values are passed through without checks; the view decides what page numbers mean
        // and when to stop.
        addDisposable(mApiServer.getHomeHotList(pageNum, pageSize), new BaseObserver<HomeListBean>(mBaseView) {
            @Override
            public void onSuccess(HomeListBean data) {
                mBaseView.onHomeHotLsit(data);
            }
            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void getHomeCityList(int pageNum,int pageSize) {
        // Same paging contract as the hot list; the result goes to onHomeSameCity.
        addDisposable(mApiServer.getHomeCityList(pageNum, pageSize), new BaseObserver<HomeListBean>(mBaseView) {
            @Override
            public void onSuccess(HomeListBean data) {
                mBaseView.onHomeSameCity(data);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void getAppearanceList(int pageNum,int pageSize) {
        // This calls the same hot-list endpoint as getHomeHotList, so both get identical data for
        // the same page; only the view callback that receives it differs.
        addDisposable(mApiServer.getHomeHotList(pageNum, pageSize), new BaseObserver<HomeListBean>(mBaseView) {
            @Override
            public void onSuccess(HomeListBean data) {
                mBaseView.onAppearanceList(data);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void getFamilyDayList(String rankTimeType) {
        // rankTimeType is captured by the observer, so the branch below uses the value from the
        // call that started this request, even if several rankings load at once.
        addDisposable(mApiServer.getGrowList(rankTimeType), new BaseObserver<GrowListBean>(mBaseView) {
            @Override
            public void onSuccess(GrowListBean o) {
                // Only "DAY", "WEEK" and "TOTAL" are routed; any other value completes the request
                // but drops the result without notifying the view.
                switch (rankTimeType){
                    case "DAY":
                        mBaseView.onGrowDayLsit(o);
                        break;
                    case "WEEK":
                        mBaseView.onGrowWeekLsit(o);
                        break;
                    case "TOTAL":
                        mBaseView.onGrowTotalLsit(o);
                        break;
                }

            }
            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
    public void UserAccost(int userId) {
        JSONObject json = new JSONObject();
        // The scene is fixed, so every accost sent from here is tagged as a main-list accost; only
        // the user id varies, e.g. {"accostScene":"MAIN_ACCOST","userId":42}.
        json.put("accostScene","MAIN_ACCOST");
        json.put("userId",userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        addDisposable(mApiServer.UserAccost(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object data) {
                // The response payload is ignored; the view is only told that the accost
                // succeeded.
                mBaseView.UserAccost();
            }
            @Override
            public void onError(String errorMsg) {mBaseView.showError(errorMsg);}
        });
    }
    public void getApplyInFamily(String clanId, String content,String joinType) {
        // All three values are written as given, including nulls; nothing is validated before the
        // request is sent.
        JSONObject json = new JSONObject();
        json.put("clanId",clanId);
        json.put("content",content);
        json.put("joinType",joinType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        addDisposable(mApiServer.getApplyInFamily(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object data) {
                // The untyped response is passed through, so the view must know its shape.
                mBaseView.applyInFamily(data);
            }
            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
}
