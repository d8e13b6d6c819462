/*
 * Adds no behaviour of its own: its three constructors pass straight through to
 * StandardGSYVideoPlayer, so it draws and plays exactly like the base player.
 */
package com.bradatec.qinliao.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 个人主页轮播里的直角视频播放器。
 */
public class RectangleVideoPlayer extends StandardGSYVideoPlayer {

    public RectangleVideoPlayer(Context context) {
        super(context);
    }

    public RectangleVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public RectangleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
