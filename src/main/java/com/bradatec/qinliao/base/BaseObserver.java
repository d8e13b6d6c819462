package com.bradatec.qinliao.base;

import com.bradatec.qinliao.net.ApiException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONException;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * 接口回调:成功把 data 交给 onSuccess,业务错误先回调页面的 onErrorCode 再回调 onError(msg)
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            e = fromHttpError((HttpException) e);
        }
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            if (view != null) {
                view.onErrorCode(apiException.getCode(), apiException.getMsg());
            }
            onError(apiException.getMsg());
        } else if (e instanceof HttpException) {
            onError("网络错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof IOException) {
            onError("网络连接失败,请检查网络");
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            onError("数据解析错误");
        } else {
            onError(e.getMessage() == null ? "未知错误" : e.getMessage());
        }
    }

    /**
     * HTTP 错误的响应体若也是 {code,msg} 则按业务错误处理
     */
    private Throwable fromHttpError(HttpException e) {
        try {
            String body = e.response().errorBody().string();
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("code")) {
                    String msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : "";
                    return new ApiException(object.get("code").getAsInt(), msg);
                }
            }
        } catch (Exception ignored) {
        }
        return e;
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onError(String msg);
}
