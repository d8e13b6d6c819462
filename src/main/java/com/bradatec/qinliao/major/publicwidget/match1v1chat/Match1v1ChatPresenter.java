/*
 * Sends the match video chat's requests to the server and hands each result back to the
 * Match1v1ChatView. Every method builds either a JSON request body or a plain string parameter. It
 * then passes the call from mApiServer, together with a BaseObserver, to addDisposable. The
 * observer forwards a successful bean to the matching view method, or the error text to showError.
 * The methods keep no state of their own and share only the view and the API object.
 */
package com.bradatec.qinliao.major.publicwidget.match1v1chat;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.model.FinishChatBean;
import com.bradatec.qinliao.model.GiftChannelListBean;
import com.bradatec.qinliao.model.GiftSendBean;
import com.bradatec.qinliao.model.OppoSiteInfoBean;
import com.bradatec.qinliao.model.StartCallBean;
import com.bradatec.qinliao.model.UserDeductBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Match1v1ChatPresenter extends BasePresenter<Match1v1ChatView> {

    public Match1v1ChatPresenter(Match1v1ChatView baseView) {
        super(baseView);
    }


    public void PackSendGift(JSONObject mJsonObject) {
        // The caller's JSON is sent unchanged as a UTF-8 JSON body, and this method adds no
        // fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonObject.toJSONString());
        // This uses the same kind of body as SendGift but a different endpoint, and the result
        // goes to the view's PackGiftSend.
        addDisposable(mApiServer.PackGiftSend(body), new BaseObserver<GiftSendBean>(mBaseView) {
            @Override
            public void onSuccess(GiftSendBean bean) {
                mBaseView.PackGiftSend(bean);
            }

            @Override
            public void onError(String message) {
                mBaseView.showError(message);
            }
        });
    }


    public void SendGift(JSONObject mJsonObject) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonObject.toJSONString());
        addDisposable(mApiServer.GiftSend(body), new BaseObserver<GiftSendBean>(mBaseView) {
            @Override
            public void onSuccess(GiftSendBean bean) {
                mBaseView.GiftSend(bean);
            }

            @Override
            public void onError(String message) {
                mBaseView.showError(message);
            }
        });
    }

    public void getGiftTitleList(String context) {
        // The string goes to the API call as it is, without a JSON body.
        addDisposable(mApiServer.getChannelList(context), new BaseObserver<GiftChannelListBean>(mBaseView) {
            @Override
            public void onSuccess(GiftChannelListBean bean) {
                mBaseView.onGiftTitleList(bean);
            }

            @Override
            public void onError(String message) {
                mBaseView.showError(message);
            }
        });
    }

    public void UserDeduct(String context) {
        JSONObject mJsonObject = new JSONObject();
        // Appending "" turns the id into text, so a null id is sent as the string "null".
        mJsonObject.put("recordId", context + "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonObject.toJSONString());
        addDisposable(mApiServer.UserDeduct(body), new BaseObserver<UserDeductBean>(mBaseView) {
            @Override
            public void onSuccess(UserDeductBean bean) {
                mBaseView.UserDeduct(bean);
            }

            @Override
            public void onError(String message) {
                // The error text gets "finish" appended, so "timeout" becomes "timeoutfinish". The
                // other methods pass the message through unchanged.
                mBaseView.showError(message + "finish");
            }
        });
    }

    public void FinishCall(String finishReason, String recordId) {
        JSONObject mJsonObject = new JSONObject();
        // Both values go through the same string conversion, so a null reason or id is sent as
        // "null".
        mJsonObject.put("finishReason", finishReason + "");
        mJsonObject.put("recordId", recordId + "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonObject.toJSONString());
        addDisposable(mApiServer.FinishCall(body), new BaseObserver<FinishChatBean>(mBaseView) {
            @Override
            public void onSuccess(FinishChatBean bean) {
                mBaseView.FinishCall(bean);
            }

            @Override
            public void onError(String message) {
                mBaseView.showError(message);
            }
        });
    }

    public void StartCall(String recordId) {
        JSONObject mJsonObject = new JSONObject();
        // This is the same one-field body as UserDeduct, sent to the start-call endpoint.
        mJsonObject.put("recordId", recordId + "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonObject.toJSONString());
        addDisposable(mApiServer.StartCall(body), new BaseObserver<StartCallBean>(mBaseView) {
            @Override
            public void onSuccess(StartCallBean bean) {
                mBaseView.StartCall(bean);
            }

            @Override
            public void onError(String message) {
                mBaseView.showError(message);
            }
        });
    }


    public void OppoSiteInfo(String MatchId) {
        // MatchId is passed straight to the API, and the bean reaches the view's OppoSiteInfo.
        addDisposable(mApiServer.OppoSiteInfo(MatchId), new BaseObserver<OppoSiteInfoBean>(mBaseView) {
            @Override
            public void onSuccess(OppoSiteInfoBean bean) {
                mBaseView.OppoSiteInfo(bean);
            }

            @Override
            public void onError(String message) {
                mBaseView.showError(message);
            }
        });
    }


}
