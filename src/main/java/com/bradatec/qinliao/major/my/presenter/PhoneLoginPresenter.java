/*
 * Runs login by SMS code, WeChat and QQ, and requests the SMS code itself. WeChatLogin and
 * MobileLogin build their bodies from shared values in Constants (channel code, IMEI, IP and share
 * ids), and they fill channelCode through Constants.setchannelCode when it is empty. QQLogin sends
 * a caller-built map as it is. Each login passes its LoginBean to a separate view callback. Every
 * method clears the loading indicator on both success and failure, but only getCode and
 * MobileLogin show it themselves.
 */
package com.bradatec.qinliao.major.my.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.my.view.PhoneLoginView;
import com.bradatec.qinliao.model.LoginBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginView> {
    public PhoneLoginPresenter(PhoneLoginView mBaseView) {
        super(mBaseView);
    }


    public void WeChatLogin(String params) {
        HashMap<String, String> map = new HashMap<>();
        // "".equals(...) is false for null, so only an empty channelCode, not a null one, triggers
        // setchannelCode; the field is read again on the next line.
        if("".equals(Constants.channelCode)){
            Constants.setchannelCode();
        }
        // Each value built with + "" becomes a non-null string, with a null written as "null";
        // loginIp is put as it is.
        map.put("promoterId", Constants.channelCode + "");

        map.put("clientType", "ANDROID");
        // params is sent unchanged as identityToken.
        map.put("identityToken", params);
        map.put("imie", Constants.IMEI + "");
        map.put("loginIp", Constants.mIp);
        map.put("pullnewUserId", Constants.ShareId + "");
        map.put("promoterUrlId", Constants.ShareUrlId + "");

        String gson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        addDisposable(mApiServer.WeChatLogin(body), new BaseObserver<LoginBean>(mBaseView) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // The view gets the result before hideLoading; on failure, showError also runs
                // before hideLoading.
                mBaseView.WxLoginSuccess(loginBean);
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
                mBaseView.hideLoading();
            }
        });
    }

    public void QQLogin(HashMap<String,String> map) {
        // The caller's map is serialized as it is; unlike WeChatLogin, no channel, device or share
        // fields are added here.
        String gson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        addDisposable(mApiServer.getQQLogin(body), new BaseObserver<LoginBean>(mBaseView) {
            @Override
            public void onSuccess(LoginBean loginBean) {
                mBaseView.QQLoginSuccess(loginBean);
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
                mBaseView.hideLoading();
            }
        });
    }
    //获取验证码
    public void getCode(String params){
        mBaseView.showLoading();
        JSONObject json = new JSONObject();
        // Only the mobile number goes into the body, as a string.
        json.put("mobile", params);

        String conent = json.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),conent);
        addDisposable(mApiServer.getCode(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object o) {
                // CodeMsg carries no data; it only signals that the server accepted the request.
                mBaseView.CodeMsg();
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
                mBaseView.hideLoading();
            }
        });
    }
    //手机短信登录
    public void MobileLogin(String code, String mobile) {
        mBaseView.showLoading();
        JSONObject json = new JSONObject();
        // The fields mirror WeChatLogin's map, but code and mobile take the place of
        // identityToken, and the channel check runs after the device fields are put. Every value
        // here is a string, with any null written as "null".
        json.put("clientType", "ANDROID");
        json.put("code", code+"");
        json.put("mobile", mobile+"");
        json.put("imie", Constants.IMEI+"");
        json.put("loginIp", Constants.mIp+"");
        if("".equals(Constants.channelCode)){
            Constants.setchannelCode();
        }
        json.put("promoterId", Constants.channelCode+"");
        json.put("pullnewUserId", Constants.ShareId+"");
        json.put("promoterUrlId", Constants.ShareUrlId + "");

        String conent = json.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),conent);
        addDisposable(mApiServer.MobileLogin(body), new BaseObserver<LoginBean>(mBaseView) {

            @Override
            public void onSuccess(LoginBean loginBean) {
                mBaseView.MobileLogin(loginBean);
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
                mBaseView.hideLoading();
            }
        });
    }


}
