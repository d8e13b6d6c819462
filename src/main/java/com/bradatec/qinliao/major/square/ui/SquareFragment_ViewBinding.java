/*
 * Fills SquareFragment's tab-layout and pager fields from its inflated root view and routes clicks
 * on the send and square icons to the fragment's onClick. unbind undoes both. The constructor
 * takes only a target and a source, so the fragment must supply its own view.
 */
package com.bradatec.qinliao.major.square.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bradatec.qinliao.R;

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  /**
   * These fields keep the two clickable icons so unbind can detach their listeners.
   */
  private View view2131296885;

  private View view2131296888;

  @UiThread
  public SquareFragment_ViewBinding(final SquareFragment target, View source) {
    this.target = target;

    View view;
    target.mTlSquare = Utils.findRequiredViewAsType(source, R.id.mTlSquare, "field 'mTlSquare'", TabLayout.class);
    target.mVPSquare = Utils.findRequiredViewAsType(source, R.id.mVPSquare, "field 'mVPSquare'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'onClick'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_square, "method 'onClick'");
    view2131296888 = view;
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
    SquareFragment target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlSquare = null;
    target.mVPSquare = null;

    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
