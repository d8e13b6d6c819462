/*
 * Sends the square-feed requests for a SquareListView: following a user, greeting a user, loading
 * a page of community posts and liking a post. Each method builds its request and passes the
 * observable with a BaseObserver to addDisposable from BasePresenter. On success it calls exactly
 * one view method, and it reports errors either as a toast or through the view's showError. Only
 * getCommunityData drives the view's loading indicator; the other calls run without one.
 */
package com.bradatec.qinliao.major.my.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.my.view.SquareListView;
import com.bradatec.qinliao.model.CommunityBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UmUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SquareListPresenter extends BasePresenter<SquareListView> {
    public SquareListPresenter(SquareListView baseView) {
        super(baseView);
    }

    /**
     * Both values are sent as strings, so true and 42 become "true" and "42" in the JSON body. The
     * reply body is ignored and only onAtt is signalled.
     */
    public void AddFollow(boolean mAttention, int mToUserId) {
        ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("attention", mAttention + "");
        jsonObject.put("toUserId", mToUserId + "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        // Errors here go straight to a toast rather than through the view, unlike the other
        // requests in this class.
        addDisposable(apiServer.AddFollow(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object result) {
                mBaseView.onAtt();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * The argument is sent as the userId field, tagged with the SQUARE_ACCOST scene. The int goes
     * into the JSON as a number, not a string.
     */
    public void UserAccost(int position){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("accostScene","SQUARE_ACCOST");
        jsonObject.put("userId",position);
        RequestBody body =RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.UserAccost(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object result) {
                mBaseView.UserAccost();
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    /**
     * hideLoading runs on both success and error, so the indicator is dismissed however the
     * request ends. On success the data reaches the view before the indicator is hidden.
     */
    public void getCommunityData(int pageNo,int pageSize,int position) {
        mBaseView.showLoading();
        // A refresh (page 1) drops the pages still in flight, so a late load-more reply can't
        // replace the refreshed list.
        addPageDisposable(mApiServer.getCommunity(pageNo,pageSize,position), new BaseObserver<CommunityBean>(mBaseView) {
            @Override
            public void onSuccess(CommunityBean communityBean) {
                mBaseView.getCommunityData(communityBean);
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                mBaseView.hideLoading();
                mBaseView.showError(msg);
            }
        }, pageNo == 1);
    }


    /**
     * @param isClickGoods (1:点赞)
     */
    public void ClickGive(int isClickGoods, int postsId,int type) {
        // The analytics hit is recorded only for the value 1. Any other value still sends the
        // request but is not counted.
        if (isClickGoods == 1) {
            UmUtils.getInstance().UmSquareLikes();
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isClickGoods", isClickGoods);
        jsonObject.put("postsId", postsId);
        jsonObject.put("type",type);

        RequestBody body =RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.ClickGive(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object result) {
                mBaseView.GiveStatus();
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }
}
