/*
 * A TextView subclass whose four constructors each run the same empty init, so it draws and
 * behaves like a plain TextView.
 */
package com.bradatec.qinliao.major.publicwidget.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class GiftCountTextView extends TextView {


    public GiftCountTextView(Context context) {
        super(context);
        init();
    }

    public GiftCountTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftCountTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * TextView's four-argument constructor exists only from API level 21.
     */
    public GiftCountTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Called from every constructor, so setup placed here applies however the view is created.
     */
    private void init() {

    }

}
