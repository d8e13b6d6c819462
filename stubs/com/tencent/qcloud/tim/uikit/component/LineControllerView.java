// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.component.LineControllerView:
// a settings row "name ... content >". The name is taken from android:contentDescription when a layout sets it.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LineControllerView extends LinearLayout {
    private final TextView mName;
    private final TextView mContent;
    private final TextView mNavArrow;

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int p = (int) (16 * getResources().getDisplayMetrics().density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(p, p / 2, p, p / 2);
        mName = new TextView(context);
        mName.setTextColor(Color.BLACK);
        if (getContentDescription() != null) {
            mName.setText(getContentDescription());
        }
        mContent = new TextView(context);
        mContent.setTextColor(Color.GRAY);
        mNavArrow = new TextView(context);
        mNavArrow.setText(" >");
        mNavArrow.setTextColor(Color.GRAY);
        mNavArrow.setVisibility(View.GONE);
        addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mContent);
        addView(mNavArrow);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public String getContent() {
        return mContent.getText().toString();
    }

    /** 是否显示右侧箭头（可跳转） */
    public void setCanNav(boolean canNav) {
        mNavArrow.setVisibility(canNav ? View.VISIBLE : View.GONE);
    }
}
