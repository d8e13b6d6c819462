// Stand-in helper of the Tencent IM SDK stand-in: callbacks arrive on the main looper, as the real SDK delivers them.
package com.tencent.imsdk.v2;

import standin.im.ImHub;

final class Callbacks {
    private Callbacks() {
    }

    static void done(final V2TIMCallback cb, final int code) {
        if (cb == null) {
            return;
        }
        ImHub.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    cb.onSuccess();
                } else {
                    cb.onError(code, ImHub.errorText(code));
                }
            }
        });
    }

    static <T> void value(final V2TIMValueCallback<T> cb, final int code, final T value) {
        if (cb == null) {
            return;
        }
        ImHub.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    cb.onSuccess(value);
                } else {
                    cb.onError(code, ImHub.errorText(code));
                }
            }
        });
    }
}
