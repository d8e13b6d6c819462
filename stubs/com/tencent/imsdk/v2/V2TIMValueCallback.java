// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMValueCallback (in-memory IM, see standin.im.ImHub).
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
