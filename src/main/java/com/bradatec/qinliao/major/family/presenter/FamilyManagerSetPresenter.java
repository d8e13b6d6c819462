/*
 * Lets a manager view family details and change a member's role. getFamilyDetail loads the family
 * for FamilyManagerSetView, and getSetRole posts the member id and the new role as a JSON body.
 * Replies go to the view methods of the same names, and errors go to showError.
 */
package com.bradatec.qinliao.major.family.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.family.view.FamilyManagerSetView;
import com.bradatec.qinliao.model.FamilyDetailBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FamilyManagerSetPresenter extends BasePresenter<FamilyManagerSetView> {
    public FamilyManagerSetPresenter(FamilyManagerSetView view) {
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
     * 设置家族角色权限
     * @param role
     * @param clanUserId
     */
    public void getSetRole(String role,String clanUserId){
        // The parameter order is (role, clanUserId) while the keys are written clanUserId first.
        // The JSON key names carry the meaning, not argument or insertion order, so callers must
        // still pass the role first.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("clanUserId",clanUserId);
        jsonObject.put("role",role);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getSetRole(requestBody),new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object response) {
                // As with the other write calls, the view receives only the untyped server reply.
                mBaseView.getSetRole(response);
            }
            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }
}
