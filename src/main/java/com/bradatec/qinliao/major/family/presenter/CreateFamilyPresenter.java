/*
 * Creates a family on the server for a CreateFamilyView. createFamily packs the avatar URL and
 * name into a JSON body and sends it through mApiServer, then routes the reply back to the view:
 * success goes to createFamily and failure goes to showError.
 */
package com.bradatec.qinliao.major.family.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.family.view.CreateFamilyView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreateFamilyPresenter extends BasePresenter<CreateFamilyView> {
    public CreateFamilyPresenter(CreateFamilyView view) {
        super(view);
    }

    /**
     * 创建家族
     * @param avatarUrl
     * @param name
     */
    public void createFamily(String avatarUrl,String name){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("avatarUrl",avatarUrl);
        jsonObject.put("name",name);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        // The observer also receives mBaseView, and the untyped Object response is passed to the
        // view as it arrives, without any parsing here.
        addDisposable(mApiServer.createFamily(requestBody),new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object response) {
                mBaseView.createFamily(response);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }


}
