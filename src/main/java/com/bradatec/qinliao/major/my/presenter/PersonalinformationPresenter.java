/*
 * Backs a user's profile page: it loads the profile and photo album, reads cost information, and
 * sends follow, greeting and call-start requests. Every method registers its call with
 * addDisposable and a BaseObserver on the same view, and passes success to a matching
 * PersonalinformationView callback. RecordCost and AddFollow show errors as a toast through
 * ToastUtils, while the other methods use the view's showError. getUserPersonal is the only method
 * that drives the loading indicator.
 */
package com.bradatec.qinliao.major.my.presenter;

import com.alibaba.fastjson.JSONObject;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.my.view.PersonalinformationView;
import com.bradatec.qinliao.model.GetUserPhotoListBean;
import com.bradatec.qinliao.model.RecordCostBean;
import com.bradatec.qinliao.model.SendCallBean;
import com.bradatec.qinliao.model.UserBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalinformationPresenter extends BasePresenter<PersonalinformationView> {
    public PersonalinformationPresenter(PersonalinformationView mBaseView) {
        super(mBaseView);
    }

    //获取费用信息
    public void RecordCost() {
        // Takes no arguments; the RecordCostBean goes to the view's RecordCost callback, and a
        // failure bypasses the view and appears as a toast.
        addDisposable(mApiServer.RecordCost(), new BaseObserver<RecordCostBean>(mBaseView) {
            @Override
            public void onSuccess(RecordCostBean recordCostBean) {
                mBaseView.RecordCost(recordCostBean);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    //关注
    public void AddFollow(boolean attention, int toUserId) {
        // This method gets its ApiServer from ApiRetrofit.getInstance() instead of using the
        // inherited mApiServer; the request still runs through addDisposable like the others.
        ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
        JSONObject json = new JSONObject();
        // Both values are sent as strings, so attention true for user 42 sends
        // {"attention":"true","toUserId":"42"}.
        json.put("attention", attention + "");
        json.put("toUserId", toUserId + "");
        String conent = json.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), conent);
        addDisposable(apiServer.AddFollow(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object o) {
                // onAtt carries no data, so the view has to update its own follow state.
                mBaseView.onAtt();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    //用户打招呼
    public void UserAccost(int userId) {
        JSONObject json = new JSONObject();
        // The scene is fixed to MAIN_ACCOST and userId stays a JSON number, e.g.
        // {"accostScene":"MAIN_ACCOST","userId":42}.
        json.put("accostScene", "MAIN_ACCOST");
        json.put("userId", userId);
        String conent = json.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), conent);
        addDisposable(mApiServer.UserAccost(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object o) {
                mBaseView.UserAccost();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    //发起通话
    public void SendCallLaunch(String receiveUserId, String scene) {
        JSONObject json = new JSONObject();
        // Appending "" means a null receiveUserId or scene is sent as the text "null" rather than
        // being left out of the body.
        json.put("receiveUserId", receiveUserId + "");
        json.put("scene", scene + "");
        String conent = json.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), conent);
        addDisposable(mApiServer.SendCallLaunch(body), new BaseObserver<SendCallBean>(mBaseView) {
            @Override
            public void onSuccess(SendCallBean sendCallBean) {
                // The SendCallBean returned by the server is handed to the view unchanged.
                mBaseView.SendCallLaunch(sendCallBean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    //获取相册
    public void getUserPhotoList(String userId) {
        // userId is passed as given to getUserPhotoList, and the result goes to onUesrPhotoList.
        addDisposable(mApiServer.getUserPhotoList(userId), new BaseObserver<GetUserPhotoListBean>(mBaseView) {
            @Override
            public void onSuccess(GetUserPhotoListBean getUserPhotoListBean) {
                mBaseView.onUesrPhotoList(getUserPhotoListBean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    //获取个人资料
    public void getUserPersonal(String userId) {
        // Loading is shown first and cleared in both callbacks: after onSuccess on success, and
        // before showError on failure.
        mBaseView.showLoading();
        addDisposable(mApiServer.getUserPersonal(userId), new BaseObserver<UserBean>(mBaseView) {
            @Override
            public void onSuccess(UserBean userBean) {
                mBaseView.onSuccess(userBean);
                mBaseView.hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.hideLoading();
                mBaseView.showError(errorMsg);
            }
        });
    }
}
