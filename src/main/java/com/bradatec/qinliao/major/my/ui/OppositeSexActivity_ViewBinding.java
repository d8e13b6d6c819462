/*
 * Looks up OppositeSexActivity's two toolbar texts and its input field under a root view, stores
 * them in the activity's fields and routes clicks on the save text and back icon to its onClick.
 * unbind, allowed once, clears those fields and the listeners.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.bradatec.qinliao.R;

public class OppositeSexActivity_ViewBinding implements Unbinder {
  private OppositeSexActivity target;

  private View tvRightToolbarView;

  private View ivBackToolbarView;

  @UiThread
  public OppositeSexActivity_ViewBinding(OppositeSexActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OppositeSexActivity_ViewBinding(final OppositeSexActivity target, View source) {
    this.target = target;

    View view;
    // The id is tv_right_toolbar but the field is mTv_right_toolbar; the message names the field
    // so a lookup failure points at the right member.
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
    target.mEt_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEt_username'", TextInputEditText.class);
    // The back icon has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onClick'");
    ivBackToolbarView = view;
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
    OppositeSexActivity target = this.target;
    // A second unbind fails here rather than touching the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_right_toolbar = null;
    target.mTv_title_toolbar = null;
    target.mEt_username = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    tvRightToolbarView.setOnClickListener(null);
    tvRightToolbarView = null;
    ivBackToolbarView.setOnClickListener(null);
    ivBackToolbarView = null;
  }
}
