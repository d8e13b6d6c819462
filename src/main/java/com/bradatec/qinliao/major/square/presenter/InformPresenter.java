/*
 * Fetches the list of report reasons and submits a report, passing results to the view. Both calls
 * go through addDisposable with a BaseObserver that calls the view. The submit call sends a
 * fastjson body as UTF-8 JSON.
 */
package com.bradatec.qinliao.major.square.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.square.view.InformView;
import com.bradatec.qinliao.model.InformAllBean;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InformPresenter extends BasePresenter<InformView> {

    public InformPresenter(InformView baseView) {
        super(baseView);
    }

    public void getLoadAllReasons() {
        // The indicator shown here is hidden on the error path; the success path only hands the
        // reasons to the view.
        mBaseView.showLoading();
        addDisposable(mApiServer.queryInform(), new BaseObserver<InformAllBean>(mBaseView) {
            @Override
            public void onSuccess(InformAllBean data) {
                mBaseView.setLoadAllReasons(data);
            }

            @Override
            public void onError(String err) {
                mBaseView.hideLoading();
                mBaseView.showError(err);
            }
        });
    }

    //提交举报
    public void setSubmitReport(String reportDesc, ArrayList<String> reportImgs, String reportMobile, String reportReason, int reportTargetId, String reportType) {
        //构建body
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reportDesc", reportDesc);
        // The image list is put into the body as a list, so it is serialized as a JSON array of
        // strings.
        jsonObject.put("reportImgs", reportImgs);
        jsonObject.put("reportMobile", reportMobile);
        jsonObject.put("reportReason", reportReason);
        jsonObject.put("reportTargetId", reportTargetId);
        jsonObject.put("reportType", reportType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.submitReport(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object data) {
                // Success is signalled to the view without the response data.
                mBaseView.getSubmitReportStatus();
            }

            @Override
            public void onError(String err) {
                mBaseView.showError(err);
            }
        });
    }
}
