/*
 * Connects LoginActivity to its layout. The constructor looks up the two fields and the three
 * clickable views and sends each click to target.onClick, whose view id selects the login path;
 * unbind() reverses all of this.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f090319;

  private View view7f090321;

  private View view7f090345;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.mTextAgreement = Utils.findRequiredViewAsType(source, R.id.mTextAgreement, "field 'mTextAgreement'", TextView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.mCheckbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mIVQQ, "method 'onClick'");
    view7f090319 = view;
    // Each click reaches doClick, which passes the view on so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIVWeChat, "method 'onClick'");
    view7f090321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLOneKey, "method 'onClick'");
    view7f090345 = view;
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
    LoginActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextAgreement = null;
    target.mCheckbox = null;

    // Removing the listeners stops the saved views from keeping a reference to the activity.
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
    view7f090321.setOnClickListener(null);
    view7f090321 = null;
    view7f090345.setOnClickListener(null);
    view7f090345 = null;
  }
}
