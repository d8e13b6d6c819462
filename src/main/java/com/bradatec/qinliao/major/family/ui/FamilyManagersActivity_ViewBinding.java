/*
 * Butterknife-style binding for FamilyManagersActivity: it finds the required mRVList and
 * btn_verifty views, forwards debounced btn_verifty clicks to onClick, and on unbind clears the
 * list field and the click listener.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class FamilyManagersActivity_ViewBinding implements Unbinder {
  private FamilyManagersActivity target;

  private View btnVerifyView;

  @UiThread
  public FamilyManagersActivity_ViewBinding(FamilyManagersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyManagersActivity_ViewBinding(final FamilyManagersActivity target, View source) {
    this.target = target;

    View view;
    target.mRVList = Utils.findRequiredViewAsType(source, R.id.mRVList, "field 'mRVList'", RecyclerView.class);
    // The button is looked up only to attach its click listener; the activity keeps no field for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_verifty, "method 'onClick'");
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyManagersActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVList = null;

    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
  }
}
