/*
 * Builds a SpannableString that styles substrings of a text, each one described by a SpanInfo. For
 * each info, the first occurrence at or after start gets a color span and, if a size is given, an
 * absolute size in dip. If the info is clickable or underlined, it also gets a StyleClickSpan,
 * which draws the color and underline and passes clicks on.
 */
package com.bradatec.qinliao.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 给一段文字里的若干子串设置颜色、字号、下划线和点击
 */
public class TextColorSizeHelper {

    public static CharSequence getTextSpan(Context context, String text, List<SpanInfo> infos, int start) {
        SpannableString spannable = new SpannableString(text);
        for (SpanInfo info : infos) {
            // Empty or null substrings are skipped, since they would match at any position.
            if (info.subText == null || info.subText.isEmpty()) {
                continue;
            }
            // Every info searches from the same start, so two infos with the same substring style
            // the same occurrence; e.g. text "a b a", subText "a", start 1 matches at index 4.
            int begin = text.indexOf(info.subText, start);
            if (begin < 0) {
                continue;
            }
            int end = begin + info.subText.length();
            spannable.setSpan(new ForegroundColorSpan(info.textColor), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 字号 -1 表示不变
            if (info.textSize > 0) {
                // true means the size is in dip, not pixels.
                spannable.setSpan(new AbsoluteSizeSpan(info.textSize, true), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Underline needs this span, because updateDrawState is where it is set; with
            // underline and no clickableSpan, the span draws but clicks do nothing.
            if (info.clickableSpan != null || info.underline) {
                spannable.setSpan(new StyleClickSpan(info), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private static class StyleClickSpan extends ClickableSpan {
        private final SpanInfo info;

        StyleClickSpan(SpanInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Needs both a target and the clickable flag, so a span can keep its look but not
            // fire.
            if (info.clickableSpan != null && info.clickable) {
                info.clickableSpan.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Set here because this override replaces ClickableSpan's default link color and
            // underline.
            ds.setColor(info.textColor);
            ds.setUnderlineText(info.underline);
        }
    }

    public static class SpanInfo {
        String subText;
        int textSize;
        int textColor;
        ClickableSpan clickableSpan;
        boolean underline;
        boolean clickable;

        public SpanInfo(String subText, int textSize, int textColor, ClickableSpan clickableSpan, boolean underline, boolean clickable) {
            this.subText = subText;
            this.textSize = textSize;
            this.textColor = textColor;
            this.clickableSpan = clickableSpan;
            this.underline = underline;
            this.clickable = clickable;
        }

        /**
         * Style-only info: no click target, and clickable is false.
         */
        public SpanInfo(String subText, int textSize, int textColor, boolean underline) {
            this(subText, textSize, textColor, null, underline, false);
        }
    }
}
