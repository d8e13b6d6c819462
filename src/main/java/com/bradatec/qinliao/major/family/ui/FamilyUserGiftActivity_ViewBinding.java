/*
 * Butter Knife binding for FamilyUserGiftActivity: it looks up the member list and the confirm
 * button, and routes the button's clicks to onClick through a debouncing listener. unbind clears
 * the fields and detaches the listener, and it may run only once.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class FamilyUserGiftActivity_ViewBinding implements Unbinder {
    private FamilyUserGiftActivity target;

    /**
     * Kept so that unbind can detach the click listener after the activity field is nulled.
     */
    private View btnVerifyView;

    @UiThread
    public FamilyUserGiftActivity_ViewBinding(FamilyUserGiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyUserGiftActivity_ViewBinding(final FamilyUserGiftActivity target, View source) {
        this.target = target;

        View view;
        target.mRVList = Utils.findRequiredViewAsType(source, R.id.mRVList, "field 'mRVList'", RecyclerView.class);
        // Fails with an exception if the button ID is missing, and castView fails likewise if the
        // view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_verifty, "field 'btn_verifty' and method 'onClick'");
        target.btn_verifty = Utils.castView(view, R.id.btn_verifty, "field 'btn_verifty'", Button.class);
        btnVerifyView = view;
        // DebouncingOnClickListener ignores taps that follow too closely, so a fast double tap
        // does not save twice.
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
        FamilyUserGiftActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRVList = null;
        target.btn_verifty = null;

        // Detaching the listener stops a late click from calling onClick on an activity that is
        // already unbound.
        btnVerifyView.setOnClickListener(null);
        btnVerifyView = null;
    }
}
