/*
 * Connects 22 fields of FamilyDetailActivity to their views by id. Five of them (sign row,
 * member-count row, back, settings, main button) get debouncing click listeners that forward to
 * the activity's single onClick. The binding keeps those five views in its own fields so unbind
 * can detach their listeners after nulling the activity's fields.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;

public class FamilyDetailActivity_ViewBinding implements Unbinder {
  private FamilyDetailActivity target;

  /**
   * These copies are kept because unbind nulls the activity's view fields first and still needs
   * the views to remove their listeners.
   */
  private View signClickView;
  private View familyNumClickView;
  private View backClickView;
  private View settingClickView;
  private View sureClickView;

  @UiThread
  public FamilyDetailActivity_ViewBinding(FamilyDetailActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDetailActivity_ViewBinding(final FamilyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain Views first so the listener can be attached. The error
    // text names both the field and the onClick method that need the view.
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'll_sign' and method 'onClick'");
    target.ll_sign = Utils.castView(view, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    signClickView = view;
    // The debouncing listener drops taps that arrive in quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    // Views without handlers are looked up and cast in one call, which throws if the id is missing
    // or the type differs.
    target.mSDBg = Utils.findRequiredViewAsType(source, R.id.mSDBg, "field 'mSDBg'", SimpleDraweeView.class);
    target.icon_family_logo = Utils.findRequiredViewAsType(source, R.id.icon_family_logo, "field 'icon_family_logo'", SimpleDraweeView.class);
    target.tv_family_name = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tv_family_name'", TextView.class);
    target.tv_family_desc = Utils.findRequiredViewAsType(source, R.id.tv_family_desc, "field 'tv_family_desc'", TextView.class);
    target.tv_prestige_week = Utils.findRequiredViewAsType(source, R.id.tv_prestige_week, "field 'tv_prestige_week'", TextView.class);
    target.tv_prestige_total = Utils.findRequiredViewAsType(source, R.id.tv_prestige_total, "field 'tv_prestige_total'", TextView.class);
    target.tv_now_level = Utils.findRequiredViewAsType(source, R.id.tv_now_level, "field 'tv_now_level'", TextView.class);
    target.tv_next_level = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tv_next_level'", TextView.class);
    target.rv_family = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'rv_family'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_family_num, "field 'll_family_num' and method 'onClick'");
    target.ll_family_num = Utils.castView(view, R.id.ll_family_num, "field 'll_family_num'", LinearLayout.class);
    familyNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onClick'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sp_level = Utils.findRequiredViewAsType(source, R.id.sp_level, "field 'sp_level'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_family_number = Utils.findRequiredViewAsType(source, R.id.tv_family_number, "field 'tv_family_number'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_num_prestige = Utils.findRequiredViewAsType(source, R.id.tv_num_prestige, "field 'tv_num_prestige'", TextView.class);
    target.tv_num_threshold = Utils.findRequiredViewAsType(source, R.id.tv_num_threshold, "field 'tv_num_threshold'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_family_id = Utils.findRequiredViewAsType(source, R.id.tv_family_id, "field 'tv_family_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDetailActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    // FamilyDetailActivity.onResume tests rv_family for null, so after unbind it sends no request.
    target.ll_sign = null;
    target.mSDBg = null;
    target.icon_family_logo = null;
    target.tv_family_name = null;
    target.tv_family_desc = null;
    target.tv_prestige_week = null;
    target.tv_prestige_total = null;
    target.tv_now_level = null;
    target.tv_next_level = null;
    target.rv_family = null;
    target.ll_family_num = null;
    target.iv_back = null;
    target.iv_setting = null;
    target.sp_level = null;
    target.btn_sure = null;
    target.tv_family_number = null;
    target.tv_sign = null;
    target.iv_right = null;
    target.tv_num_prestige = null;
    target.tv_num_threshold = null;
    target.tv_all = null;
    target.tv_family_id = null;

    // Removing each listener breaks the link from the view to the listener that holds the
    // activity.
    signClickView.setOnClickListener(null);
    signClickView = null;
    familyNumClickView.setOnClickListener(null);
    familyNumClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
