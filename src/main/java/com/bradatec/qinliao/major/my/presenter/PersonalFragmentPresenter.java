/*
 * Drives a list of posts: it loads pages of the list, sends likes and deletions, and fetches
 * report reasons. Each method builds its request, registers it with addDisposable and a
 * BaseObserver tied to the view, and sends success to one PersonalFragmentView callback and errors
 * to showError. Only getCommunityData shows and hides the loading indicator. The like and delete
 * bodies are built with fastjson, which keeps the int fields as JSON numbers rather than strings.
 */
package com.bradatec.qinliao.major.my.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.my.view.PersonalFragmentView;
import com.bradatec.qinliao.model.CommunityBean;
import com.bradatec.qinliao.model.loadReportBean;
import com.bradatec.qinliao.utils.UmUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalFragmentPresenter extends BasePresenter<PersonalFragmentView> {
    public PersonalFragmentPresenter(PersonalFragmentView mBaseView) {
        super(mBaseView);
    }

    //点赞
    public void ClickGive(int params, int postsId, int type) {
        // Only a value of 1 fires the UmUtils event, and it fires before the request is sent, so
        // it is recorded even if the request later fails; any other value such as 0 skips it.
        if (params == 1) {
            UmUtils.getInstance().UmSquareLikes();
        }
        JSONObject json = new JSONObject();
        json.put("isClickGoods", params);
        json.put("postsId", postsId);
        json.put("type", type);
        // With params 1, postsId 42 and type 2, the body holds isClickGoods 1, postsId 42 and type
        // 2 as JSON numbers.
        String conent = json.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), conent);
        addDisposable(mApiServer.ClickGive(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object o) {
                // The view receives no result here, only a signal that the server accepted the
                // change, so it must update its own like state.
                mBaseView.GiveStatus();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    //获取举报原因
    public void getLoadReport(String type) {
        // type is passed straight to loadReport, and the list of loadReportBean goes to the view's
        // getLoadReport.
        addDisposable(mApiServer.loadReport(type), new BaseObserver<List<loadReportBean>>(mBaseView) {
            @Override
            public void onSuccess(List<loadReportBean> params) {
                mBaseView.getLoadReport(params);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    //获取列表
    public void getCommunityData(int page, int topic, String charSequence) {
        // The loading indicator is shown before the request and cleared in both callbacks; page,
        // topic and charSequence are forwarded to getMyRecemtlys unchanged.
        mBaseView.showLoading();
        addDisposable(mApiServer.getMyRecemtlys(page, topic, charSequence), new BaseObserver<CommunityBean>(mBaseView) {


            @Override
            public void onSuccess(CommunityBean params) {
                // On success the data is delivered before hideLoading, while the error path hides
                // the indicator first and then reports.
                mBaseView.getCommunityData(params);
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.hideLoading();
                mBaseView.showError(errorMsg);
            }
        });
    }

    //删除
    public void deleteDynamic(int postsId) {
        JSONObject json = new JSONObject();
        json.put("postsId", postsId);
        // The body holds only the numeric id, e.g. {"postsId":42}; deleteStatus is then called
        // with no data.
        String conent = json.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), conent);
        addDisposable(mApiServer.deleteDynamic(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object o) {
                mBaseView.deleteStatus();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

}
