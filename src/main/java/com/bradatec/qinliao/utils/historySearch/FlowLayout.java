/*
 * Places children left to right and starts a new line when the next child's width plus margins
 * does not fit. onMeasure and onLayout run the same wrapping rule on their own. When the limit is
 * on, only mLimitLineCount lines count toward the height, and the children after them are laid out
 * as empty rectangles. mIsOverFlow is set during measure, so it holds only after a measure pass.
 */
package com.bradatec.qinliao.utils.historySearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，放不下就换行。
 * 限制行数时（isLimit）只显示前 mLimitLineCount 行，超出的部分 isOverFlow() 为 true。
 */
public class FlowLayout extends ViewGroup {

    private boolean mIsLimit = true;
    /**
     * Fixed at 3 lines; only the on/off switch for the limit can be changed from outside.
     */
    private int mLimitLineCount = 3;
    private boolean mIsOverFlow;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isOverFlow() {
        return mIsOverFlow;
    }

    public boolean isLimit() {
        return mIsLimit;
    }

    /**
     * A change of the limit requests a layout, because it changes both the height and
     * isOverFlow().
     */
    public void setLimit(boolean limit) {
        if (mIsLimit != limit) {
            mIsLimit = limit;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width there is no wrap limit, so every child goes on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        int lines = 0;
        mIsOverFlow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full parent spec with nothing marked as used, so
            // a single child may be as wide as the whole layout.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || lineWidth + cw > maxLineWidth) {
                //换行
                if (mIsLimit && lines >= mLimitLineCount) {
                    mIsOverFlow = true;
                    break;
                }
                // This adds the height of the line just finished; for the first child lineHeight
                // is still 0.
                height += lineHeight;
                lines++;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += cw;
                lineHeight = Math.max(lineHeight, ch);
            }
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last open line's height is added here, since the loop adds a line's height only when
        // the next line begins.
        height += lineHeight;
        // EXACTLY takes the given width. Otherwise the width is the widest line plus padding,
        // capped at the spec size for AT_MOST.
        int w = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            w = Math.min(w, widthSize);
        }
        setMeasuredDimension(w, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This uses the same wrap test as onMeasure, moved by the left padding: left + cw >
        // maxRight is the same as lineWidth + cw > width minus both paddings.
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int lines = 0;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || left + cw > maxRight) {
                if (mIsLimit && lines >= mLimitLineCount) {
                    // Once set, hidden stays true, so every later child is hidden too, even one
                    // small enough to fit on an earlier line.
                    hidden = true;
                }
                if (lines > 0) {
                    top += lineHeight;
                }
                lines++;
                left = getPaddingLeft();
                lineHeight = 0;
            }
            if (hidden) {
                //超出限制行数的不显示
                child.layout(0, 0, 0, 0);
                continue;
            }
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            left += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Every constructor here gives MarginLayoutParams, because onMeasure and onLayout cast
        // each child's params to that type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // If this returns false, ViewGroup.addView converts the params through
        // generateLayoutParams(LayoutParams), so every child ends up with margins.
        return p instanceof MarginLayoutParams;
    }
}
