/*
 * A card dialog with a centered message above an equal-width row of cancel and OK buttons. It
 * builds the views in onCreate but wires no clicks. onCreate runs during the first show, so the
 * buttons can be found by their ids only after that.
 */
package com.bradatec.qinliao.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatec.qinliao.R;

/**
 * 退出 / 解散家族确认框，按钮 btn_ok、btn_cancel 的点击由调用方设置。
 */
public class ExitFamilyDialog extends CardDialog {

    /**
     * Fixed at construction and shown as given.
     */
    private final String mMessage;

    public ExitFamilyDialog(Context context, String message) {
        super(context);
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 24 dp of padding on top and 16 dp at the bottom.
        LinearLayout root = card(24, 16);

        TextView message = new TextView(context);
        message.setText(mMessage);
        message.setTextSize(16);
        message.setTextColor(Color.BLACK);
        message.setGravity(Gravity.CENTER);
        // 20 dp gap between the message and the buttons.
        message.setPadding(0, 0, 0, (int) (20 * d));
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        // These ids are how callers reach the buttons to attach click handlers.
        cancel.setId(R.id.btn_cancel);
        cancel.setText("取消");
        Button ok = new Button(context);
        ok.setId(R.id.btn_ok);
        ok.setText("确定");
        // Zero width with weight 1 splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 280 dp wide, with the height following the content.
        showCard(root, 280, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
