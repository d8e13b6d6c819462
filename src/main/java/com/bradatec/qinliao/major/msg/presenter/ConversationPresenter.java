/*
 * Loads two pieces of data for the conversation screen through ConversationView. One request
 * reports this client's version code and platform and receives a ConversationBean holding a
 * service id. The other fetches the message index. Each reply goes to its own view setter, and
 * errors go to showError.
 */
package com.bradatec.qinliao.major.msg.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.MyApplication;
import com.bradatec.qinliao.major.msg.view.ConversationView;
import com.bradatec.qinliao.model.ConversationBean;
import com.bradatec.qinliao.model.MsgIndexBean;
import com.bradatec.qinliao.utils.Utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConversationPresenter extends BasePresenter<ConversationView> {

    public ConversationPresenter(ConversationView mBaseView) {
        super(mBaseView);
    }

    public void getSendServiceID() {
        JSONObject object = new JSONObject();
        // The version code is read from the application context, and clientType is always ANDROID,
        // so the server can tell which build is asking.
        object.put("appVersion", Utils.getVersionCode(MyApplication.getmContext()));
        object.put("clientType", "ANDROID");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.getServiceID(requestBody), new BaseObserver<ConversationBean>(mBaseView) {
            @Override
            public void onSuccess(ConversationBean bean) {
                mBaseView.setServiceId(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }


    public void getmsgIndex() {
        // Takes no arguments and passes the MsgIndexBean straight to setMsgIndex.
        addDisposable(mApiServer.getMsgIndex(), new BaseObserver<MsgIndexBean>(mBaseView) {
            @Override
            public void onSuccess(MsgIndexBean bean) {
                mBaseView.setMsgIndex(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }
}
