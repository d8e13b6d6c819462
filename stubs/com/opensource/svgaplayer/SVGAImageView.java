// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAImageView: keeps the animating state and reports the end
// of each run through SVGACallback (posted); nothing is drawn frame by frame.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mLoops;
    private SVGACallback mCallback;
    private boolean mAnimating;
    private final Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            if (!mAnimating) return;
            // loops 次播放: 之间 loops-1 次 onRepeat, 最后 onFinished
            for (int i = 1; i < mLoops && mAnimating; i++) {
                if (mCallback != null) mCallback.onRepeat();
            }
            if (!mAnimating) return;
            mAnimating = false;
            if (mCallback != null) {
                mCallback.onStep(0, 1.0);
                mCallback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 0 (the default) loops forever: such a run ends only with stopAnimation(). */
    public void setLoops(int loops) {
        mLoops = loops;
    }

    public int getLoops() {
        return mLoops;
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) return;
        mHandler.removeCallbacks(mFinish);
        mAnimating = true;
        if (mLoops > 0) mHandler.post(mFinish);
    }

    public void stopAnimation() {
        mHandler.removeCallbacks(mFinish);
        mAnimating = false;
    }
}
