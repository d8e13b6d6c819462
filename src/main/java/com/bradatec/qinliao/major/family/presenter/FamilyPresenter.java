/*
 * Feeds the family home screen with two lists: a growth ranking fetched for a given time type, and
 * the banner list. Each call posts its parsed result to a FamilyView callback and sends errors to
 * showError.
 */
package com.bradatec.qinliao.major.family.presenter;

import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.family.view.FamilyView;
import com.bradatec.qinliao.model.BananerListBean;
import com.bradatec.qinliao.model.GrowListBean;

import java.util.List;

public class FamilyPresenter extends BasePresenter<FamilyView> {
    public FamilyPresenter(FamilyView view) {
        super(view);
    }

    /**
     * 家族日增榜单
     */
    public void getFamilyDayList(String rankTimeType) {
        addDisposable(mApiServer.getGrowList(rankTimeType), new BaseObserver<GrowListBean>(mBaseView) {
            @Override
            public void onSuccess(GrowListBean response) {
                // Only "DAY" is forwarded, to onGrowDayLsit; for any other value such as "WEEK"
                // the response is dropped. A null rankTimeType throws NullPointerException here,
                // because a switch on a String calls hashCode.
                switch(rankTimeType){
                    case "DAY":
                        mBaseView.onGrowDayLsit(response);
                        break;
                }
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }

    /**
     * 家族banner
     */
    public void getBannerList(){
        // The three fixed arguments select which banner set is fetched, so the method takes no
        // input.
        addDisposable(mApiServer.getBannerList("ANDROID","ADVERTISING_CLAN","ADVERTISING"), new BaseObserver<List<BananerListBean>>(mBaseView) {
            @Override
            public void onSuccess(List<BananerListBean> response) {
                mBaseView.onBannerList(response);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }



}
