/*
 * Adds a listener to a TabLayout that finds each tab's first TextView and styles it. When
 * selected, the text is bold at the given sp size and color. When unselected, it is normal weight,
 * 2 sp smaller, and uses the layout's tab text colors. The indicator is also set to follow the
 * content width.
 */
package com.bradatec.qinliao.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

/**
 * 选中的 tab 文字加粗、设置字号和颜色;下划线和文字等宽
 */
public class TablayoutText {

    public static void setTablayoutText(Context context, TabLayout tabLayout, int textSize, int colorRes) {
        // Sizes the indicator to the tab content instead of the full tab.
        tabLayout.setTabIndicatorFullWidth(false);
        // Resolved once; the listener reuses it for every selection.
        int color = ContextCompat.getColor(context, colorRes);
        // Only later selection changes trigger styling; the tab already selected when this runs is
        // not restyled here.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = findText(tab.view);
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    textView.setTextColor(color);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = findText(tab.view);
                if (textView != null) {
                    // E.g. with textSize 18, selected tabs show 18 sp and unselected ones 16 sp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 2);
                    // If the layout has no tab text colors, the text keeps the color it was given
                    // when it was last selected.
                    if (tabLayout.getTabTextColors() != null) {
                        textView.setTextColor(tabLayout.getTabTextColors());
                    }
                    textView.setTypeface(Typeface.DEFAULT);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Depth-first: returns the view itself if it is a TextView, else the first match among its
     * children in index order, else null.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findText(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
