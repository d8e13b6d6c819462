/*
 * Runs the requests made from the main screen: unread count, device and push-token registration,
 * update and sign checks, message index, batch accosts, partner allotment, calling and mode state,
 * and Qiniu upload tokens. Each method starts one independent request through addDisposable and
 * routes the outcome to one MainView method, with showError on failure. Request bodies are JSON:
 * fastjson objects are built field by field, while the push-token map goes through Gson. The three
 * Qiniu token methods call the same endpoint and differ only in which view setter gets the token.
 */
package com.bradatec.qinliao.major.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.home.view.MainView;
import com.bradatec.qinliao.model.AllotGiflFriendBean;
import com.bradatec.qinliao.model.IsCallingBean;
import com.bradatec.qinliao.model.MsgIndexBean;
import com.bradatec.qinliao.model.QiNiuTokenBean;
import com.bradatec.qinliao.model.SignMainBean;
import com.bradatec.qinliao.model.UnloadNumBean;
import com.bradatec.qinliao.model.UpdateTipsBean;
import com.bradatec.qinliao.model.YouthUniqueBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(MainView mvpView) {
        super(mvpView);
    }


    /**
     * 获取未读消息总数
     */
    public void UnloadNum() {
        // The bean is forwarded whole, so the view decides how to split or display the unread
        // total.
        addDisposable(mApiServer.UnloadNum(), new BaseObserver<UnloadNumBean>(mBaseView) {
            @Override 
            public void onSuccess(UnloadNumBean response) {
                mBaseView.UnloadNum(response);
            }

            @Override 
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
    public void updateImei() {
        JSONObject json = new JSONObject();
        // Constants.DEVICEID is read when the method runs, so it must be set before the call or
        // the request sends whatever value it holds at that moment.
        json.put("imei", Constants.DEVICEID);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());

        addDisposable(mApiServer.updateImei(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object response) {
                mBaseView.updateImei();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
    /**
     * The version is concatenated with an empty string, so a null versionName is sent as the text
     * "null" rather than omitted.
     */
    public void UpdateTips(String versionName) {
        JSONObject json = new JSONObject();
        json.put("platFormType", "ANDROID");
        json.put("version", ""+versionName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());

        addDisposable(mApiServer.updateTips(body), new BaseObserver<UpdateTipsBean>(mBaseView) {
            @Override
            public void onSuccess(UpdateTipsBean response) {
                mBaseView.updateTips(response);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void isSign(String sign) {
        // The sign argument goes straight to the service method and the SignMainBean comes back
        // unchanged.
        addDisposable(mApiServer.isSign(sign), new BaseObserver<SignMainBean>(mBaseView) {
            @Override
            public void onSuccess(SignMainBean o) {
                mBaseView.isSign(o);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void getmsgIndex() {
        addDisposable(mApiServer.getMsgIndex(), new BaseObserver<MsgIndexBean>(mBaseView) {
            @Override
            public void onSuccess(MsgIndexBean bean) {
                mBaseView.setMsgIndex(bean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
    public void OneKeyAccost(List<Integer> userIds) {
        JSONObject json = new JSONObject();
        // fastjson writes the list as a JSON array, e.g. ids 3 and 7 become {"userIds":[3,7]}; an
        // empty list is sent as [].
        json.put("userIds", userIds);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        addDisposable(mApiServer.OneKeyAccost(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object o) {
                // Only success is reported; the view gets no information about which users were
                // accosted.
                mBaseView.OneKeyAccost();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
    public void getAllotGirlList() {
        addDisposable(mApiServer.AllotGiflFriend(), new BaseObserver<AllotGiflFriendBean>(mBaseView) {
            @Override
            public void onSuccess(AllotGiflFriendBean bean) {
                mBaseView.AllotGiflFriend(bean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void getSavePushToken(HashMap<String, String> pushTokens) {
        // Gson writes the map as a flat JSON object with one string field per entry, e.g.
        // {"k":"v"}; the keys are whatever the caller put in the map.
        Gson gson = new Gson();
        String strEntity = gson.toJson(pushTokens);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        addDisposable(mApiServer.getSavePushToken(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object o) {
                mBaseView.getSavePushToken();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
    public  void getQiNiuToken(String name){
        // The three token methods share this endpoint, so the name argument alone decides what the
        // token is for; the callback chosen tells the view which upload the token belongs to.
        addDisposable(mApiServer.getQiNiuToken(name), new BaseObserver<QiNiuTokenBean>(mBaseView) {
            @Override
            public void onSuccess(QiNiuTokenBean bean) {
                mBaseView.setQiNiuToken(bean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public  void getIsCalling(){
        // The calling-state bean is passed to the view without checks.
        addDisposable(mApiServer.getIsCalling(), new BaseObserver<IsCallingBean>(mBaseView) {
            @Override
            public void onSuccess(IsCallingBean o) {
                mBaseView.getIsCalling(o);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
    public  void getPattern(String pattern){
        // The pattern string is sent as given and the YouthUniqueBean result goes to getPattern.
        addDisposable(mApiServer.getPattern(pattern), new BaseObserver<YouthUniqueBean>(mBaseView) {
            @Override
            public void onSuccess(YouthUniqueBean bean) {
                mBaseView.getPattern(bean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
    public  void getQiNiuVideoToken(String name){
        // Same request as getQiNiuToken; only the result goes to setQiNiuVideoToken instead.
        addDisposable(mApiServer.getQiNiuToken(name), new BaseObserver<QiNiuTokenBean>(mBaseView) {
            @Override
            public void onSuccess(QiNiuTokenBean bean) {
                mBaseView.setQiNiuVideoToken(bean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
    public  void getQiNiuChatToken(String name){
        // Same request again, routed to setQiNiuChatToken; if several token requests run at once,
        // each reply still reaches its own setter.
        addDisposable(mApiServer.getQiNiuToken(name), new BaseObserver<QiNiuTokenBean>(mBaseView) {
            @Override
            public void onSuccess(QiNiuTokenBean bean) {
                mBaseView.setQiNiuChatToken(bean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
}
