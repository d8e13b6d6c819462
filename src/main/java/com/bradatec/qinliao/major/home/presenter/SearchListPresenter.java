/*
 * Drives the search screen. Each method sends one request through mApiServer, using a BaseObserver
 * bound to the view. A success result goes to a specific view callback, and an error message goes
 * to showError. Search and follow requests turn the caller's map into a JSON body with Gson.
 * Searches are registered through addPageDisposable with a flag for page-one requests; the other
 * calls use addDisposable.
 */
package com.bradatec.qinliao.major.home.presenter;

import com.google.gson.Gson;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.home.view.SearchListView;
import com.bradatec.qinliao.model.SearchHistroyBean;
import com.bradatec.qinliao.model.SearchResultBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchListPresenter extends BasePresenter<SearchListView> {
    public SearchListPresenter(SearchListView mBaseView) {
        super(mBaseView);

    }


    /**
     * Loads the stored search history and passes the list unchanged to the view's onSuccess.
     */
    public void getSearchHistoy() {
        addDisposable(mApiServer.getSearchHistoyList(), new BaseObserver<List<SearchHistroyBean>>(mBaseView) {
            @Override
            public void onSuccess(List<SearchHistroyBean> listBaseMaincationBean) {
                mBaseView.onSuccess(listBaseMaincationBean);
            }

            @Override
            public void onError(String message) {
                mBaseView.showError(message);
            }
        });
    }


    /**
     * Clears the history on the server. The response body is ignored and only onClearSuccess is
     * signalled.
     */
    public void DeleteHitstroy() {
        addDisposable(mApiServer.DeleteHistroy(), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object listBaseMaincationBean) {
                mBaseView.onClearSuccess();
            }

            @Override
            public void onError(String message) {
                mBaseView.showError(message);
            }
        });
    }


    /**
     * Each map entry becomes a top-level JSON string field, e.g. {"pageNo":"1","...":"..."}. The
     * final flag is true only when pageNo is exactly "1"; a missing key or a value like "01" gives
     * false.
     */
    public void getSearchResult(HashMap<String, String> hashMap) {
        String strEntity = new Gson().toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        // A new query (page 1) drops the searches still in flight, so a late reply of an older
        // query or page can't replace its results.
        addPageDisposable(mApiServer.getResultList(body), new BaseObserver<SearchResultBean>(mBaseView) {
            @Override
            public void onSuccess(SearchResultBean listBaseMaincationBean) {
                mBaseView.onSearchResultList(listBaseMaincationBean);
            }

            @Override
            public void onError(String message) {
                mBaseView.showError(message);
            }
        }, "1".equals(hashMap.get("pageNo")));

    }

    /**
     * Posts the map as JSON. Success carries no data, so the view only gets onFollow.
     */
    public void addFollow(HashMap<String, String> hashMap) {
        String strEntity = new Gson().toJson(hashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        addDisposable(mApiServer.AddFollow(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object listBaseMaincationBean) {
                mBaseView.onFollow();
            }

            @Override
            public void onError(String message) {
                mBaseView.showError(message);
            }
        });

    }


}
