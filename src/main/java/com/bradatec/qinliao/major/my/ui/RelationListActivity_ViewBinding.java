/*
 * Binds the tab layout and pager fields of RelationListActivity and sends taps on the back view to
 * its onClick; unbind reverses both. Views are looked up under the decor view or a given root, and
 * a missing or mistyped view throws when binding.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bradatec.qinliao.R;

public class RelationListActivity_ViewBinding implements Unbinder {
  private RelationListActivity target;

  /**
   * The back view is not stored on the activity, so this is the only reference unbind can use to
   * remove its click listener.
   */
  private View view7f090237;

  @UiThread
  public RelationListActivity_ViewBinding(RelationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationListActivity_ViewBinding(final RelationListActivity target, View source) {
    this.target = target;

    View view;
    target.mFansTabLayout = Utils.findRequiredViewAsType(source, R.id.mFansTabLayout, "field 'mFansTabLayout'", TabLayout.class);
    target.mViewPagerFans = Utils.findRequiredViewAsType(source, R.id.mViewPagerFans, "field 'mViewPagerFans'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onClick'");
    view7f090237 = view;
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
    RelationListActivity target = this.target;
    // Throws on a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFansTabLayout = null;
    target.mViewPagerFans = null;

    view7f090237.setOnClickListener(null);
    view7f090237 = null;
  }
}
