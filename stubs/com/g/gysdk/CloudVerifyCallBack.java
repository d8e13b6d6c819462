// Stand-in for GY one-key login SDK com.g.gysdk.CloudVerifyCallBack (callback of eAccountLogin).
package com.g.gysdk;

public interface CloudVerifyCallBack extends GyCallBack {
    void onSendVerifyCode(GYResponse response);

    void onFetchVerifyCodeSuccess(GYResponse response);
}
