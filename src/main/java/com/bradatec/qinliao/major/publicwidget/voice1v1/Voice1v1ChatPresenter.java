/*
 * Issues the server requests of a one-to-one voice call screen and routes each outcome to a
 * Voice1v1ChatView. Each method sends its arguments, usually as a UTF-8 JSON body, through
 * addDisposable with a BaseObserver. That observer's success branch calls the view method of
 * matching purpose and its error branch calls showError. It matches the video presenter except
 * that it has no balance request and asks for the CALL_AUDIO gift channel; sequencing of start,
 * deduction and finish belongs to the caller.
 */
package com.bradatec.qinliao.major.publicwidget.voice1v1;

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

public class Voice1v1ChatPresenter extends BasePresenter<Voice1v1ChatView> {
    public Voice1v1ChatPresenter(Voice1v1ChatView baseView) {
        super(baseView);
    }

    /**
     * 背包送礼
     */
    public void PackSendGift(JSONObject json) {

        // The fastjson object is serialized unchanged; whatever fields it holds are exactly what
        // the backpack gift request sends.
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
     * 送礼
     */
    public void SendGift(JSONObject json) {

        // Same body handling as PackSendGift, but the request goes to the ordinary gift endpoint
        // and the result to GiftSend.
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
        // CALL_AUDIO picks the voice-call gift list; the response goes to onGiftTitleList without
        // any filtering.
        addDisposable(mApiServer.getChannelList("CALL_AUDIO"), new BaseObserver<GiftChannelListBean>(mBaseView) {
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
        // The empty-string prefix makes a null recordId arrive as the text "null" instead of a
        // missing key.
        json.put("recordId", ""+recordId);
        RequestBody bodyChannel = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        addDisposable(mApiServer.UserDeduct(bodyChannel), new BaseObserver<UserDeductBean>(mBaseView) {
            @Override
            public void onSuccess(UserDeductBean entity) {
                mBaseView.UserDeduct(entity);
            }

            @Override
            public void onError(String errorMsg) {
                // The suffix "finish" is added only on this failure path, so an error text of "no
                // balance" reaches showError as "no balancefinish".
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
        // The body is parsed as a plain Object and never read; success only triggers the
        // argument-free CloseCall.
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
        // As in CloseCall, both values are turned into strings, so a null finishReason is sent as
        // "null".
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
        // The StartCallBean reaches the view unchanged; nothing from it is stored in this
        // presenter.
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
        // The string is passed directly to the API method rather than inside a JSON body.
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
