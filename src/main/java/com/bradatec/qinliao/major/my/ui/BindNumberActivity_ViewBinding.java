/*
 * Connects BindNumberActivity's view fields and its onClick handler to the layout. The constructor
 * looks up each id under the root view, casts it to the field's type, and attaches a
 * DebouncingOnClickListener that forwards to target.onClick for the four clickable ids. unbind
 * reverses this by nulling the activity's fields and detaching each listener, and it can succeed
 * only once.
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

/**
 * @description :绑定第三方手机号
 */
public class BindNumberActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; null means the bindings are already
   * cleared.
   */
  private BindNumberActivity target;

  @UiThread
  public BindNumberActivity_ViewBinding(BindNumberActivity target) {
    // Uses the activity's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNumberActivity_ViewBinding(final BindNumberActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is the wrong type; the quoted text names the field
    // in that error.
    target.mTv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.mTv_title_toolbar, "field 'mTv_title_toolbar'", TextView.class);
    // tv_right_toolbar is both a field and a click source, so it is looked up once, cast into the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'tv_right_toolbar' and method 'onClick'");
    target.tv_right_toolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'tv_right_toolbar'", TextView.class);
    // Held privately so that unbind can detach the listener later.
    tvRightToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.mEditPhone, "field 'mEditPhone'", EditText.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.mEditCode, "field 'mEditCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mGetCode, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.mGetCode, "field 'mGetCode'", TextView.class);
    mGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow and the bind button have no field in the activity, so they are kept only here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onClick'");
    ivBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBTBind, "method 'onClick'");
    mBTBindView = view;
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
    BindNumberActivity target = this.target;
    // A second call fails here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title_toolbar = null;
    target.tv_right_toolbar = null;
    target.mEditPhone = null;
    target.mEditCode = null;
    target.mGetCode = null;

    // Detaching the listener drops its reference to the activity before the view reference is
    // cleared.
    tvRightToolbarView.setOnClickListener(null);
    tvRightToolbarView = null;
    mGetCodeView.setOnClickListener(null);
    mGetCodeView = null;
    ivBackToolbarView.setOnClickListener(null);
    ivBackToolbarView = null;
    mBTBindView.setOnClickListener(null);
    mBTBindView = null;
  }

  private View tvRightToolbarView;

  private View mGetCodeView;

  private View ivBackToolbarView;

  private View mBTBindView;
}
