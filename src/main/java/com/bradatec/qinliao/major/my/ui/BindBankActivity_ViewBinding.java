/*
 * Connects BindBankActivity's toolbar label and its three input fields to their views. Clicks on
 * the toolbar label go to the activity's onClick, so that one view gets both a field assignment
 * and a listener. Every lookup is required and fails at bind time if its id is missing. unbind
 * nulls the four fields, removes the listener and throws if called twice.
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

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  private View toolbarRightView;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both roles. It is cast to TextView for the field and also kept as a plain
    // View in toolbarRightView, so unbind can detach the listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'tv_right_toolbar' and method 'onClick'");
    // castView throws with a message naming the field if the view found under this id is not a
    // TextView.
    target.tv_right_toolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'tv_right_toolbar'", TextView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.mEtBankName, "field 'mEtBankName'", EditText.class);
    target.mEtBankCard = Utils.findRequiredViewAsType(source, R.id.mEtBankCard, "field 'mEtBankCard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right_toolbar = null;
    target.mEtName = null;
    target.mEtBankName = null;
    target.mEtBankCard = null;

    // The listener is removed through the saved reference, because target.tv_right_toolbar has
    // already been set to null above.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
