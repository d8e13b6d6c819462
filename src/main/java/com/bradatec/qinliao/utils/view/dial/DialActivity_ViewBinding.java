/*
 * Finds DialActivity's three views by id and assigns them to its fields, and fails if a view is
 * missing or of the wrong type. unbind clears the fields and may only run once.
 */
package com.bradatec.qinliao.utils.view.dial;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.utils.NoScrollViewPager;

public class DialActivity_ViewBinding implements Unbinder {
  private DialActivity target;

  @UiThread
  public DialActivity_ViewBinding(DialActivity target) {
    // The window's decor view is used as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialActivity_ViewBinding(DialActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class, naming the quoted field in
    // the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
    target.llLayout = null;
  }
}
