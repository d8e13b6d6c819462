/*
 * Clips the player's drawn children to a rounded rectangle the size of the view. In fullscreen the
 * clip is skipped and drawing is left to the base class unchanged.
 */
package com.bradatec.qinliao.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 圆角视频播放器（全屏时不裁角）。
 */
public class RoundVideoPlayer extends StandardGSYVideoPlayer {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundVideoPlayer(Context context) {
        super(context);
    }

    public RoundVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public RoundVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isIfCurrentIsFullscreen()) {
            super.dispatchDraw(canvas);
            return;
        }
        // 8 dp in pixels: at density 2 the corners get a 16 px radius.
        float radius = 8 * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        // addRoundRect appends, so the path is emptied first; otherwise outlines from earlier
        // sizes would pile up.
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Restoring to the saved count keeps the clip from lasting past this view's own drawing.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
