/*
 * A loading dialog that shows layout_pregress_display as a centred, content-sized box with white
 * "加载中..." text, and ignores taps outside it.
 */
package com.bradatec.qinliao.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatec.qinliao.R;

public class UploadDialog extends Dialog {

    private final Context mContext;

    public UploadDialog(Context context) {
        // The dialog_full2 style supplies the theme; the window size is set later, in onCreate.
        super(context, R.style.dialog_full2);
        mContext = context;
        // Only outside taps are blocked; the back key can still cancel, since setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pregress_display);
        Window window = getWindow();
        // Called after setContentView so the wrap-content size applies to the inflated layout, not
        // the theme's default size.
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TextView msg = findViewById(R.id.mText_Message);
        msg.setText("加载中...");
        msg.setTextColor(mContext.getResources().getColor(R.color.white));
    }
}
