/*
 * Binds YouthPassWordActivity's three view fields and routes clicks on the iv_back_toolbar view to
 * its onClick, then clears all of this on unbind. The back view has no field in the activity, so
 * the only reference to it is the one kept here, which is used later to detach its listener.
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
import com.bradatec.qinliao.custom.PassWordLayout;

public class YouthPassWordActivity_ViewBinding implements Unbinder {
  private YouthPassWordActivity target;

  private View ivBackToolbarView;

  @UiThread
  public YouthPassWordActivity_ViewBinding(YouthPassWordActivity target) {
    // Searches the window's decor view, so this works only once the content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthPassWordActivity_ViewBinding(final YouthPassWordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or if the view is not of the given type.
    target.mPWlayout = Utils.findRequiredViewAsType(source, R.id.mPWlayout, "field 'mPWlayout'", PassWordLayout.class);
    target.mTVTi = Utils.findRequiredViewAsType(source, R.id.mTVTi, "field 'mTVTi'", TextView.class);
    target.mTVCon = Utils.findRequiredViewAsType(source, R.id.mTVCon, "field 'mTVCon'", TextView.class);
    // Looked up only for its click handler; the error message names the method because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onClick'");
    ivBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YouthPassWordActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPWlayout = null;
    target.mTVTi = null;
    target.mTVCon = null;

    ivBackToolbarView.setOnClickListener(null);
    ivBackToolbarView = null;
  }
}
