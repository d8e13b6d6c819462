/*
 * Drives a family detail screen with three independent server calls: daily sign-in, loading the
 * family's details by id, and applying to join. Sign-in and join build a JSON body with fastjson
 * and send it as a UTF-8 JSON request, while the detail call passes the id directly. Each result
 * goes to its matching FamilyDetailView method. The calls share no state, so they can run in any
 * order.
 */
package com.bradatec.qinliao.major.family.presenter;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.family.view.FamilyDetailView;
import com.bradatec.qinliao.model.FamilyDetailBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FamilyDetailPresenter  extends BasePresenter<FamilyDetailView> {
    public FamilyDetailPresenter(FamilyDetailView view) {
        super(view);
    }

    /**
     * 家族签到
     * @param clanId
     */
    public void getSignInFamily(String clanId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("clanId",clanId);
        // By default fastjson leaves out null-valued keys when serializing, so a null clanId
        // produces an empty object {} rather than a null field.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getSignInFamily(requestBody),new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object response) {
                mBaseView.signInFamily(response);
            }
            @Override
            public void onError(String msg) {
                // Sign-in failures appear as a short toast instead of going through
                // mBaseView.showError, so the view gets no error callback for this call.
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * 家族详情
     */
    public void getFamilyDetail(String clanId){
        addDisposable(mApiServer.getFamilyDetail(clanId),new BaseObserver<FamilyDetailBean>(mBaseView) {
            @Override
            public void onSuccess(FamilyDetailBean response) {
                mBaseView.getFamilyDetail(response);
            }
            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    /**
     * 申请加入家族
     */
    public void getApplyInFamily(String clanId,String content,String joinType){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("clanId",clanId);
        jsonObject.put("content",content);
        jsonObject.put("joinType",joinType);
        // All three strings go into the body unchanged, and joinType is sent as a JSON string, not
        // a number.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getApplyInFamily(requestBody),new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object response) {
                mBaseView.applyInFamily(response);
            }
            @Override
            public void onError(String msg) {
                // Join failures are also shown only as a toast, the same as sign-in.
                ToastUtil.toastShortMessage(msg);
            }
        });
    }
}
