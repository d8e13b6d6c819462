/*
 * Clips image drawing to a rounded rectangle with a fixed 6 dp radius, and the mode picks which
 * corners are rounded. onDraw rebuilds the path every frame from the current size and mode. It
 * clips the canvas, draws the image, then restores the canvas.
 */
package com.bradatec.qinliao.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片，setRoundMode 选择哪几个角是圆的。
 */
public class RoundImgView extends AppCompatImageView {

    public static final int MODE_NONE = 0;
    public static final int MODE_ALL = 1;
    public static final int MODE_LEFT = 2;
    public static final int MODE_TOP = 3;
    public static final int MODE_RIGHT = 4;
    public static final int MODE_BOTTOM = 5;

    /**
     * Defaults to all corners. MODE_ALL and any value other than the named modes reach the switch
     * default, which also rounds all four.
     */
    private int mRoundMode = MODE_ALL;
    private final float mRadius;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImgView(Context context) {
        this(context, null);
    }

    public RoundImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 6 dp in pixels, e.g. density 3 gives 18 px.
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setRoundMode(int roundMode) {
        mRoundMode = roundMode;
        // Redraw so the new corners show without waiting for another change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRoundMode == MODE_NONE) {
            super.onDraw(canvas);
            return;
        }
        float r = mRadius;
        float lt = 0, rt = 0, rb = 0, lb = 0;
        switch (mRoundMode) {
            case MODE_LEFT:
                lt = lb = r;
                break;
            case MODE_TOP:
                lt = rt = r;
                break;
            case MODE_RIGHT:
                rt = rb = r;
                break;
            case MODE_BOTTOM:
                lb = rb = r;
                break;
            default:
                lt = rt = rb = lb = r;
                break;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
        // bottom-left.
        mPath.addRoundRect(mRect, new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        // Saving and restoring to this count keeps the clip from reaching later drawing on the
        // same canvas.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
