/*
 * Sends the server requests of a one-to-one video call screen and hands each result back to a
 * Video1v1ChatView. Every public method builds a request, mostly a JSON body with media type
 * application/json; charset=utf-8, and passes the API call together with a BaseObserver to
 * addDisposable. The observer forwards a success to the view callback of the same purpose and a
 * failure text to showError. The presenter keeps no call state of its own beyond the view held by
 * BasePresenter, so any ordering such as starting before deducting is left to the caller.
 */
package com.bradatec.qinliao.major.publicwidget.video1v1;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.model.BanlanceInfoBean;
import com.bradatec.qinliao.model.FinishChatBean;
import com.bradatec.qinliao.model.GiftChannelListBean;
import com.bradatec.qinliao.model.GiftSendBean;
import com.bradatec.qinliao.model.OppoSiteInfoBean;
import com.bradatec.qinliao.model.StartCallBean;
import com.bradatec.qinliao.model.UserDeductBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Video1v1ChatPresenter extends BasePresenter<Video1v1ChatView> {
    public Video1v1ChatPresenter(Video1v1ChatView baseView) {
        super(baseView);
    }

    /**
     * 背包送礼
     */
    public void PackSendGift(JSONObject json) {

        // The caller's fastjson object is sent as it is; its keys are not checked here, so it must
        // already carry whatever fields the backpack gift request expects.
        RequestBody bodyChannel = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        addDisposable(mApiServer.PackGiftSend(bodyChannel), new BaseObserver<GiftSendBean>(mBaseView) {

            @Override
            public void onSuccess(GiftSendBean entity) {
                mBaseView.PackGiftSend(entity);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }


    /**
     * Fetches the balance and passes it to onBanlanceInfo; this is the only request in this
     * presenter serialized with Gson instead of fastjson.
     */
    public void getBanlanceInfo(HashMap<String,String> hashMap) {

        Gson gson = new Gson();

        // A HashMap<String,String> becomes a flat JSON object of string pairs, e.g. a map of "a"
        // to "1" gives {"a":"1"}; an empty map gives {} and, with Gson's default settings, entries
        // whose value is null are left out.
        String content = gson.toJson(hashMap);

        RequestBody bodyChannel = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),content);
        addDisposable(mApiServer.getBanlanceInfo(bodyChannel), new BaseObserver<BanlanceInfoBean>(mBaseView) {

            @Override
            public void onSuccess(BanlanceInfoBean entity) {
                mBaseView.onBanlanceInfo(entity);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    /**
     * 送礼
     */
    public void SendGift(JSONObject json) {

        RequestBody bodyChannel = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        addDisposable(mApiServer.GiftSend(bodyChannel), new BaseObserver<GiftSendBean>(mBaseView) {

            @Override
            public void onSuccess(GiftSendBean entity) {
                mBaseView.GiftSend(entity);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    /**
     * 获取礼物tile列表
     */
    public void getGiftTitleList() {
        // The channel name CALL_VIDEO selects the video-call gift list; the voice presenter asks
        // for CALL_AUDIO instead.
        addDisposable(mApiServer.getChannelList("CALL_VIDEO"), new BaseObserver<GiftChannelListBean>(mBaseView) {
            @Override
            public void onSuccess(GiftChannelListBean entity) {

                mBaseView.onGiftTitleList(entity);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    /**
     * 通话中扣费
     */
    public void UserDeduct(String recordId) {

        JSONObject json = new JSONObject();
        // Concatenating with an empty string turns a null recordId into the text "null" rather
        // than dropping the key, so the server always receives a recordId field.
        json.put("recordId", ""+recordId);
        RequestBody bodyChannel = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        addDisposable(mApiServer.UserDeduct(bodyChannel), new BaseObserver<UserDeductBean>(mBaseView) {
            @Override
            public void onSuccess(UserDeductBean entity) {
                mBaseView.UserDeduct(entity);
            }

            @Override
            public void onError(String errorMsg) {
                // Unlike the other handlers, the suffix "finish" is appended, so a failure text of
                // "timeout" reaches showError as "timeoutfinish".
                mBaseView.showError(errorMsg + "finish");
            }
        });
    }

    /**
     * 关闭通话
     */
    public void CloseCall(String finishReason,String recordId) {
        JSONObject json = new JSONObject();
        json.put("finishReason", ""+finishReason);
        json.put("recordId", ""+recordId);
        RequestBody bodyChannel = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        // The response body is typed as Object and ignored; the view only learns that the close
        // request succeeded.
        addDisposable(mApiServer.CloseCall(bodyChannel), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object entity) {
                mBaseView.CloseCall();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }




    /**
     * 完成通话
     */
    public void FinishCall(String finishReason,String recordId) {
        JSONObject json = new JSONObject();
        // Both fields go through the same empty-string concatenation as in UserDeduct, so null
        // arguments are sent as "null".
        json.put("finishReason", ""+finishReason);
        json.put("recordId", ""+recordId);
        RequestBody bodyChannel = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        addDisposable(mApiServer.FinishCall(bodyChannel), new BaseObserver<FinishChatBean>(mBaseView) {
            @Override
            public void onSuccess(FinishChatBean entity) {
                mBaseView.FinishCall(entity);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }


    /**
     *  开始通话
     */
    public void StartCall(String recordId) {
        JSONObject json = new JSONObject();
        json.put("recordId", ""+recordId);
        RequestBody bodyChannel = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        addDisposable(mApiServer.StartCall(bodyChannel), new BaseObserver<StartCallBean>(mBaseView) {
            @Override
            public void onSuccess(StartCallBean entity) {
                mBaseView.StartCall(entity);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void OppoSiteInfo(String siteInfo) {
        // The argument is handed straight to the API method, not wrapped in a JSON body, so how it
        // is encoded depends on how that method declares it.
        addDisposable(mApiServer.OppoSiteInfo(siteInfo), new BaseObserver<OppoSiteInfoBean>(mBaseView) {
            @Override
            public void onSuccess(OppoSiteInfoBean entity) {
                mBaseView.OppoSiteInfo(entity);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
}
