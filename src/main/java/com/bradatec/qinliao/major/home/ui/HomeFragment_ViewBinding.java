/*
 * Binds the home screen's views into HomeFragment and routes taps to its onClick. The constructor
 * looks up each view under the given root view, writes it into the fragment's fields and attaches
 * a debounced click listener to four of them. unbind reverses this, so it must be called after the
 * constructor and at most once.
 */
package com.bradatec.qinliao.major.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.bradatec.qinliao.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private HomeFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can later detach the listener that
   * holds a reference to the fragment.
   */
  private View view2131297133;

  private View view2131297121;

  private View view2131297120;

  private View view2131297122;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRVTopList = Utils.findRequiredViewAsType(source, R.id.mRVTopList, "field 'mRVTopList'", RecyclerView.class);
    target.mTlHome = Utils.findRequiredViewAsType(source, R.id.mTlHome, "field 'mTlHome'", TabLayout.class);
    // The turntable image is both a field and a click source, so it is found once as a plain View,
    // cast for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_turntable, "field 'iv_turntable' and method 'onClick'");
    target.iv_turntable = Utils.castView(view, R.id.iv_turntable, "field 'iv_turntable'", ImageView.class);
    view2131297133 = view;
    // The debouncing listener filters rapid repeated taps before passing the view to the
    // fragment's shared onClick, which tells the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_pan = Utils.findRequiredViewAsType(source, R.id.rl_pan, "field 'rl_pan'", RelativeLayout.class);
    target.mVPHome = Utils.findRequiredViewAsType(source, R.id.mVPHome, "field 'mVPHome'", ViewPager.class);
    target.HomeBanner = Utils.findRequiredViewAsType(source, R.id.HomeBanner, "field 'HomeBanner'", Banner.class);
    target.rl_ban = Utils.findRequiredViewAsType(source, R.id.rl_ban, "field 'rl_ban'", RelativeLayout.class);
    target.mRVNotice = Utils.findRequiredViewAsType(source, R.id.mRVNotice, "field 'mRVNotice'", RecyclerView.class);
    // The search, close-banner and close-pan views are needed only for clicks, so they get no
    // field in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view2131297121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banClose, "method 'onClick'");
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banClosepan, "method 'onClick'");
    view2131297122 = view;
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
    HomeFragment target = this.target;
    // A second call to unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVTopList = null;
    target.mTlHome = null;
    target.iv_turntable = null;
    target.rl_pan = null;
    target.mVPHome = null;
    target.HomeBanner = null;
    target.rl_ban = null;
    target.mRVNotice = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
  }
}
