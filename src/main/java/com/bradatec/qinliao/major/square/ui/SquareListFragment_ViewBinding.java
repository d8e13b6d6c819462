/*
 * Binds SquareListFragment's mRVList to the RecyclerView with id mRVList under the source view,
 * failing if that view is missing or of another type, and clears the field again on unbind. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.bradatec.qinliao.major.square.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class SquareListFragment_ViewBinding implements Unbinder {
  private SquareListFragment target;

  @UiThread
  public SquareListFragment_ViewBinding(SquareListFragment target, View source) {
    this.target = target;

    target.mRVList = Utils.findRequiredViewAsType(source, R.id.mRVList, "field 'mRVList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVList = null;
  }
}
