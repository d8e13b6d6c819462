/*
 * Connects the authentication screen's title text and its two input fields to
 * AuthenticationActivity's fields. Clicks on the back icon and the next button both go to the
 * activity's single onClick handler, using ButterKnife's runtime helpers. The constructor must run
 * after the layout is in the window, because every lookup is required and fails if an id is
 * absent. unbind reverses each assignment, detaches both listeners and can succeed only once.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Kept only so unbind can remove the listener it installed, since the activity has no field for
   * this view.
   */
  private View ivBackToolbarView;

  private View mButtonNextView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // The one-argument form searches the whole window's decor view, so it works once the
    // activity's layout has been inflated into that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.mTv_title_toolbar, "field 'mTv_title_toolbar'", TextView.class);
    target.mTextName_auth = Utils.findRequiredViewAsType(source, R.id.mTextName_auth, "field 'mTextName_auth'", EditText.class);
    target.mTextIdCard_auth = Utils.findRequiredViewAsType(source, R.id.mTextIdCard_auth, "field 'mTextIdCard_auth'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onClick'");
    ivBackToolbarView = view;
    // Both this listener and the next-button listener forward to the same onClick, so the activity
    // must tell the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mButtonNext, "method 'onClick'");
    mButtonNextView = view;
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
    AuthenticationActivity target = this.target;
    // Nulling target before anything else makes a second call fail with this exception instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title_toolbar = null;
    target.mTextName_auth = null;
    target.mTextIdCard_auth = null;

    ivBackToolbarView.setOnClickListener(null);
    ivBackToolbarView = null;
    mButtonNextView.setOnClickListener(null);
    mButtonNextView = null;
  }
}
