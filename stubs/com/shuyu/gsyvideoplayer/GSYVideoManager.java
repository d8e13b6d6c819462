// Stand-in for GSYVideoPlayer com.shuyu.gsyvideoplayer.GSYVideoManager: the one "media player" of the process. It
// keeps which player view is current (its play tag / position) and the mute flag, and forwards pause / resume /
// release to that view. No media is decoded: a test ends playback with instance().listener().onAutoCompletion().
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager {
    private static GSYVideoManager sInstance;
    private GSYMediaPlayerListener mListener;
    private String mPlayTag = "";
    private int mPlayPosition = -22;
    private boolean mNeedMute;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    public GSYMediaPlayerListener listener() {
        return mListener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        mListener = listener;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public boolean isNeedMute() {
        return mNeedMute;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    /** Forgets the current player (after release or completion). */
    public void releaseMediaPlayer() {
        mListener = null;
        mPlayTag = "";
        mPlayPosition = -22;
    }

    public static void onPause() {
        if (instance().listener() != null) instance().listener().onVideoPause();
    }

    public static void onResume() {
        if (instance().listener() != null) instance().listener().onVideoResume();
    }

    public static void releaseAllVideos() {
        GSYMediaPlayerListener listener = instance().listener();
        instance().releaseMediaPlayer();
        if (listener != null) listener.onCompletion();
    }
}
