/*
 * Binds FamilySettingActivity's views. It stores the member RecyclerView in mRV and attaches click
 * listeners to the two manager buttons, which forward to the activity's onClick. It keeps the
 * button views so unbind can detach those listeners and drop every reference. Each lookup is
 * required, so a missing id fails during binding.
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

public class FamilySettingActivity_ViewBinding implements Unbinder {
  private FamilySettingActivity target;

  private View llManagerTransferView;

  private View llSetManagerView;

  @UiThread
  public FamilySettingActivity_ViewBinding(FamilySettingActivity target) {
    // With no source view given, it searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilySettingActivity_ViewBinding(final FamilySettingActivity target, View source) {
    this.target = target;

    View view;
    target.mRV = Utils.findRequiredViewAsType(source, R.id.mRV, "field 'mRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_manager_transfer, "method 'onClick'");
    llManagerTransferView = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onClick, which starts
    // FamilyManagerSetActivity on each click it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_manager, "method 'onClick'");
    llSetManagerView = view;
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
    FamilySettingActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRV = null;

    // Listeners are detached before the stored views are nulled, so the buttons no longer hold a
    // reference back to the activity.
    llManagerTransferView.setOnClickListener(null);
    llManagerTransferView = null;
    llSetManagerView.setOnClickListener(null);
    llSetManagerView = null;
  }
}
