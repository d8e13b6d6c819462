/*
 * Builds one shared Retrofit client for the app's HTTP API and hands out the generated ApiServer.
 * The OkHttp client attaches the current Constants.Token on each request. The base address comes
 * from a string resource. ResponseConverterFactory unwraps every response before RxJava 2 delivers
 * it.
 */
package com.bradatec.qinliao.net;

import android.text.TextUtils;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.base.MyApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiRetrofit {

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ApiRetrofit apiRetrofit;

    private final ApiServer apiServer;

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                // 每次请求时读取当前的登录 token(登录、退出后会变)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // The header is set only while a token exists, so requests sent before login
                    // go out without it.
                    if (!TextUtils.isEmpty(Constants.Token)) {
                        builder.header("token", Constants.Token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // The base address is read once, when the singleton is first built, so changing the
        // resource later has no effect on the running instance.
        String baseUrl = MyApplication.getmContext().getString(R.string.api_base_url);
        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended; for
        // example, a path ending in api becomes api/.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiServer = retrofit.create(ApiServer.class);
    }

    /**
     * The outer null check skips locking once the instance exists; the inner one stops two threads
     * that both passed the first check from building it twice.
     */
    public static ApiRetrofit getInstance() {
        if (apiRetrofit == null) {
            synchronized (ApiRetrofit.class) {
                if (apiRetrofit == null) {
                    apiRetrofit = new ApiRetrofit();
                }
            }
        }
        return apiRetrofit;
    }

    public ApiServer getApiService() {
        return apiServer;
    }
}
