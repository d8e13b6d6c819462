/*
 * Binds AccountCancellationActivity's views from a root view. It fills the two title and bottom
 * text fields, and it sends taps on the back icon and on the apply button to the activity's single
 * onClick. The clicked views are kept so that unbind can detach their listeners and clear every
 * reference.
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

public class AccountCancellationActivity_ViewBinding implements Unbinder {
  private AccountCancellationActivity target;

  private View ivBackToolbarView;

  private View mBtnApplyView;

  @UiThread
  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancellationActivity_ViewBinding(final AccountCancellationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.mTv_title_toolbar, "field 'mTv_title_toolbar'", TextView.class);
    target.mTVBtm = Utils.findRequiredViewAsType(source, R.id.mTVBtm, "field 'mTVBtm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onClick'");
    ivBackToolbarView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on a later
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnApply, "method 'onClick'");
    mBtnApplyView = view;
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
    AccountCancellationActivity target = this.target;
    // A second unbind fails here with a clear message instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title_toolbar = null;
    target.mTVBtm = null;

    // The listeners are removed because each anonymous listener holds the activity through target.
    ivBackToolbarView.setOnClickListener(null);
    ivBackToolbarView = null;
    mBtnApplyView.setOnClickListener(null);
    mBtnApplyView = null;
  }
}
