/*
 * Draws the image through a circular clip, then strokes an optional ring on top. When the overlay
 * is off, the clip circle shrinks by the border width so the image sits inside the ring; when it
 * is on, the image fills the full circle under the ring. Each setter only stores its value and
 * calls invalidate, and all the geometry is worked out in onDraw.
 */
package com.bradatec.qinliao.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像，可带描边；borderOverlay 为 true 时描边盖在图片上，否则图片缩进描边里面。
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private int mBorderColor = Color.BLACK;
    private int mBorderWidth = 0;
    private boolean mBorderOverlay = false;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    public void setBorderOverlay(boolean borderOverlay) {
        mBorderOverlay = borderOverlay;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // Example: a 100x100 view with a 4 px border and no overlay gives radius 50 and an image
        // radius of 46.
        float imageRadius = mBorderOverlay ? radius : radius - mBorderWidth;
        mClipPath.reset();
        // The radius is clamped at 0, so a border wider than the radius leaves an empty clip
        // instead of a negative circle.
        mClipPath.addCircle(cx, cy, Math.max(imageRadius, 0), Path.Direction.CW);
        // Saving and restoring around the clip keeps the ring below from being clipped too.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so at radius 50 with a width of 4 the ring is drawn
            // at 48 and covers 46 to 50, just inside the view's edge.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
