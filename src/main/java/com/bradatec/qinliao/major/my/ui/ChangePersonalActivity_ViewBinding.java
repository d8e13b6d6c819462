/*
 * Connects ChangePersonalActivity's view fields and its onClick handler to the layout. The
 * constructor looks up each id under the root view, casts it to the field type, and gives the
 * three clickable ids a DebouncingOnClickListener that forwards to target.onClick. unbind nulls
 * the fields, detaches the listeners, and throws if it is called a second time.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.bradatec.qinliao.R;

public class ChangePersonalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; a null value marks the binding as already released.
   */
  private ChangePersonalActivity target;

  @UiThread
  public ChangePersonalActivity_ViewBinding(ChangePersonalActivity target) {
    // Looks up views from the window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePersonalActivity_ViewBinding(final ChangePersonalActivity target, View source) {
    this.target = target;

    View view;
    // The save button is both a field and a click source, so the one lookup serves the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'mTv_right_toolbar' and method 'onClick'");
    target.mTv_right_toolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'mTv_right_toolbar'", TextView.class);
    tvRightToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.mTv_title_toolbar, "field 'mTv_title_toolbar'", TextView.class);
    // Each required lookup throws if the id is missing or has the wrong view type; the quoted text
    // names the field in that error.
    target.mEt_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEt_username'", TextInputEditText.class);
    target.mRelatName = Utils.findRequiredViewAsType(source, R.id.mRelatName, "field 'mRelatName'", RelativeLayout.class);
    target.mRelatDesc = Utils.findRequiredViewAsType(source, R.id.mRelatDesc, "field 'mRelatDesc'", RelativeLayout.class);
    target.mEt_userdesc = Utils.findRequiredViewAsType(source, R.id.et_userdesc, "field 'mEt_userdesc'", TextInputEditText.class);
    // The back arrow and the clear icon have no field, so their views are held only here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onClick'");
    ivBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgClear, "method 'onClick'");
    mImgClearView = view;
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
    ChangePersonalActivity target = this.target;
    // Guards against a second unbind, after which the stored views would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_right_toolbar = null;
    target.mTv_title_toolbar = null;
    target.mEt_username = null;
    target.mRelatName = null;
    target.mRelatDesc = null;
    target.mEt_userdesc = null;

    // Removing each listener drops its reference to the activity.
    tvRightToolbarView.setOnClickListener(null);
    tvRightToolbarView = null;
    ivBackToolbarView.setOnClickListener(null);
    ivBackToolbarView = null;
    mImgClearView.setOnClickListener(null);
    mImgClearView = null;
  }

  /**
   * Declared after the methods; Java allows fields in any order.
   */
  private View tvRightToolbarView;

  private View ivBackToolbarView;

  private View mImgClearView;
}
