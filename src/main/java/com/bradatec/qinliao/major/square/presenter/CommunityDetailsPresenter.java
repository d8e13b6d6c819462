/*
 * Drives a post's detail screen: it loads the post and its comments, posts comments and replies,
 * sends likes and greets the post's author. Each method builds its request from arguments or a
 * fastjson body sent as UTF-8 JSON. It then registers the call with addDisposable and a
 * BaseObserver that calls back into the view. Detail loads, comment loads and comment posts wrap
 * the call in show and hide of the loading indicator. Accost, like and reply report success
 * through their own view callbacks and report failure through showError.
 */
package com.bradatec.qinliao.major.square.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.square.view.CommunityDetailsView;
import com.bradatec.qinliao.model.CommunityCommentListBean;
import com.bradatec.qinliao.model.CommunityDetailsBean;
import com.bradatec.qinliao.utils.UmUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommunityDetailsPresenter extends BasePresenter<CommunityDetailsView> {

    public CommunityDetailsPresenter(CommunityDetailsView baseView) {
        super(baseView);
    }

    // 搭讪用户
    public void UserAccost(int userId) {
        //构建body
        JSONObject jsonObject = new JSONObject();
        // accostScene is fixed to SQUARE_ACCOST, so every greeting sent from this screen carries
        // that scene, whatever the userId.
        jsonObject.put("accostScene", "SQUARE_ACCOST");
        jsonObject.put("userId", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.UserAccost(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object data) {
                // Success only signals the view; the response object is not used.
                mBaseView.UserAccost();
            }

            @Override
            public void onError(String err) {
                mBaseView.showError(err);
            }
        });
    }

    //获取评论数据
    public void getCommentData(int postsId, int currentPage, int pageSize) {
        // Both the success and error paths hide the indicator shown here.
        mBaseView.showLoading();
        addDisposable(mApiServer.loadCommentPage(postsId, currentPage, pageSize), new BaseObserver<CommunityCommentListBean>(mBaseView) {
            @Override
            public void onSuccess(CommunityCommentListBean data) {
                mBaseView.setCommentData(data);
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String err) {
                mBaseView.hideLoading();
                mBaseView.showError(err);
            }
        });
    }

    //发布评论
    public void putComment(String content, int postsId) {
        // Shows the indicator before the request; the view hears of success through
        // getCommentStatus, with no response data.
        mBaseView.showLoading();
        //构建body
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", content);
        jsonObject.put("postsId", postsId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.putComment(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object data) {
                mBaseView.getCommentStatus();
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String err) {
                mBaseView.hideLoading();
                mBaseView.showError(err);
            }
        });
    }

    //点赞
    public void ClickGive(int isClickGoods, int postsId, int type) {
        // The analytics like event is sent only when isClickGoods is 1, before the network call.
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
                // Unlike the other presenters here, a successful like is reported to this view
                // through GiveStatus.
                mBaseView.GiveStatus();
            }

            @Override
            public void onError(String err) {
                mBaseView.showError(err);
            }
        });
    }

    //获取动态详情数据
    public void getDetailsData(int postsId) {
        // The details reach the view through setDetailsData before the indicator is hidden; errors
        // hide it and then show the message.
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

    //回复评论
    public void setReply(int beUserId, int commentId, String content, int postsId, int targetId, int type) {
        //构建body
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("beUserId", beUserId);
        jsonObject.put("commentId", commentId);
        jsonObject.put("content", content);
        jsonObject.put("postsId", postsId);
        jsonObject.put("targetId", targetId);
        jsonObject.put("type", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.ReplyCommunity(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object data) {
                // Success is signalled to the view with no response data.
                mBaseView.getRePlyStatus();
            }

            @Override
            public void onError(String err) {
                mBaseView.showError(err);
            }
        });
    }
}
