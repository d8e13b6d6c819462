/*
 * Backs the family management screen with four server calls: load details, disband, leave, and
 * edit one piece of family info. Disband and leave pass the id straight to mApiServer, while the
 * edit call wraps its fields in a JSON body. Each reply is handed to the FamilyManagerView method
 * of the same name, and every failure goes to showError. The presenter keeps no state between
 * calls.
 */
package com.bradatec.qinliao.major.family.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.family.view.FamilyManagerView;
import com.bradatec.qinliao.model.FamilyDetailBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FamilyManagerPresenter  extends BasePresenter<FamilyManagerView> {
    public FamilyManagerPresenter(FamilyManagerView view) {
        super(view);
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
     * 解散家族
     */
    public void deleteFamily(String clanIds){
        // clanIds is forwarded untouched, so whatever form the endpoint expects for one or several
        // ids has to be built by the caller.
        addDisposable(mApiServer.deleteFamily(clanIds),new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object response) {
                mBaseView.deleteFamily(response);
            }
            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    /**
     * 退出家族
     */
    public void outFamily(String clanIds){
        // Leaving has the same id-passing shape as disbanding but uses its own endpoint and its
        // own view callback, outFamily.
        addDisposable(mApiServer.outFamily(clanIds),new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object response) {
                mBaseView.outFamily(response);
            }
            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    /**
     * 编辑资料
     */
    public void getEditFamilyInfo(String clanId,String content,String infoType){
        // clanId, content and infoType go into a single JSON object as strings. The reply is
        // passed on untyped, so the view's getEditFamilyInfo receives no parsed family data.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("clanId",clanId);
        jsonObject.put("content",content);
        jsonObject.put("infoType",infoType);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getEditFamilyInfo(requestBody),new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object response) {
                mBaseView.getEditFamilyInfo(response);
            }
            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }
}
