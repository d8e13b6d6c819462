/*
 * Binds AccountSecurityActivity's views from a root view. It fills three fields: the number text
 * and the WeChat and QQ buttons. It sends taps on six views (the two buttons and four rows or
 * icons) to the activity's single onClick, which picks the action by view id. Every clicked view
 * is also kept here, so unbind can remove all six listeners and clear the activity's fields.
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

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View mBTWeChatView;

  private View mBTQQView;

  private View mRLCancellationAgreementView;

  private View ivBackToolbarView;

  private View mSetPasswordView;

  private View mBindingNumberView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // The decor view is the root, so setContentView must already have run when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.mTvNumber, "field 'mTvNumber'", TextView.class);
    // Each button is looked up once and used twice: it is cast into the activity's Button field
    // and it is given the click listener. findRequiredView fails with the quoted description if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.mBTWeChat, "field 'mBTWeChat' and method 'onClick'");
    target.mBTWeChat = Utils.castView(view, R.id.mBTWeChat, "field 'mBTWeChat'", Button.class);
    mBTWeChatView = view;
    // The debouncing listener ignores taps that come before it re-enables itself on a later
    // main-thread pass, so one quick double tap does not send two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBTQQ, "field 'mBTQQ' and method 'onClick'");
    target.mBTQQ = Utils.castView(view, R.id.mBTQQ, "field 'mBTQQ'", Button.class);
    mBTQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four views only get click handlers and no field on the activity, because the
    // activity reads nothing from them except their id.
    view = Utils.findRequiredView(source, R.id.mRLCancellationAgreement, "method 'onClick'");
    mRLCancellationAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onClick'");
    ivBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSet_password, "method 'onClick'");
    mSetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBinding_number, "method 'onClick'");
    mBindingNumberView = view;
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
    AccountSecurityActivity target = this.target;
    // A repeated unbind throws here rather than calling setOnClickListener on views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumber = null;
    target.mBTWeChat = null;
    target.mBTQQ = null;

    // Listeners are removed so the views stop holding the activity through the anonymous listener
    // classes after unbinding.
    mBTWeChatView.setOnClickListener(null);
    mBTWeChatView = null;
    mBTQQView.setOnClickListener(null);
    mBTQQView = null;
    mRLCancellationAgreementView.setOnClickListener(null);
    mRLCancellationAgreementView = null;
    ivBackToolbarView.setOnClickListener(null);
    ivBackToolbarView = null;
    mSetPasswordView.setOnClickListener(null);
    mSetPasswordView = null;
    mBindingNumberView.setOnClickListener(null);
    mBindingNumberView = null;
  }
}
