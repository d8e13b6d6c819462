/*
 * Binds MyProfitActivity's toolbar text, two amount labels and withdraw button to views found
 * under a root view, and sends clicks on three of them to the activity's onClick. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 * unbind undoes both steps and may run only once.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class MyProfitActivity_ViewBinding implements Unbinder {
  private MyProfitActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View tvRightToolbarView;

  private View mBtnWithdrawalView;

  private View mRLBindView;

  @UiThread
  public MyProfitActivity_ViewBinding(MyProfitActivity target) {
    // Searching from the decor view covers the whole window, including the toolbar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfitActivity_ViewBinding(final MyProfitActivity target, View source) {
    this.target = target;

    View view;
    // The view is both stored in the activity field and given the click listener, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'tv_right_toolbar' and method 'onClick'");
    target.tv_right_toolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'tv_right_toolbar'", TextView.class);
    tvRightToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTVPoints = Utils.findRequiredViewAsType(source, R.id.mTVPoints, "field 'mTVPoints'", TextView.class);
    target.mTVWithdrawable = Utils.findRequiredViewAsType(source, R.id.mTVWithdrawable, "field 'mTVWithdrawable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBtnWithdrawal, "field 'mBtnWithdrawal' and method 'onClick'");
    target.mBtnWithdrawal = Utils.castView(view, R.id.mBtnWithdrawal, "field 'mBtnWithdrawal'", Button.class);
    mBtnWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity has no field for mRLBind; it is bound for its click only.
    view = Utils.findRequiredView(source, R.id.mRLBind, "method 'onClick'");
    mRLBindView = view;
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
    MyProfitActivity target = this.target;
    // A second unbind fails here instead of reaching the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right_toolbar = null;
    target.mTVPoints = null;
    target.mTVWithdrawable = null;
    target.mBtnWithdrawal = null;

    // Each listener holds the activity, so removing them keeps clicks from reaching it once
    // unbound.
    tvRightToolbarView.setOnClickListener(null);
    tvRightToolbarView = null;
    mBtnWithdrawalView.setOnClickListener(null);
    mBtnWithdrawalView = null;
    mRLBindView.setOnClickListener(null);
    mRLBindView = null;
  }
}
