/*
 * Connects FamilyMemberDeleteFragment to its view tree: the constructor finds the delete-members
 * layout by id and stores it in the fragment's mMemberDelLayout field, and unbind drops that
 * reference again.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberDeleteLayout;
import com.bradatec.qinliao.R;

public class FamilyMemberDeleteFragment_ViewBinding implements Unbinder {
  private FamilyMemberDeleteFragment target;

  @UiThread
  public FamilyMemberDeleteFragment_ViewBinding(FamilyMemberDeleteFragment target, View source) {
    this.target = target;

    // The lookup is required, so if the layout lacks this id or the view is of another type,
    // binding fails right here.
    target.mMemberDelLayout = Utils.findRequiredViewAsType(source, R.id.group_member_del_layout, "field 'mMemberDelLayout'", GroupMemberDeleteLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMemberDeleteFragment target = this.target;
    // Each binding can be unbound only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberDelLayout = null;
  }
}
