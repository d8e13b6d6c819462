package com.bradatec.qinliao.base;

import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V extends BaseView> {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 还在进行的分页请求
     */
    private final CompositeDisposable pageDisposable = new CompositeDisposable();

    public V mBaseView;

    protected ApiServer mApiServer = ApiRetrofit.getInstance().getApiService();

    public BasePresenter(V baseView) {
        this.mBaseView = baseView;
    }

    /**
     * 页面销毁时取消还在进行的请求。用 clear 而不是 dispose,销毁之后再加入的请求(如退出匹配)仍会发出
     */
    public void detachView() {
        compositeDisposable.clear();
    }

    /**
     * 在 io 线程请求,在主线程回调
     */
    public <T> void addDisposable(Observable<T> observable, BaseObserver<T> observer) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * 分页请求:请求第一页(新的搜索或刷新)时丢掉还在进行的分页请求,迟到的旧页不会覆盖新的列表
     */
    public <T> void addPageDisposable(Observable<T> observable, BaseObserver<T> observer, boolean firstPage) {
        if (firstPage) {
            pageDisposable.clear();
        }
        pageDisposable.add(observer);
        addDisposable(observable, observer);
    }
}
