/*
 * Prize wheel made of two children: a WheelView that draws the ring image, the coloured sectors
 * and the prize icons from the current Builder, and a pointer image centred on top of it. Spinning
 * rotates only the WheelView, through a ValueAnimator whose every frame goes to setRotation, so
 * the pointer stays still. startRotate works out a clockwise angle that ends on the requested
 * sector after mMinTimes full turns. RotateListener hears rotateBefore, each frame, and rotateEnd
 * unless the spin was cut short. mAngle carries the wheel's angle from one spin to the next.
 */
package com.bradatec.qinliao.utils.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖转盘：按 Builder 给的颜色和奖品图画出 mTypeNum 个扇区（第 0 个在正上方，顺时针排列），
 * 中间是指针图。startRotate(pos, time) 顺时针转 mMinTimes 圈后停在 pos 对应的扇区：
 * 转过 (pos - 1) 个扇区，停在指针下的是第 (mTypeNum - pos + 1) % mTypeNum 个扇区，结束回调 rotateEnd。
 */
public class WheelSurfView extends RelativeLayout {

    private final WheelView mWheel;
    private final ImageView mGoImg;
    private Builder mConfig = new Builder();
    private RotateListener mRotateListener;
    /**
     * Latest spin; kept so a new spin or StopRote can cancel it.
     */
    private ValueAnimator mAnimator;
    /**
     * Wheel rotation in degrees, clockwise. It grows past 360 during a spin and is brought back
     * into 0..360 when the spin ends.
     */
    private float mAngle;
    /**
     * True while a spin ends through cancellation, for which rotateEnd is skipped.
     */
    private boolean mStopped;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWheel = new WheelView(context);
        addView(mWheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGoImg = new ImageView(context);
        mGoImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mGoImg, lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // A height size of 0 falls back to the width. Example: 720 wide and 900 high gives 720, so
        // the pointer is 240 px square.
        int size = h > 0 ? Math.min(w, h) : w;
        //指针图占转盘的三分之一
        LayoutParams lp = (LayoutParams) mGoImg.getLayoutParams();
        // Set before super.onMeasure, so this same pass already measures the pointer at the new
        // size.
        lp.width = size / 3;
        lp.height = size / 3;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setConfig(Builder builder) {
        // null restores the defaults, whose sector count of 0 draws no sectors and makes
        // startRotate do nothing.
        mConfig = builder == null ? new Builder() : builder;
        if (!TextUtils.isEmpty(mConfig.mGoImgRes)) {
            Glide.with(getContext()).load(mConfig.mGoImgRes).into(mGoImg);
        }
        // The builder is kept by reference, so setters called on it later show on the next redraw.
        mWheel.invalidate();
    }

    public void setRotateListener(RotateListener rotateListener) {
        mRotateListener = rotateListener;
    }

    /**
     * @param pos      目标位置（从 1 开始，见类说明）
     * @param turnTime 转动时长（毫秒）
     */
    public void startRotate(final int pos, long turnTime) {
        int num = mConfig.mTypeNum;
        // With no sectors there is no sector size to aim at.
        if (num <= 0) {
            return;
        }
        if (mAnimator != null && mAnimator.isRunning()) {
            // ValueAnimator also sends the end callback on cancel; with mStopped set, that
            // callback of the old spin skips rotateEnd.
            mStopped = true;
            mAnimator.cancel();
        }
        float sector = 360f / num;
        // Clockwise angle that turns the wheel by pos - 1 sectors, so pos 1 is 0°. The % 360 keeps
        // a pos above mTypeNum within one turn.
        float target = ((pos - 1) * sector) % 360;
        float current = mAngle % 360;
        // Adds the full turns to the forward gap from the current angle, and the gap is folded
        // into 0..360 even when the subtraction is negative. Example: with 6 sectors, pos 3,
        // mAngle 50 and 3 turns, the target is 120, the gap is 70 and delta is 1150, so the spin
        // runs from 50 to 1200 and ends at 120.
        float delta = mConfig.mMinTimes * 360 + ((target - current) % 360 + 360) % 360;
        if (mRotateListener != null) {
            mRotateListener.rotateBefore(mGoImg);
        }
        // Cleared only after the cancel above has delivered its end callback, so this spin can
        // report its own end.
        mStopped = false;
        mAnimator = ValueAnimator.ofFloat(mAngle, mAngle + delta);
        // ValueAnimator rejects a negative duration, so the duration is raised to 0.
        mAnimator.setDuration(Math.max(turnTime, 0));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (float) animation.getAnimatedValue();
                mWheel.setRotation(mAngle);
                if (mRotateListener != null) {
                    mRotateListener.rotating(animation);
                }
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Keeps the stored angle small between spins; 1200 becomes 120, which shows the
                // same position.
                mAngle = mAngle % 360;
                mWheel.setRotation(mAngle);
                //StopRote 停下的不回调
                if (!mStopped && mRotateListener != null) {
                    // des is always empty here, and pos is passed back as given.
                    mRotateListener.rotateEnd(pos, "");
                }
            }
        });
        mAnimator.start();
    }

    /**
     * 立即停止转动，不回调 rotateEnd。
     */
    public void StopRote() {
        mStopped = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    /**
     * 第 i 张图顺时针旋转 i * 360 / size 度，使每个扇区的奖品图朝外。
     */
    public static List<Bitmap> rotateBitmaps(List<Bitmap> source) {
        List<Bitmap> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        // An empty list gives an empty result without dividing by zero; a null list also gives an
        // empty list.
        float sector = source.isEmpty() ? 0 : 360f / source.size();
        for (int i = 0; i < source.size(); i++) {
            Bitmap bitmap = source.get(i);
            // Index 0 and null entries are passed through as they are. The others become new
            // bitmaps made by createBitmap with filtering. Example: with 4 icons, index 2 turns
            // 180°.
            if (bitmap == null || i == 0) {
                result.add(bitmap);
                continue;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(i * sector);
            result.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
        return result;
    }

    /**
     * 转盘参数。
     */
    public static class Builder {
        /**
         * Sector colours, reused in order when there are fewer colours than sectors.
         */
        private Integer[] mColors;
        /**
         * Prize icons by sector index. Entries past mTypeNum are not drawn, and null entries are
         * skipped.
         */
        private List<Bitmap> mIcons;
        /**
         * Ring image stretched over the wheel's square; when it is set, the sectors shrink to 85%
         * of the radius.
         */
        private Bitmap mHuanImgRes;
        /**
         * Pointer image source, loaded with Glide by setConfig.
         */
        private String mGoImgRes;
        private int mType = 1;
        /**
         * Full turns added to every spin before it reaches the target.
         */
        private int mMinTimes = 3;
        private int mTextSize = 14;
        private int mTextColor = Color.BLACK;
        private int mVarTime = 75;
        /**
         * Number of sectors; 0 draws no sectors and makes startRotate do nothing.
         */
        private int mTypeNum = 0;

        public Builder setmColors(Integer[] colors) {
            mColors = colors;
            return this;
        }

        public Builder setmIcons(List<Bitmap> icons) {
            mIcons = icons;
            return this;
        }

        public Builder setmHuanImgRes(Bitmap huanImgRes) {
            mHuanImgRes = huanImgRes;
            return this;
        }

        public Builder setmGoImgRes(String goImgRes) {
            mGoImgRes = goImgRes;
            return this;
        }

        public Builder setmType(int type) {
            mType = type;
            return this;
        }

        public Builder setmMinTimes(int minTimes) {
            mMinTimes = minTimes;
            return this;
        }

        public Builder setmTextSize(int textSize) {
            mTextSize = textSize;
            return this;
        }

        public Builder setmTextColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        public Builder setmVarTime(int varTime) {
            mVarTime = varTime;
            return this;
        }

        public Builder setmTypeNum(int typeNum) {
            mTypeNum = typeNum;
            return this;
        }

        /**
         * Returns the same instance; the setters change it in place.
         */
        public Builder build() {
            return this;
        }
    }

    /**
     * 转动的盘面：外圈图 + 扇区 + 奖品图。
     */
    private class WheelView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();

        WheelView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Uses the square of the shorter side, centred, so a non-square view still gets a
            // round wheel.
            float size = Math.min(getWidth(), getHeight());
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = size / 2f;
            if (mConfig.mHuanImgRes != null) {
                mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
                // Drawn first, so the sectors cover its middle.
                canvas.drawBitmap(mConfig.mHuanImgRes, null, mRect, mPaint);
            }
            int num = mConfig.mTypeNum;
            if (num <= 0) {
                return;
            }
            //扇区画在外圈图里面
            float inner = mConfig.mHuanImgRes != null ? radius * 0.85f : radius;
            float sector = 360f / num;
            mRect.set(cx - inner, cy - inner, cx + inner, cy + inner);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < num; i++) {
                if (mConfig.mColors != null && mConfig.mColors.length > 0) {
                    // Colours repeat by index: with 3 colours and 8 sectors, sector 5 takes colour
                    // 2.
                    mPaint.setColor(mConfig.mColors[i % mConfig.mColors.length]);
                } else {
                    // Without colours, the sectors alternate between two fixed colours.
                    mPaint.setColor(i % 2 == 0 ? Color.parseColor("#de59ff") : Color.parseColor("#9d00b9"));
                }
                // The start angle puts the centre of sector i at -90 + i × sector, which is the
                // top for sector 0 and goes clockwise. With 6 sectors, sector 0 spans -120° to
                // -60°.
                canvas.drawArc(mRect, -90 - sector / 2 + i * sector, sector, true, mPaint);
            }
            if (mConfig.mIcons == null) {
                return;
            }
            // The icon's longer side is 40% of the sector radius, and its centre sits at 60% of
            // that radius on the sector's centre line. Example: a radius of 300 gives a 120 px
            // icon centred 180 px out.
            float iconSize = inner * 0.4f;
            for (int i = 0; i < num && i < mConfig.mIcons.size(); i++) {
                Bitmap icon = mConfig.mIcons.get(i);
                if (icon == null) {
                    continue;
                }
                double rad = Math.toRadians(-90 + i * sector);
                float x = cx + (float) (Math.cos(rad) * inner * 0.6f);
                float y = cy + (float) (Math.sin(rad) * inner * 0.6f);
                // Keeps the aspect ratio: a 200×100 icon with iconSize 120 is drawn 120×60.
                float scale = iconSize / Math.max(icon.getWidth(), icon.getHeight());
                float hw = icon.getWidth() * scale / 2f;
                float hh = icon.getHeight() * scale / 2f;
                canvas.drawBitmap(icon, null, new RectF(x - hw, y - hh, x + hw, y + hh), null);
            }
        }
    }
}
