/*
 * Connects MyAuthenticationActivity to its layout. The constructor finds the two status labels and
 * the two clickable rows in the given root view. It stores the labels in the activity's fields and
 * routes both rows' clicks to the activity's onClick. unbind undoes all of this once, clearing the
 * fields and listeners and dropping the activity reference.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class MyAuthenticationActivity_ViewBinding implements Unbinder {
  private MyAuthenticationActivity target;

  /**
   * Both row views are kept so that unbind can remove their listeners.
   */
  private View view7f090375;

  private View view7f090376;

  @UiThread
  public MyAuthenticationActivity_ViewBinding(MyAuthenticationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuthenticationActivity_ViewBinding(final MyAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.mTVStatePersonal = Utils.findRequiredViewAsType(source, R.id.mTVStatePersonal, "field 'mTVStatePersonal'", TextView.class);
    target.mTVStateName = Utils.findRequiredViewAsType(source, R.id.mTVStateName, "field 'mTVStateName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRLRealName, "method 'onClick'");
    view7f090375 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRLRealPersonal, "method 'onClick'");
    view7f090376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuthenticationActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVStatePersonal = null;
    target.mTVStateName = null;

    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f090376.setOnClickListener(null);
    view7f090376 = null;
  }
}
