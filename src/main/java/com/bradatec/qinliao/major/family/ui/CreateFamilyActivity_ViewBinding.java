/*
 * Connects the six fields of CreateFamilyActivity to views in its layout by id, and clears them
 * again in unbind.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class CreateFamilyActivity_ViewBinding implements Unbinder {
  private CreateFamilyActivity target;

  @UiThread
  public CreateFamilyActivity_ViewBinding(CreateFamilyActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFamilyActivity_ViewBinding(CreateFamilyActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that error message.
    target.ll_select_header = Utils.findRequiredViewAsType(source, R.id.ll_select_header, "field 'll_select_header'", LinearLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.et_family_name = Utils.findRequiredViewAsType(source, R.id.et_family_name, "field 'et_family_name'", EditText.class);
    target.btn_create_family = Utils.findRequiredViewAsType(source, R.id.btn_create_family, "field 'btn_create_family'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFamilyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields are nulled, which marks it as used even if a later
    // step fails.
    this.target = null;

    target.ll_select_header = null;
    target.iv_header = null;
    target.iv_photo = null;
    target.tv_photo = null;
    target.et_family_name = null;
    target.btn_create_family = null;
  }
}
