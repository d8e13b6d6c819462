/*
 * Assigns the password input and back-bar fields of RepeatPassWordActivity from views under the
 * decor view or a given root, and nulls them in unbind. No click listeners are attached here, so
 * unbind only drops the field references.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.custom.PassWordLayout;

public class RepeatPassWordActivity_ViewBinding implements Unbinder {
  private RepeatPassWordActivity target;

  @UiThread
  public RepeatPassWordActivity_ViewBinding(RepeatPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatPassWordActivity_ViewBinding(RepeatPassWordActivity target, View source) {
    this.target = target;

    target.mPWlayout = Utils.findRequiredViewAsType(source, R.id.mPWlayout, "field 'mPWlayout'", PassWordLayout.class);
    // Fails when binding if the iv_back_toolbar id is missing or the view is not a RelativeLayout.
    target.iv_back_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_back_toolbar, "field 'iv_back_toolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatPassWordActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPWlayout = null;
    target.iv_back_toolbar = null;
  }
}
