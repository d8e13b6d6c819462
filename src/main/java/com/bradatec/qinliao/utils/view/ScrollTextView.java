/*
 * Single-line text that cycles through a list of lines. setList shows the first line without
 * animation, and startScroll schedules mNext. mNext advances the index, slides the new line in
 * from below and reschedules itself every INTERVAL ms until stopScroll or detaching removes it.
 */
package com.bradatec.qinliao.utils.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行滚动公告：每隔 INTERVAL 毫秒从下往上换到下一条，循环播放。
 */
public class ScrollTextView extends AppCompatTextView {

    private static final long INTERVAL = 3000;

    private final List<String> mList = new ArrayList<>();
    private int mIndex;
    private boolean mScrolling;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once scrolling is off or the list has become empty.
            if (!mScrolling || mList.isEmpty()) {
                return;
            }
            // Wraps around: with 3 lines, index 2 goes back to 0.
            mIndex = (mIndex + 1) % mList.size();
            showCurrent(true);
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
        init();
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setList(List<String> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mIndex = 0;
        showCurrent(false);
    }

    public void startScroll() {
        // Clears any pending step first, so repeated calls keep one chain instead of several
        // running in parallel.
        stopScroll();
        mScrolling = true;
        // With one line or none there is nothing to cycle to, so no step is scheduled.
        if (mList.size() > 1) {
            postDelayed(mNext, INTERVAL);
        }
    }

    public void stopScroll() {
        mScrolling = false;
        removeCallbacks(mNext);
    }

    private void showCurrent(boolean animate) {
        setText(mList.isEmpty() ? "" : mList.get(mIndex));
        if (animate) {
            // Starts one view height below and moves up into place in 300 ms.
            TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
            in.setDuration(300);
            startAnimation(in);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending step is dropped; mScrolling is left as it was, so cycling resumes only
        // through another startScroll.
        removeCallbacks(mNext);
    }
}
