// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.component.video.listener.ErrorListener.
package com.tencent.qcloud.tim.uikit.component.video.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
