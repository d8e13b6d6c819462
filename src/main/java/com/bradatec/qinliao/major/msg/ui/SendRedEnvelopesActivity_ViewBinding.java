/*
 * Binds SendRedEnvelopesActivity's two input fields and two labels to their layout views, and
 * routes clicks from four views to the activity's single onClick, which tells them apart by the
 * clicked view. The constructors do every lookup up front. unbind must run at most once. It
 * detaches every listener and field so the destroyed activity's views can be released.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class SendRedEnvelopesActivity_ViewBinding implements Unbinder {
    private SendRedEnvelopesActivity target;

    /**
     * Each clickable view is kept only so unbind can remove its listener later.
     */
    private View view7f090256;
    private View view7f0900d3;
    private View view7f090238;
    private View view7f0900b9;

    @UiThread
    public SendRedEnvelopesActivity_ViewBinding(SendRedEnvelopesActivity target) {
        // Uses the window's decor view as the search root, so the ids are looked up across the
        // whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendRedEnvelopesActivity_ViewBinding(final SendRedEnvelopesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, and names the field from the description string. A bad layout
        // therefore fails here at construction rather than later through a null field.
        target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
        target.tv_blessing = Utils.findRequiredViewAsType(source, R.id.tv_blessing, "field 'tv_blessing'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_huan, "method 'onClick'");
        view7f090256 = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
        // dispatching, so quick repeat taps do not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
        view7f0900d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_toolbarSend, "method 'onClick'");
        view7f090238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_recharge, "method 'onClick'");
        view7f0900b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendRedEnvelopesActivity target = this.target;
        // A second unbind fails fast here instead of dereferencing the views already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_number = null;
        target.et_money = null;
        target.tv_blessing = null;
        target.tv_money = null;

        // The listener is removed before the reference is dropped. The anonymous listeners hold
        // the activity, so leaving them attached would keep it reachable through the view.
        view7f090256.setOnClickListener(null);
        view7f090256 = null;
        view7f0900d3.setOnClickListener(null);
        view7f0900d3 = null;
        view7f090238.setOnClickListener(null);
        view7f090238 = null;
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
    }
}
