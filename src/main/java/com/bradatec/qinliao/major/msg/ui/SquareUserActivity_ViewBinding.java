/*
 * Binds SquareUserActivity's fragment container and gift button by id when constructed, and clears
 * both on unbind. No listeners are attached here.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class SquareUserActivity_ViewBinding implements Unbinder {
    private SquareUserActivity target;

    @UiThread
    public SquareUserActivity_ViewBinding(SquareUserActivity target) {
        // Searches the whole window through the decor view. A missing id makes
        // findRequiredViewAsType throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SquareUserActivity_ViewBinding(SquareUserActivity target, View source) {
        this.target = target;

        target.FrameLayout = Utils.findRequiredViewAsType(source, R.id.FrameLayout, "field 'FrameLayout'", FrameLayout.class);
        target.btn_gift = Utils.findRequiredViewAsType(source, R.id.btn_gift, "field 'btn_gift'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareUserActivity target = this.target;
        // Turns a second unbind into a clear IllegalStateException instead of a
        // NullPointerException on the fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.FrameLayout = null;
        target.btn_gift = null;
    }
}
