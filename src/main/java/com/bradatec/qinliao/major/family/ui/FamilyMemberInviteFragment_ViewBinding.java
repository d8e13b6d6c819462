/*
 * Connects FamilyMemberInviteFragment to its view tree: the constructor finds the invite layout by
 * id and stores it in the fragment's mInviteLayout field, and unbind clears it.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInviteLayout;
import com.bradatec.qinliao.R;

public class FamilyMemberInviteFragment_ViewBinding implements Unbinder {
  private FamilyMemberInviteFragment target;

  @UiThread
  public FamilyMemberInviteFragment_ViewBinding(FamilyMemberInviteFragment target, View source) {
    this.target = target;

    // The lookup is required, so a missing id or a wrong view type fails while binding.
    target.mInviteLayout = Utils.findRequiredViewAsType(source, R.id.group_member_invite_layout, "field 'mInviteLayout'", GroupMemberInviteLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMemberInviteFragment target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInviteLayout = null;
  }
}
