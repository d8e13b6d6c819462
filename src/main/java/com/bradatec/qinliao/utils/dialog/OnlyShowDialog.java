/*
 * Shows a block of read-only text in a card dialog, with a confirm label underneath. The text
 * scrolls inside the card while the confirm label stays in view, and both that label and a tap
 * outside the window close the dialog.
 */
package com.bradatec.qinliao.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 只读文字展示框（家族公告全文），点 “知道了” 或空白处关闭。
 */
public class OnlyShowDialog extends CardDialog {

    private final String mText;

    /**
     * Turning on cancel-on-touch-outside lets a tap on the area around the card close the dialog,
     * just as the confirm label does.
     */
    public OnlyShowDialog(Context context, String text) {
        super(context);
        mText = text;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = card(20, 12);

        ScrollView scroll = new ScrollView(context);
        TextView text = new TextView(context);
        text.setText(mText);
        text.setTextSize(15);
        text.setTextColor(Color.BLACK);
        scroll.addView(text);
        // A height of 0 with weight 1 gives the scroll view all the height the confirm label
        // leaves, so long text scrolls and never pushes the label off the card.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView ok = new TextView(context);
        ok.setText("知道了");
        ok.setTextSize(16);
        ok.setTextColor(Color.parseColor("#5B7BFE"));
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, (int) (12 * d), 0, 0);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The label is added after the scroll view, so it sits at the bottom of the card.
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        showCard(root, 300, (int) (360 * d));
    }
}
