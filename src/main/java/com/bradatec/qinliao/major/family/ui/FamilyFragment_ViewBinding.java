/*
 * ButterKnife binding for FamilyFragment. The constructor looks up each annotated view in the
 * inflated layout by ID and assigns it to the fragment's field. unbind later nulls those fields so
 * the fragment does not keep views past their lifetime. Construction must come before the fragment
 * touches any view, and unbind may run only once per binding.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.bradatec.qinliao.R;

public class FamilyFragment_ViewBinding implements Unbinder {
  private FamilyFragment target;

  /**
   * source is the fragment's root view, and every lookup searches within it.
   */
  @UiThread
  public FamilyFragment_ViewBinding(FamilyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.ll_family = Utils.findRequiredViewAsType(source, R.id.ll_family, "field 'll_family'", LinearLayout.class);
    target.mTlFamily = Utils.findRequiredViewAsType(source, R.id.mTlFamily, "field 'mTlFamily'", TabLayout.class);
    target.mVPFamily = Utils.findRequiredViewAsType(source, R.id.mVPFamily, "field 'mVPFamily'", ViewPager.class);
    target.iv_creat = Utils.findRequiredViewAsType(source, R.id.iv_creat, "field 'iv_creat'", ImageView.class);
    target.mBanFamily = Utils.findRequiredViewAsType(source, R.id.mBanFamily, "field 'mBanFamily'", Banner.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    target.mSDIcon = Utils.findRequiredViewAsType(source, R.id.mSDIcon, "field 'mSDIcon'", SimpleDraweeView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.mTVName, "field 'mTVName'", TextView.class);
    target.mTVInformation = Utils.findRequiredViewAsType(source, R.id.mTVInformation, "field 'mTVInformation'", TextView.class);
    target.mTVDesc = Utils.findRequiredViewAsType(source, R.id.mTVDesc, "field 'mTVDesc'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyFragment target = this.target;
    // A second unbind call fails fast instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first is what lets the check above catch repeated calls.
    this.target = null;

    target.ll_family = null;
    target.mTlFamily = null;
    target.mVPFamily = null;
    target.iv_creat = null;
    target.mBanFamily = null;
    target.tv_my = null;
    target.mSDIcon = null;
    target.mTVName = null;
    target.mTVInformation = null;
    target.mTVDesc = null;
    target.tv_num = null;
  }
}
