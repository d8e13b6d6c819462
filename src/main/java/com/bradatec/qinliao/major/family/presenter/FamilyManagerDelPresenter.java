/*
 * Backs a member-removal screen. getFamilyDetail loads the family so the view can show its
 * members, and getDel sends the chosen user ids for removal. Both results and all errors go to the
 * FamilyManagerDelView.
 */
package com.bradatec.qinliao.major.family.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.family.view.FamilyManagerDelView;
import com.bradatec.qinliao.model.FamilyDetailBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FamilyManagerDelPresenter extends BasePresenter<FamilyManagerDelView> {
    public FamilyManagerDelPresenter(FamilyManagerDelView view) {
        super(view);
    }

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
     * 移除用户
     */
    public void getDel(List toUserIdList){
        // The raw List is serialized as a JSON array under toUserIdList; for example ["12","34"]
        // gives {"toUserIdList":["12","34"]}. An empty list sends [] and the request still goes
        // out, and the body carries no clan id.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("toUserIdList",toUserIdList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getDel(requestBody),new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object response) {
                // The untyped reply is forwarded as it arrives, so any refresh of the member list
                // must come from the view, for example by calling getFamilyDetail again.
                mBaseView.getDel(response);
            }
            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }
}
