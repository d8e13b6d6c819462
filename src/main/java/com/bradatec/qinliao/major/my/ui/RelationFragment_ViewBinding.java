/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views found under the given
 * root, and nulls them again in unbind. Each lookup throws through Utils if the id is missing or
 * the view has the wrong type.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradatec.qinliao.R;

public class RelationFragment_ViewBinding implements Unbinder {
  private RelationFragment target;

  @UiThread
  public RelationFragment_ViewBinding(RelationFragment target, View source) {
    this.target = target;

    target.mRelationRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRelationRecyclerView, "field 'mRelationRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.mSmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelationRecyclerView = null;
    target.mSmartRefresh = null;
  }
}
