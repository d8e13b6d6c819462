/*
 * Binds the matching screen's title, two image views and exit button into JoinMatchingActivity and
 * sends exit taps to its onClick. The views are found under a root view, and unbind clears them
 * and detaches the listener, at most once.
 */
package com.bradatec.qinliao.major.home.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;

public class JoinMatchingActivity_ViewBinding implements Unbinder {
  private JoinMatchingActivity target;

  private View view2131297259;

  @UiThread
  public JoinMatchingActivity_ViewBinding(JoinMatchingActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinMatchingActivity_ViewBinding(final JoinMatchingActivity target, View source) {
    this.target = target;

    View view;
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.mTVTitle, "field 'mTVTitle'", TextView.class);
    target.mSD = Utils.findRequiredViewAsType(source, R.id.mSD, "field 'mSD'", SimpleDraweeView.class);
    target.mSDD = Utils.findRequiredViewAsType(source, R.id.mSDD, "field 'mSDD'", SimpleDraweeView.class);
    // The exit button is bound only for its click, so it gets no field in the activity.
    view = Utils.findRequiredView(source, R.id.mTVExitMatch, "method 'onClick'");
    view2131297259 = view;
    // The debounced listener filters rapid repeated taps before calling the activity's onClick.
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
    JoinMatchingActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTitle = null;
    target.mSD = null;
    target.mSDD = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
  }
}
