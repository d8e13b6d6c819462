/*
 * Wires the about screen's text field and both clickable rows to AboutAsActivity. The one-argument
 * constructor uses the window's decor view as the search root. The two-argument constructor finds
 * each view, fails if one is missing, and routes clicks on both rows to the single onClick through
 * a debouncing listener. The two View fields keep the rows so that unbind can detach their
 * listeners.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class AboutAsActivity_ViewBinding implements Unbinder {
    private AboutAsActivity target;

    private View view7f09037c;

    private View view7f090374;

    @UiThread
    public AboutAsActivity_ViewBinding(AboutAsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutAsActivity_ViewBinding(final AboutAsActivity target, View source) {
        this.target = target;

        View view;
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        // Both rows share target.onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.mRLUserAgreement, "method 'onClick'");
        view7f09037c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRLPrivacyAgreement, "method 'onClick'");
        view7f090374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutAsActivity target = this.target;
        // Because target is nulled before the fields are cleared, a repeated unbind throws instead
        // of touching views that are already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCode = null;

        view7f09037c.setOnClickListener(null);
        view7f09037c = null;
        view7f090374.setOnClickListener(null);
        view7f090374 = null;
    }
}
