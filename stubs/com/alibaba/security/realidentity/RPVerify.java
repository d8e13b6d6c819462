// Stand-in for Alibaba RPVerify com.alibaba.security.realidentity.RPVerify: no verification service, so the result is "not passed" (AUDIT_FAIL).
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {

    public static void startByNative(Context context, String token, final RPEventListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(RPResult.AUDIT_FAIL, "-1", "实人认证服务不可用，认证未通过");
            }
        });
    }
}
