/*
 * Loads and saves the profile data shown by PersonaldataView, and fetches an address list for it.
 * getDetailsLoad and getAddress take no arguments. mUpdata posts a caller-built map as JSON.
 * Results go to getDetailsPersonal, onSuccess and onAddressList, every failure goes to showError,
 * and no loading indicator is used.
 */
package com.bradatec.qinliao.major.my.presenter;

import com.google.gson.Gson;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.my.view.PersonaldataView;
import com.bradatec.qinliao.model.DetailsLoadBean;
import com.bradatec.qinliao.model.GetAddressListBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonaldataPresenter extends BasePresenter<PersonaldataView> {
    public PersonaldataPresenter(PersonaldataView mBaseView) {
        super(mBaseView);
    }

    public void getDetailsLoad() {
        addDisposable(mApiServer.getDetailPersonal(), new BaseObserver<DetailsLoadBean>(mBaseView) {

            @Override
            public void onSuccess(DetailsLoadBean detailsLoadBean) {
                mBaseView.getDetailsPersonal(detailsLoadBean);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }

    public void mUpdata(HashMap<String, String> params) {
        // Gson turns the map into a flat JSON object of strings, e.g. {"nickName":"A"}. The
        // presenter adds no fields of its own, so the caller must supply every key the update
        // needs.
        String gson = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        addDisposable(mApiServer.UpdataUserPeraonal(body), new BaseObserver<Object>(mBaseView) {
            @Override
            public void onSuccess(Object o) {
                mBaseView.onSuccess();
            }

            @Override
            public void onError(String errorMsg) {
                // Appending "" turns a null errorMsg into the text "null" instead of passing null
                // to the view.
                mBaseView.showError(errorMsg+"");
            }
        });
    }

    public void getAddress() {
        // The list of GetAddressListBean is forwarded to onAddressList.
        addDisposable(mApiServer.getNewAddressList(), new BaseObserver<List<GetAddressListBean>>(mBaseView) {
            @Override
            public void onSuccess(List<GetAddressListBean> getAddressListBeans) {
                mBaseView.onAddressList(getAddressListBeans);
            }

            @Override
            public void onError(String errorMsg) {
                mBaseView.showError(errorMsg);
            }
        });
    }
}
