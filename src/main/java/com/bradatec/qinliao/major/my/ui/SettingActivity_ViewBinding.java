/*
 * Binds mRlLoginOut to its view and attaches a debounced click listener that calls target.onClick
 * for each of the four settings rows. It keeps all four view references so unbind() can detach the
 * listeners and null the field.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View mRlLoginOutView;

  private View mAccountSecurityView;

  private View mRLYouthModelView;

  private View mRLAboutWeView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the activity window's decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The logout row is both a field and a click source; the other three rows only get listeners.
    view = Utils.findRequiredView(source, R.id.mRlLoginOut, "field 'mRlLoginOut' and method 'onClick'");
    target.mRlLoginOut = Utils.castView(view, R.id.mRlLoginOut, "field 'mRlLoginOut'", RelativeLayout.class);
    mRlLoginOutView = view;
    // The debounced wrapper drops quick repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAccountSecurity, "method 'onClick'");
    mAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRLYouthModel, "method 'onClick'");
    mRLYouthModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRLAboutWe, "method 'onClick'");
    mRLAboutWeView = view;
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
    SettingActivity target = this.target;
    // target is cleared first, so calling unbind() twice throws instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlLoginOut = null;

    // Each stored view has its listener removed and its reference dropped, which releases the
    // activity.
    mRlLoginOutView.setOnClickListener(null);
    mRlLoginOutView = null;
    mAccountSecurityView.setOnClickListener(null);
    mAccountSecurityView = null;
    mRLYouthModelView.setOnClickListener(null);
    mRLYouthModelView = null;
    mRLAboutWeView.setOnClickListener(null);
    mRLAboutWeView = null;
  }
}
