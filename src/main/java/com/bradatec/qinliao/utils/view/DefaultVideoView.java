/*
 * Video player for a detail page that reports whether its control widgets are showing. Each
 * base-class UI change that brings the controls up (normal, playing, paused, complete) calls the
 * listener with true after the base has drawn it, and hideAllWidget calls it with false, so the
 * page can keep its own text in step. start() gives one call that resumes, starts or does nothing,
 * depending on the current state.
 */
package com.bradatec.qinliao.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频详情页播放器：控制栏显示 / 隐藏时通知 onViewVisibleListener，页面跟着显示 / 隐藏自己的文字。
 */
public class DefaultVideoView extends StandardGSYVideoPlayer {

    private onViewVisibleListener mViewVisibleListener;

    public DefaultVideoView(Context context) {
        super(context);
    }

    public DefaultVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DefaultVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewVisibleListener(onViewVisibleListener listener) {
        mViewVisibleListener = listener;
    }

    /**
     * 开始播放（暂停中则继续）。
     */
    public void start() {
        // Paused resumes in place. Playing or preparing does nothing, so a repeated call can't
        // restart the video. Any other state starts playback from scratch.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    /**
     * Having no listener is allowed; the UI change then happens without a report.
     */
    private void notifyVisible(boolean visible) {
        if (mViewVisibleListener != null) {
            mViewVisibleListener.OnVisible(visible);
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        notifyVisible(true);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        notifyVisible(true);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        notifyVisible(true);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        notifyVisible(true);
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        notifyVisible(false);
    }

    public interface onViewVisibleListener {
        void OnVisible(boolean isVisible);
    }
}
