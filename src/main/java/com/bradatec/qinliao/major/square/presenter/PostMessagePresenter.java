/*
 * Publishes a new post by sending its text, location, attached uploads and goods ids as one
 * fastjson body in UTF-8 JSON. On success it tells the view through getStatus, and on failure
 * through showError.
 */
package com.bradatec.qinliao.major.square.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.square.view.PostMessageView;
import com.bradatec.qinliao.model.imgUploadingBean;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostMessagePresenter extends BasePresenter<PostMessageView> {

    public PostMessagePresenter(PostMessageView baseView) {
        super(baseView);
    }

    //发布动态
    public void addPosts(String address, String content, ArrayList<imgUploadingBean> openPostsAnnexRequests, String postsLat, String postsLng,ArrayList<Integer> goodsIds){
        //构建body
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("address", address);
        jsonObject.put("content", content);
        // The attachment beans and goods ids are put in as lists, so they are serialized as JSON
        // arrays.
        jsonObject.put("openPostsAnnexRequests", openPostsAnnexRequests);
        // Latitude and longitude are passed as strings and go out exactly as given.
        jsonObject.put("postsLat", postsLat);
        jsonObject.put("postsLng", postsLng);
        jsonObject.put("goodsIds", goodsIds);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.addPosts(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object data) {
                // Success carries no data to the view.
                mBaseView.getStatus();
            }

            @Override
            public void onError(String err) {
                mBaseView.showError(err);
            }
        });
    }
}
