// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMSendCallback (in-memory IM, see standin.im.ImHub).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
