package com.bradatec.qinliao.major.family.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberManagerLayout;
import com.bradatec.qinliao.R;

/**
 * Connects FamilyMemberManagerFragment to its view tree: the constructor finds the member grid
 * layout by id and stores it in mMemberLayout, and unbind clears that field.
 */
public class FamilyMemberManagerFragment_ViewBinding implements Unbinder {
  private FamilyMemberManagerFragment target;

  @UiThread
  public FamilyMemberManagerFragment_ViewBinding(FamilyMemberManagerFragment target, View source) {
    this.target = target;

    // The lookup is required, so a missing id or a wrong view type fails during binding.
    target.mMemberLayout = Utils.findRequiredViewAsType(source, R.id.group_member_grid_layout, "field 'mMemberLayout'", GroupMemberManagerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMemberManagerFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberLayout = null;
  }
}
