/*
 * Connects FamilyManagersFragment's annotated fields to views in its inflated layout and routes
 * clicks on the member bar and report row to its onClick. The constructor looks up each required
 * view by ID, casting where a specific type is needed, and keeps the two clickable views so unbind
 * can detach them. unbind must run only once: it clears the target's view fields and both
 * listeners, and a second call throws.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.bradatec.qinliao.R;

public class FamilyManagersFragment_ViewBinding implements Unbinder {
  private FamilyManagersFragment target;

  /**
   * Held only so unbind can remove the member bar's click listener; view7f0902a4 does the same for
   * the report row.
   */
  private View view7f0901d6;

  private View view7f0902a4;

  @UiThread
  public FamilyManagersFragment_ViewBinding(final FamilyManagersFragment target, View source) {
    this.target = target;

    View view;
    target.ll_family = Utils.findRequiredViewAsType(source, R.id.ll_family, "field 'll_family'", LinearLayout.class);
    target.ll_family_manager = Utils.findRequiredViewAsType(source, R.id.ll_family_manager, "field 'll_family_manager'", LinearLayout.class);
    target.tv_family_name = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tv_family_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.group_dissolve_button = Utils.findRequiredViewAsType(source, R.id.group_dissolve_button, "field 'group_dissolve_button'", Button.class);
    target.iv_family = Utils.findRequiredViewAsType(source, R.id.iv_family, "field 'iv_family'", SimpleDraweeView.class);
    // The member bar is both a bound field and a click source, so it is found once as a plain View
    // and then cast to LineControllerView for the field.
    view = Utils.findRequiredView(source, R.id.group_member_bar, "field 'group_member_bar' and method 'onClick'");
    target.group_member_bar = Utils.castView(view, R.id.group_member_bar, "field 'group_member_bar'", LineControllerView.class);
    view7f0901d6 = view;
    // The debouncing listener drops rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_family = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'rv_family'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.group_info_title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_family_report, "method 'onClick'");
    view7f0902a4 = view;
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
    FamilyManagersFragment target = this.target;
    // Clearing target first makes any later call fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_family = null;
    target.ll_family_manager = null;
    target.tv_family_name = null;
    target.tv_id = null;
    target.tv_desc = null;
    target.group_dissolve_button = null;
    target.iv_family = null;
    target.group_member_bar = null;
    target.rv_family = null;
    target.mTitleBar = null;

    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f0902a4.setOnClickListener(null);
    view7f0902a4 = null;
  }
}
