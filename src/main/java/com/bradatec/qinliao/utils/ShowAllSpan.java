/*
 * Clickable span that passes clicks to the listener given when it is built, and draws its text in
 * a fixed color with no underline.
 */
package com.bradatec.qinliao.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * OverLineTextView 末尾 “全文” 的点击样式。
 */
public class ShowAllSpan extends ClickableSpan {

    private final OnAllSpanClickListener mListener;

    public ShowAllSpan(OnAllSpanClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the click does nothing.
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#5B7BFE"));
        // Turns off the underline that ClickableSpan draws by default.
        ds.setUnderlineText(false);
    }

    public interface OnAllSpanClickListener {
        void onClick(View widget);
    }
}
