/*
 * Finds GiftViewFragment's RecyclerView and LinearLayout by id, and findRequiredViewAsType fails
 * when either view is missing or has another type.
 */
package com.bradatec.qinliao.utils.gift;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class GiftViewFragment_ViewBinding implements Unbinder {
  private GiftViewFragment target;

  @UiThread
  public GiftViewFragment_ViewBinding(GiftViewFragment target, View source) {
    this.target = target;

    target.mRVGift = Utils.findRequiredViewAsType(source, R.id.mRVGift, "field 'mRVGift'", RecyclerView.class);
    target.mLlImg_layout = Utils.findRequiredViewAsType(source, R.id.mLlImg_layout, "field 'mLlImg_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.mRVGift = null;
    target.mLlImg_layout = null;
  }
}
