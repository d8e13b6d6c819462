/*
 * Binds SquareUserFragment's TabLayout and ViewPager from the fragment's inflated root view and
 * clears them on unbind. There is no decor-view constructor, so the caller must supply the root.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bradatec.qinliao.R;

public class SquareUserFragment_ViewBinding implements Unbinder {
    private SquareUserFragment target;

    @UiThread
    public SquareUserFragment_ViewBinding(SquareUserFragment target, View source) {
        this.target = target;

        target.mTlSquare = Utils.findRequiredViewAsType(source, R.id.mTlSquare, "field 'mTlSquare'", TabLayout.class);
        target.mVPSquare = Utils.findRequiredViewAsType(source, R.id.mVPSquare, "field 'mVPSquare'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareUserFragment target = this.target;
        // A second unbind throws here rather than failing on the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlSquare = null;
        target.mVPSquare = null;
    }
}
