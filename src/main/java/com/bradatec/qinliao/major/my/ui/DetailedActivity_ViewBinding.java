/*
 * Binds the one RecyclerView field of DetailedActivity to R.id.mRVList, by default searching the
 * window's decor view. unbind clears the field and throws if it is called a second time.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class DetailedActivity_ViewBinding implements Unbinder {
  private DetailedActivity target;

  @UiThread
  public DetailedActivity_ViewBinding(DetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailedActivity_ViewBinding(DetailedActivity target, View source) {
    this.target = target;

    // Throws if mRVList is missing or is not a RecyclerView.
    target.mRVList = Utils.findRequiredViewAsType(source, R.id.mRVList, "field 'mRVList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVList = null;
  }
}
