/*
 * Connects a PersonalAblumVideoActivity to its views. The constructor finds the pager and the tab
 * layout, then puts a debounced click listener on the back view that forwards taps to the
 * activity's onClick. unbind undoes each of these steps and may run only once.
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

public class PersonalAblumVideoActivity_ViewBinding implements Unbinder {
  private PersonalAblumVideoActivity target;

  /**
   * The back view is kept here so that unbind can remove the click listener set on it.
   */
  private View view7f0801cb;

  @UiThread
  public PersonalAblumVideoActivity_ViewBinding(PersonalAblumVideoActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalAblumVideoActivity_ViewBinding(final PersonalAblumVideoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mVP = Utils.findRequiredViewAsType(source, R.id.mVP, "field 'mVP'", ViewPager.class);
    target.mTabLayout_person = Utils.findRequiredViewAsType(source, R.id.mTabLayout_person, "field 'mTabLayout_person'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0801cb = view;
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
    PersonalAblumVideoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVP = null;
    target.mTabLayout_person = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener.
    view7f0801cb.setOnClickListener(null);
    view7f0801cb = null;
  }
}
