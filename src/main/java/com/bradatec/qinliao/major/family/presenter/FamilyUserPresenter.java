/*
 * Loads a family's details, including its members, for a FamilyUserView. getFamilyDetail queries
 * by clanId and hands the parsed FamilyDetailBean to the view, or hands the error message to
 * showError.
 */
package com.bradatec.qinliao.major.family.presenter;

import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.family.view.FamilyUserView;
import com.bradatec.qinliao.model.FamilyDetailBean;

public class FamilyUserPresenter extends BasePresenter<FamilyUserView> {
    public FamilyUserPresenter(FamilyUserView view) {
        super(view);
    }

    /**
     * 家族成员
     */
    public void getFamilyDetail(String clanId){
        // This uses the same endpoint and callback shape as the detail loads in the other family
        // presenters.
        addDisposable(mApiServer.getFamilyDetail(clanId),new BaseObserver<FamilyDetailBean>(mBaseView) {
            @Override
            public void onSuccess(FamilyDetailBean response) {
                mBaseView.getFamilyDetail(response);
            }
            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }
}
