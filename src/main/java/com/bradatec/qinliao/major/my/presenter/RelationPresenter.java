/*
 * Loads a relation list and sends follow changes for RelationView. getList passes the caller's map
 * directly to getRelationList, without converting it to JSON, and toggles the loading indicator
 * around the call. addFollow posts a caller-built map as JSON and only signals completion through
 * onFollow. Both methods report failures through showError.
 */
package com.bradatec.qinliao.major.my.presenter;

import com.google.gson.Gson;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.my.view.RelationView;
import com.bradatec.qinliao.model.RelationBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RelationPresenter extends BasePresenter<RelationView> {
    public RelationPresenter(RelationView mBaseView) {
        super(mBaseView);
    }
    public void getList(Map<String,String> map ) {
        mBaseView.showLoading();
        addDisposable(mApiServer.getRelationList(map), new BaseObserver<RelationBean>(mBaseView) {
            @Override
            public void onSuccess(RelationBean relationBean) {
                // The view gets the result before hideLoading; on failure, the indicator is
                // cleared first.
                mBaseView.onSuccess(relationBean);
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.hideLoading();
                mBaseView.showError(errorMsg);
            }
        });
    }
    //关注
    public void addFollow(HashMap<String,String> map) {
        // This is the same AddFollow endpoint that PersonalinformationPresenter uses, but here it
        // goes through the inherited mApiServer and the caller supplies every field as a string.
        String gson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        addDisposable(mApiServer.AddFollow(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object o) {
                mBaseView.onFollow();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });

    }
}
