/*
 * Handles family audit records for a FamilyVerifyView: a paged list of records, a decision on a
 * single record, and one decision applied to many records at once. Both decision calls send JSON
 * bodies and report back through the same verifyFamily callback. Failures go to showError.
 */
package com.bradatec.qinliao.major.family.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.family.view.FamilyVerifyView;
import com.bradatec.qinliao.model.FamilyVerifyBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FamilyVerityPresenter extends BasePresenter<FamilyVerifyView> {
    public FamilyVerityPresenter(FamilyVerifyView view) {
        super(view);
    }

    /**
     * 家族审核列表
     */
    public void getVerifyList(int pageNum,int pageSize){
        // pageNum and pageSize are passed through as given, and each page's FamilyVerifyBean is
        // forwarded whole to auditFamily.
        addDisposable(mApiServer.getVerify(pageNum,pageSize),new BaseObserver<FamilyVerifyBean>(mBaseView) {
            @Override
            public void onSuccess(FamilyVerifyBean response) {
                mBaseView.auditFamily(response);
            }
            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    /**
     * 家族审核
     */
    public void getVerifyFamily(String auditStatus,String recordId){
        JSONObject jsonObject = new JSONObject();
        // auditStatus is forwarded as given, so this one method serves whichever status values the
        // server accepts.
        jsonObject.put("auditStatus",auditStatus);
        jsonObject.put("recordId",recordId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getVerifyFamily(requestBody),new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object response) {
                mBaseView.verifyFamily(response);
            }
            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    /**
     *家族批量审核
     */
    public void getVerifyFamilyList(String auditStatus,List recordIdList){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("auditStatus",auditStatus);
        // The record ids become a JSON array under recordIdList with one shared auditStatus, so
        // every listed record gets the same decision. An empty list still sends a request.
        jsonObject.put("recordIdList",recordIdList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getVerifyFamilyList(requestBody),new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object response) {
                // Success reuses verifyFamily, so the view cannot tell a batch reply from a
                // single-record reply by the callback alone.
                mBaseView.verifyFamily(response);
            }
            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });

    }

}
