// Stand-in for GSYVideoPlayer com.shuyu.gsyvideoplayer.listener.VideoAllCallBack (the events the stand-in reports);
// objects[0] is the title, objects[1] the player view, as in the real one.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
