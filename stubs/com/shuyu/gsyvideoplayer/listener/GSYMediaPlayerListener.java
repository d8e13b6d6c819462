// Stand-in for GSYVideoPlayer com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener: what the manager tells the
// current player view.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onVideoPause();

    void onVideoResume();
}
