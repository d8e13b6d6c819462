/*
 * Builds a PopupWindow from a layout resource through a fluent Builder. Width and height default
 * to wrap-content, touching outside is on and the animation is left to the platform unless set.
 * create() inflates the layout, applies these settings and measures the content at once.
 */
package com.bradatec.qinliao.utils.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 通用 PopupWindow，用 Builder 设置布局、宽高、动画和点外部关闭。
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * The true argument makes the window focusable, so it takes key and touch input while it is
     * shown.
     */
    private CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutRes;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * The value -1 means that no animation style was chosen, and create() then leaves the
         * window's own default in place.
         */
        private int mAnimationStyle = -1;
        private boolean mOutsideTouchable = true;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * This must be called before create(), because create() inflates whatever resource id is
         * stored here.
         */
        public Builder setView(int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            // With a null parent the root element's layout_* attributes from the XML are not
            // applied; the window size comes from mWidth and mHeight instead.
            View view = LayoutInflater.from(mContext).inflate(mLayoutRes, null);
            CommonPopupWindow window = new CommonPopupWindow(view, mWidth, mHeight);
            // A transparent background gives the window a drawable to draw without painting
            // anything, so touches outside the content can dismiss it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(mOutsideTouchable);
            if (mAnimationStyle != -1) {
                window.setAnimationStyle(mAnimationStyle);
            }
            //先测量一次，调用方创建后就读取宽高
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return window;
        }
    }
}
