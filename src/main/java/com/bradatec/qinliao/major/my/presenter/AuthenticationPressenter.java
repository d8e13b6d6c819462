/*
 * Turns caller-supplied string maps into JSON request bodies for two authentication calls and
 * forwards each reply to the AuthentiocationView. sendRequest fetches an AuthenBean and hands it
 * to the view's onSuccess. CommitAuth submits the data and reports only completion through
 * onSuccessCommit. Both pass failures to showError, and only CommitAuth drives the loading
 * indicator.
 */
package com.bradatec.qinliao.major.my.presenter;

import com.google.gson.Gson;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.my.view.AuthentiocationView;
import com.bradatec.qinliao.model.AuthenBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthenticationPressenter extends BasePresenter<AuthentiocationView> {
    public AuthenticationPressenter(AuthentiocationView mBaseView) {
        super(mBaseView);
    }

    /**
     * Gson serializes the map into a flat JSON object of string values, which is sent UTF-8
     * encoded; this call shows no loading indicator.
     */
    public void sendRequest(HashMap<String,String> map) {
        String gson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gson);
        addDisposable(mApiServer.getAuthToken(body), new BaseObserver<AuthenBean>(mBaseView) {
            @Override
            public void onSuccess(AuthenBean authenBean) {
                mBaseView.onSuccess(authenBean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void CommitAuth(HashMap<String, String> map) {
        // Loading is shown before sending and cleared on both outcomes: after onSuccessCommit on
        // success, and before showError on failure.
        mBaseView.showLoading();
        String gson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gson);
        addDisposable(mApiServer.CommitAuth(body), new BaseObserver<Object>(mBaseView) {

            @Override
            public void onSuccess(Object o) {
                mBaseView.onSuccessCommit();
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.hideLoading();
                mBaseView.showError(errorMsg);
            }
        });
    }
}
