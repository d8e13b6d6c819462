/*
 * Builds, in code, a bottom-anchored dialog with a cancel and a confirm label above a NumberPicker
 * that lists the twelve sign names. The picker value is an index into the fixed name array.
 * Confirm passes the chosen name to the handler and then closes the dialog, while cancel only
 * closes it. The whole view tree is built once in the constructor, and show() only displays it.
 */
package com.bradatec.qinliao.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 底部星座选择框，确定后回调选中的星座名。
 */
public class CustomConstellationPicker {

    public interface ResultHandler {
        void handle(String constellation);
    }

    /**
     * The order of this array sets the picker order: picker value i shows and returns
     * CONSTELLATIONS[i].
     */
    private static final String[] CONSTELLATIONS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    private final Dialog mDialog;
    private final NumberPicker mPicker;

    public CustomConstellationPicker(Context context, final ResultHandler handler) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 14dp padding turned into pixels for the two bar labels.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setPadding(pad, pad, pad, pad);
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setTextSize(16);
        sure.setGravity(Gravity.END);
        sure.setPadding(pad, pad, pad, pad);
        // Equal weights with zero width give each label half of the bar, so the confirm text,
        // aligned to the end, sits at the right edge.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        mPicker = new NumberPicker(context);
        // Blocking descendant focus stops the picker's inner text field from taking focus, so the
        // keyboard does not open and the value changes only by scrolling.
        mPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(CONSTELLATIONS.length - 1);
        // The displayed array must have exactly max - min + 1 entries, so the range is set to
        // 0..11 before the values are given.
        mPicker.setDisplayedValues(CONSTELLATIONS);
        root.addView(mPicker);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler runs before the dialog closes, and it receives the name, not the
                // index.
                handler.handle(CONSTELLATIONS[mPicker.getValue()]);
                mDialog.dismiss();
            }
        });

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // Layout and gravity are set after setContentView, making the window full-width and
        // wrap-content, pinned to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    public void show() {
        mDialog.show();
    }
}
