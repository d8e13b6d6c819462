/*
 * Backs the video playback screen: it loads post details, follows the author and sends likes. Each
 * call goes through addDisposable with a BaseObserver that reports back to the view. The follow
 * and like calls send fastjson bodies as UTF-8 JSON.
 */
package com.bradatec.qinliao.major.square.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.square.view.PlayVideoView;
import com.bradatec.qinliao.model.CommunityDetailsBean;
import com.bradatec.qinliao.utils.UmUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Video playback screen: loads the post details, follows the author and sends likes.
 */
public class PlayVideoPresenter extends BasePresenter<PlayVideoView> {

    public PlayVideoPresenter(PlayVideoView mView) {
        super(mView);
    }

    //获取动态详情数据
    public void getDetailsData(int postsId) {
        // Both the success and error paths hide the indicator shown here.
        mBaseView.showLoading();
        addDisposable(mApiServer.getCommunityDetailsData(postsId), new BaseObserver<CommunityDetailsBean>(mBaseView) {
            @Override
            public void onSuccess(CommunityDetailsBean data) {
                mBaseView.setDetailsData(data);
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String err) {
                mBaseView.hideLoading();
                mBaseView.showError(err);
            }
        });
    }

    //关注作者
    public void AddFollow(boolean mAttention, int mToUserId) {
        JSONObject jsonObject = new JSONObject();
        // Both values are sent as strings rather than JSON boolean and number, for example true
        // becomes "true" and 42 becomes "42".
        jsonObject.put("attention", mAttention + "");
        jsonObject.put("toUserId", mToUserId + "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.AddFollow(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object result) {
                // The view is notified through onAtt without the response data.
                mBaseView.onAtt();
            }

            @Override
            public void onError(String err) {
                mBaseView.showError(err);
            }
        });
    }

    //点赞
    public void ClickGive(int isClickGoods, int postsId, int type) {
        // The analytics like event is recorded only when isClickGoods is 1.
        if (isClickGoods == 1){
            UmUtils.getInstance().UmSquareLikes();
        }
        //构建body
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isClickGoods", isClickGoods);
        jsonObject.put("postsId", postsId);
        jsonObject.put("type", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.ClickGive(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String err) {
                mBaseView.showError(err);
            }
        });
    }
}
