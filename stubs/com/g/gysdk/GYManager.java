// Stand-in for GY one-key login SDK com.g.gysdk.GYManager: the carrier service is unreachable, so pre-login and one-key login report failure (code is never the success code 30000).
package com.g.gysdk;

import android.os.Handler;
import android.os.Looper;

import com.g.gysdk.cta.ELoginThemeConfig;

import java.util.UUID;

public class GYManager {
    /** 失败码：非 30000 */
    public static final int CODE_FAILED = 30001;
    private static final GYManager sInstance = new GYManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final String mGyuid = UUID.randomUUID().toString().replace("-", "");

    public static GYManager getInstance() {
        return sInstance;
    }

    /**
     * Always false, since ePreLogin never succeeds here; the SDK reports whether a cached
     * pre-login result is still usable.
     */
    public boolean isPreLoginResultValid() {
        return false;
    }

    public void ePreLogin(int timeout, GyCallBack callBack) {
        reportFailed(callBack, "-20200", "carrier network unavailable");
    }

    public void eAccountLogin(ELoginThemeConfig config, CloudVerifyCallBack callBack) {
        reportFailed(callBack, "-20200", "carrier network unavailable");
    }

    public void finishAuthActivity() {
    }

    public void cancelELogin() {
    }

    private void reportFailed(final GyCallBack callBack, String errorCode, String errorMsg) {
        if (callBack == null) return;
        final GYResponse response = new GYResponse(CODE_FAILED,
                "{\"errorCode\":\"" + errorCode + "\",\"errorMsg\":\"" + errorMsg + "\"}", mGyuid);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(response);
            }
        });
    }
}
