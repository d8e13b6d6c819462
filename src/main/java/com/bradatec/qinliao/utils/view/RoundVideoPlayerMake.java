/*
 * Rounded player whose fullscreen button can be hidden. setFull stores the choice and applies it
 * at once, and each state change applies it again after the base has set up its UI, so the choice
 * holds through play, pause and the other states. In fullscreen the button is left as the base
 * sets it.
 */
package com.bradatec.qinliao.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 动态列表里的圆角播放器：可关掉全屏按钮，getRelativeLayout 是封面所在的容器。
 */
public class RoundVideoPlayerMake extends RoundVideoPlayer {

    private boolean mFull = true;

    public RoundVideoPlayerMake(Context context) {
        super(context);
    }

    public RoundVideoPlayerMake(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public RoundVideoPlayerMake(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false：不显示全屏按钮
     */
    public void setFull(boolean full) {
        mFull = full;
        updateFullButton();
    }

    public RelativeLayout getRelativeLayout() {
        return mThumbImageViewLayout;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        updateFullButton();
    }

    private void updateFullButton() {
        // Skipped while the button field is still null and while this player is fullscreen.
        if (mFullscreenButton != null && !isIfCurrentIsFullscreen()) {
            mFullscreenButton.setVisibility(mFull ? VISIBLE : GONE);
        }
    }
}
