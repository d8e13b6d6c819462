/*
 * Text block that folds long text to three lines, with a tap-to-toggle label beneath it. setText
 * shows the full text first and posts a task that checks the line count once the text has been
 * laid out. Only text over MAX_LINES gets the toggle, and applyState then sets the line limit and
 * the label from mExpanded, which each tap on the toggle flips.
 */
package com.bradatec.qinliao.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的文字：超过 MAX_LINES 行时收起，点 “展开” / “收起” 切换。
 */
public class ExpandTextView extends LinearLayout {

    private static final int MAX_LINES = 3;

    private final TextView mTvContent;
    private final TextView mTvToggle;
    private boolean mExpanded;
    /**
     * Pending line-count check for the latest text; kept so the next setText can cancel it.
     */
    private Runnable mMeasureTask;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTvContent = new TextView(context);
        mTvContent.setTextColor(Color.WHITE);
        mTvContent.setTextSize(14);
        addView(mTvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTvToggle = new TextView(context);
        mTvToggle.setTextColor(Color.parseColor("#5B7BFE"));
        mTvToggle.setTextSize(14);
        mTvToggle.setVisibility(GONE);
        mTvToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                applyState();
            }
        });
        addView(mTvToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param expandable 为 false 时总是显示全文
     */
    public void setText(String text, boolean expandable) {
        // Drops a check still pending for the previous text, which would otherwise show the toggle
        // or fold the new text by the old count.
        mTvContent.removeCallbacks(mMeasureTask);
        mMeasureTask = null;
        // Non-expandable text counts as expanded; expandable text starts folded once the check
        // finds it long.
        mExpanded = !expandable;
        // No line limit while measuring, so getLineCount reports the whole text, e.g. 5 lines
        // rather than 3.
        mTvContent.setMaxLines(Integer.MAX_VALUE);
        mTvContent.setText(text);
        mTvToggle.setVisibility(GONE);
        if (!expandable) {
            return;
        }
        mMeasureTask = new Runnable() {
            @Override
            public void run() {
                //布局后才知道行数
                if (mTvContent.getLineCount() > MAX_LINES) {
                    mTvToggle.setVisibility(VISIBLE);
                    applyState();
                }
            }
        };
        mTvContent.post(mMeasureTask);
    }

    private void applyState() {
        // Example: 5-line text, folded, shows 3 lines and 展开; a tap shows all 5 lines and 收起.
        mTvContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : MAX_LINES);
        mTvToggle.setText(mExpanded ? "收起" : "展开");
    }

    /**
     * Returns the whole text even while folded, since only the line limit changes.
     */
    public String getText() {
        return mTvContent.getText().toString();
    }
}
