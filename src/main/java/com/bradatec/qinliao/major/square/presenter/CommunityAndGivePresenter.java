/*
 * Loads a post's comments and sends comment, reply and like requests, passing each result to the
 * view. Each method builds its request, either from query arguments or from a fastjson body sent
 * as UTF-8 JSON. It then registers the call with addDisposable and a BaseObserver whose callbacks
 * drive the view. Only the comment load and comment post show and hide the loading indicator; like
 * and reply report failures only through showError.
 */
package com.bradatec.qinliao.major.square.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.square.view.CommunityAndGiveView;
import com.bradatec.qinliao.model.CommunityCommentListBean;
import com.bradatec.qinliao.utils.UmUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommunityAndGivePresenter extends BasePresenter<CommunityAndGiveView> {
    public CommunityAndGivePresenter(CommunityAndGiveView baseView) {
        super(baseView);
    }

    //获取评论数据
    public void getCommentData(int postsId, int currentPage, int pageSize) {
        // The loading indicator goes up before the request, and both the success and error paths
        // take it down.
        mBaseView.showLoading();
        addDisposable(mApiServer.loadCommentPage(postsId, currentPage, pageSize), new BaseObserver<CommunityCommentListBean>(mBaseView) {
            @Override
            public void onSuccess(CommunityCommentListBean data) {
                // The data reaches the view before the indicator is hidden.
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

    //点赞
    public void ClickGive(int isClickGoods, int postsId, int type) {
        // The analytics like event is recorded only when isClickGoods is 1; any other value, such
        // as 0, sends the request without it.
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
                // Success only signals the view, with no response data passed on.
                mBaseView.getRePlyStatus();
            }
            @Override
            public void onError(String err) {
                mBaseView.showError(err);
            }
        });
    }

    //发布评论
    public void putComment(String content, int postsId) {
        mBaseView.showLoading();
        //构建body
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", content);
        jsonObject.put("postsId", postsId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.putComment(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object data) {
                // The view is told the comment posted before the indicator is hidden; no response
                // data is passed.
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
}
