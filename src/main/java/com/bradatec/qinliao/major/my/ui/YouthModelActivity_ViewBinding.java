/*
 * Connects YouthModelActivity's annotated fields and its click handler to the views of its layout,
 * and undoes that on unbind. The constructor looks up each id under source, which defaults to the
 * window's decor view. It casts each view to the field's type, assigns it, and wires clicks on
 * mBTYoung to target.onClick. unbind reverses every one of those assignments.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;

public class YouthModelActivity_ViewBinding implements Unbinder {
  private YouthModelActivity target;

  /**
   * Kept apart from target.mBTYoung so unbind can still remove the listener after that field is
   * nulled.
   */
  private View mBTYoungView;

  @UiThread
  public YouthModelActivity_ViewBinding(YouthModelActivity target) {
    // Without an explicit root the whole window is searched, so the content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthModelActivity_ViewBinding(final YouthModelActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming both the field and the method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.mBTYoung, "field 'mBTYoung' and method 'onClick'");
    target.mBTYoung = Utils.castView(view, R.id.mBTYoung, "field 'mBTYoung'", Button.class);
    mBTYoungView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap opens
    // one password screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.mTVTitle, "field 'mTVTitle'", TextView.class);
    target.mTVc = Utils.findRequiredViewAsType(source, R.id.mTVc, "field 'mTVc'", TextView.class);
    target.mTVcc = Utils.findRequiredViewAsType(source, R.id.mTVcc, "field 'mTVcc'", TextView.class);
    target.mSD = Utils.findRequiredViewAsType(source, R.id.mSD, "field 'mSD'", SimpleDraweeView.class);
    target.iv_back_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_back_toolbar, "field 'iv_back_toolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouthModelActivity target = this.target;
    // A second unbind is rejected, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBTYoung = null;
    target.mTVTitle = null;
    target.mTVc = null;
    target.mTVcc = null;
    target.mSD = null;
    target.iv_back_toolbar = null;

    // Removing the listener stops the button from holding on to this binding and, through it, the
    // activity.
    mBTYoungView.setOnClickListener(null);
    mBTYoungView = null;
  }
}
