/*
 * ButterKnife binding for FamilyManagerActivity: it finds fl_manager and assigns it, then clears
 * it in unbind, which throws if called a second time.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class FamilyManagerActivity_ViewBinding implements Unbinder {
  private FamilyManagerActivity target;

  @UiThread
  public FamilyManagerActivity_ViewBinding(FamilyManagerActivity target) {
    // With no source given, the activity's decor view is searched, which covers the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyManagerActivity_ViewBinding(FamilyManagerActivity target, View source) {
    this.target = target;

    target.fl_manager = Utils.findRequiredViewAsType(source, R.id.fl_manager, "field 'fl_manager'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_manager = null;
  }
}
