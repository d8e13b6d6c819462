/*
 * Wraps the album requests for an UploadAlbumVideoView: uploading a list of photo or video URLs,
 * fetching a user's list by file type, and deleting one entry. The upload and the fetch both
 * report through the same PhotoList callback, so the view receives the server's AddphotoBean after
 * either one. Deletion only signals Deleted and leaves refreshing the list to the view. Every
 * failure goes to showError.
 */
package com.bradatec.qinliao.major.my.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.my.view.UploadAlbumVideoView;
import com.bradatec.qinliao.model.AddphotoBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadAlbumVideoPresenter extends BasePresenter<UploadAlbumVideoView> {
    public UploadAlbumVideoPresenter(UploadAlbumVideoView baseView) {
        super(baseView);
    }


    /**
     * The URL list is serialised as a JSON array under photoUrl and fileType travels as given,
     * e.g. ["a.jpg","b.jpg"] with "PHOTO".
     */
    public void addPhoto(List<String> photoUrl,String fileType){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("fileType",fileType);
        jsonObject.put("photoUrl",photoUrl);
        RequestBody mBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toJSONString());
        addDisposable(mApiServer.addPhoto(mBody), new BaseObserver<AddphotoBean>(mBaseView) {
            @Override
            public void onSuccess(AddphotoBean addphotoBean) {
                mBaseView.PhotoList(addphotoBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }
    /**
     * Unlike the other two requests, this one sends no body; both values are passed straight to
     * SeePhotoList on the API service.
     */
    public void SeePhotoList(String fileType,String userId){
        addDisposable(mApiServer.SeePhotoList(fileType,userId), new BaseObserver<AddphotoBean>(mBaseView) {
            @Override
            public void onSuccess(AddphotoBean addphotoBean) {
                mBaseView.PhotoList(addphotoBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    public void DeletePhoto(String PhotoAlbumId){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("photoAlbumId",PhotoAlbumId);
        RequestBody mBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toJSONString());
        addDisposable(mApiServer.DeletePhoto(mBody), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object o) {
                mBaseView.Deleted();
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }


}
