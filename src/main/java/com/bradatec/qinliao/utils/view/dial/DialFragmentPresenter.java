/*
 * Presenter for the dial screen. Each public method optionally builds a JSON body, submits the
 * matching mApiServer call through addDisposable with a BaseObserver tied to the view, and routes
 * the outcome to a DialFragmentView callback or a toast. Draw requests and exception reports build
 * their bodies with fastjson, while the balance query serializes a caller-supplied map with Gson.
 */
package com.bradatec.qinliao.utils.view.dial;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.model.BanlanceInfoBean;
import com.bradatec.qinliao.model.DrawDialBean;
import com.bradatec.qinliao.model.PlayIntroduceBean;
import com.bradatec.qinliao.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DialFragmentPresenter extends BasePresenter<DialFragmentView> {

    public DialFragmentPresenter(DialFragmentView baseView) {
        super(baseView);

    }

    /**
     * 获取玩法说明
     */
    public void getPlayIntroduce() {
        // Failures only toast and the view gets no callback, so setPlayIntroduce runs only on
        // success.
        addDisposable(mApiServer.getPlayIntroduce(), new BaseObserver<PlayIntroduceBean>(mBaseView) {
            @Override
            public void onSuccess(PlayIntroduceBean beanObjectBase) {
                mBaseView.setPlayIntroduce(beanObjectBase);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 转盘抽奖
     */
    public void setDrawDial(int turnNum, int turntableId) {
        // The body carries turnNum and turntableId as JSON numbers; for example, setDrawDial(10,
        // 3) sends turnNum 10 and turntableId 3 with a UTF-8 JSON content type.
        JSONObject object = new JSONObject();
        object.put("turnNum",turnNum);
        object.put("turntableId",turntableId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.drawDial(body), new BaseObserver<DrawDialBean>(mBaseView) {
            @Override
            public void onSuccess(DrawDialBean msgBean) {
                mBaseView.getDrawDial(msgBean);
            }

            @Override
            public void onError(String msg) {
                // Loading is hidden first, before either error branch runs.
                mBaseView.hideLoading();
                // An exact match on the insufficient-balance message is routed to getBalance
                // instead of showError; any other text, even a close variant, goes to showError.
                if (msg.equals("余额不足以扣除")) {
                    mBaseView.getBalance();
                } else {
                    mBaseView.showError(msg);
                }

            }
        });
    }

    /**
     * 异常回调
     *
     * @param tradeNo 交易号
     */
    public void setDrawEx(String tradeNo) {
        JSONObject object = new JSONObject();
        object.put("tradeNo",tradeNo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        // Only failure reaches the view: onError calls getDrawError without passing the message.
        addDisposable(mApiServer.DiaEx(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object msgBean) {

            }

            @Override
            public void onError(String msg) {
                mBaseView.getDrawError();
            }
        });
    }

    /**
     * 余额信息
     */
    public void getBalanceInfo(HashMap<String,String> map) {
        // Gson writes the map as a flat JSON object of string keys and values; an empty map sends
        // {}.
        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        addDisposable(mApiServer.getBanlanceInfo(body), new BaseObserver<BanlanceInfoBean>(mBaseView) {
            @Override
            public void onSuccess(BanlanceInfoBean diamondlistBeanBaseDataBean) {
                mBaseView.onBalanceInfo(diamondlistBeanBaseDataBean);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
