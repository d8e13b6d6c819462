/*
 * Fills FamilyVerifyActivity's view fields from a root view and sends btn_verifty taps to its
 * onClick. unbind undoes both steps, and it may run only once.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradatec.qinliao.R;

public class FamilyVerifyActivity_ViewBinding implements Unbinder {
  private FamilyVerifyActivity target;

  private View btnVerifyView;

  @UiThread
  public FamilyVerifyActivity_ViewBinding(FamilyVerifyActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyVerifyActivity_ViewBinding(final FamilyVerifyActivity target, View source) {
    this.target = target;

    target.mRVList = Utils.findRequiredViewAsType(source, R.id.mRVList, "field 'mRVList'", RecyclerView.class);
    target.mSR = Utils.findRequiredViewAsType(source, R.id.mSR, "field 'mSR'", SmartRefreshLayout.class);
    View view;
    // Throws if the id is absent from source; the text names the field and the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_verifty, "field 'btn_verifty' and method 'onClick'");
    target.btn_verifty = Utils.castView(view, R.id.btn_verifty, "field 'btn_verifty'", Button.class);
    // Kept so unbind can detach the click listener.
    btnVerifyView = view;
    // The debouncing listener drops further clicks until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_all_verify = Utils.findRequiredViewAsType(source, R.id.cb_all_verify, "field 'cb_all_verify'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyVerifyActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVList = null;
    target.mSR = null;
    target.btn_verifty = null;
    target.cb_all_verify = null;

    // Detaching the listener stops the button from holding a reference to the activity.
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
  }
}
