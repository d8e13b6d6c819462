/*
 * Fetches one page of square users through SquareUserView. Results go to squareUser, and errors go
 * to showError.
 */
package com.bradatec.qinliao.major.msg.presenter;

import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.major.msg.view.SquareUserView;
import com.bradatec.qinliao.model.SquareUserBean;

public class SquareUserPresenter extends BasePresenter<SquareUserView> {


    public SquareUserPresenter(SquareUserView mBaseView) {
        super(mBaseView);
    }

    /**
     * Gender comes first here but last in the getSquareUser call, and pageNum and pageSize are
     * passed on with no range check.
     */
    public void getSquareList(String Gender, int pageNum, int pageSize) {
        addDisposable(mApiServer.getSquareUser(pageNum, pageSize, Gender), new BaseObserver<SquareUserBean>(mBaseView) {
            @Override
            public void onSuccess(SquareUserBean bean) {
                mBaseView.squareUser(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.showError(msg);
            }
        });
    }
}
