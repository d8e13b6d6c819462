/*
 * Finds the RecyclerView with id mRVList under the given root and stores it in
 * DynamicNotificationActivity.mRVList; the one-argument form searches the window's decor view.
 * unbind clears that field and the stored activity, and it throws if called a second time.
 */
package com.bradatec.qinliao.major.square.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class DynamicNotificationActivity_ViewBinding implements Unbinder {
  private DynamicNotificationActivity target;

  @UiThread
  public DynamicNotificationActivity_ViewBinding(DynamicNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicNotificationActivity_ViewBinding(DynamicNotificationActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.mRVList = Utils.findRequiredViewAsType(source, R.id.mRVList, "field 'mRVList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVList = null;
  }
}
