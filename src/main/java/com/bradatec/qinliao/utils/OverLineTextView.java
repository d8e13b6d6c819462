/*
 * Shows a plain string and, once the view has a width, lays it out with StaticLayout at the view's
 * padded width. If the text takes more lines than the limit, it is cut inside the last allowed
 * line so that "..." and a clickable "全文" fit after it. setMyText stores the string in mText and
 * sets it uncut first. It then runs applyLimit at once, or after layout via post. A click on "全文"
 * goes to whatever listener is set when the click happens.
 */
package com.bradatec.qinliao.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 超过 mMaxShowLines 行时截断，末尾显示可点击的 “...全文”。
 */
public class OverLineTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String SHOW_ALL = "全文";

    /**
     * Integer.MAX_VALUE means no limit: the line count check in applyLimit then always passes and
     * the full text is shown.
     */
    private int mMaxShowLines = Integer.MAX_VALUE;
    /**
     * Kept uncut so that applyLimit always measures and slices the full string, never an already
     * shortened one.
     */
    private String mText = "";
    private ShowAllSpan.OnAllSpanClickListener mAllSpanClickListener;

    public OverLineTextView(Context context) {
        super(context);
    }

    public OverLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect only on the next setMyText call; nothing re-lays out the current text here.
     */
    public void setMaxShowLines(int maxShowLines) {
        mMaxShowLines = maxShowLines;
    }

    public void setOnAllSpanClickListener(ShowAllSpan.OnAllSpanClickListener listener) {
        mAllSpanClickListener = listener;
    }

    public void setMyText(String text) {
        // Null becomes empty, for which applyLimit returns early and leaves this empty text in
        // place.
        mText = text == null ? "" : text;
        setText(mText);
        // getWidth() is 0 before the first layout pass, so there would be nothing to measure the
        // cut against.
        if (getWidth() > 0) {
            applyLimit();
        } else {
            // 还没有宽度时等布局完成再截断
            post(new Runnable() {
                @Override
                public void run() {
                    applyLimit();
                }
            });
        }
    }

    private void applyLimit() {
        // Content width. The StaticLayout must wrap exactly as the TextView does, or the cut would
        // land on a different line.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || TextUtils.isEmpty(mText)) {
            return;
        }
        // Uses the view's own paint and line spacing so line breaks match what the view itself
        // would draw.
        StaticLayout layout = new StaticLayout(mText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= mMaxShowLines) {
            setText(mText);
            return;
        }
        String tail = ELLIPSIS + SHOW_ALL;
        // Index just past the last allowed line; e.g. with a limit of 3 this is the end of line
        // index 2, and the loop below walks it back toward that line's start.
        int end = layout.getLineEnd(mMaxShowLines - 1);
        float tailWidth = getPaint().measureText(tail);
        int lineStart = layout.getLineStart(mMaxShowLines - 1);
        // 最后一行留出 “...全文” 的宽度
        while (end > lineStart && getPaint().measureText(mText, lineStart, end) + tailWidth > width) {
            end--;
        }
        String shown = mText.substring(0, end);
        // A trailing newline would push the tail onto its own line, so it is removed.
        if (shown.endsWith("\n")) {
            shown = shown.substring(0, shown.length() - 1);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(shown).append(ELLIPSIS);
        // Start of "全文", so the span covers only that word and not the ellipsis.
        int start = builder.length();
        builder.append(SHOW_ALL);
        // 点击时再取监听器，setOnAllSpanClickListener 可以在 setMyText 之后调用
        builder.setSpan(new ShowAllSpan(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View widget) {
                if (mAllSpanClickListener != null) {
                    mAllSpanClickListener.onClick(widget);
                }
            }
        }), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan gets no touches; the transparent highlight
        // hides the pressed background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setText(builder);
    }
}
