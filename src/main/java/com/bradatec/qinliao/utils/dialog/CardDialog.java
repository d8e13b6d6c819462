/*
 * Base class for centered white card dialogs. The constructor removes the title bar, card() builds
 * a padded vertical root with rounded corners, and showCard() installs that root and sizes the
 * window. Subclasses call card first and showCard last from onCreate, converting dp with the
 * density field d.
 */
package com.bradatec.qinliao.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * 无标题栏的白色圆角卡片对话框：子类在 onCreate 中用 card() 建根布局，填好后交给 showCard(root, ...)。
 */
abstract class CardDialog extends Dialog {

    /**
     * Screen density used to turn dp into pixels; for example, 20 dp at density 3 is 60 px, and
     * the int casts truncate.
     */
    protected final float d;

    CardDialog(Context context) {
        super(context);
        d = context.getResources().getDisplayMetrics().density;
        // Title removal must happen before any content is set, so it runs here, ahead of any
        // subclass onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** 竖直的圆角白底根布局，左右 20dp，上下边距按 dp 给出。 */
    protected LinearLayout card(int topDp, int bottomDp) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding((int) (20 * d), (int) (topDp * d), (int) (20 * d), (int) (bottomDp * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * d);
        root.setBackground(bg);
        return root;
    }

    /** 设为内容并居中显示，宽 widthDp，高为像素值或 WRAP_CONTENT。 */
    protected void showCard(LinearLayout root, int widthDp, int height) {
        setContentView(root);
        Window window = getWindow();
        // The window's own background is made transparent so that only the rounded card drawable
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is converted from dp (280 dp at density 2 is 560 px); the height is used as
        // given.
        window.setLayout((int) (widthDp * d), height);
        window.setGravity(Gravity.CENTER);
    }
}
