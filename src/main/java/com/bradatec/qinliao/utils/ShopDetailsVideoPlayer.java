/*
 * GSY standard player whose start method resumes a paused video, starts playback from any other
 * idle state, and does nothing while playing or preparing.
 */
package com.bradatec.qinliao.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 动态详情轮播里的视频播放器。
 */
public class ShopDetailsVideoPlayer extends StandardGSYVideoPlayer {

    public ShopDetailsVideoPlayer(Context context) {
        super(context);
    }

    public ShopDetailsVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ShopDetailsVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始播放（暂停中则继续）。
     */
    public void start() {
        // Paused goes through resume instead of startPlayLogic. The playing and preparing states
        // match neither branch, so repeated calls while busy change nothing.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }
}
