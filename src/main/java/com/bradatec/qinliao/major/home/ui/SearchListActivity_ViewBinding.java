/*
 * Binds each annotated field of SearchListActivity to its view under a root view and routes clicks
 * on the cancel row to the activity's onClick. unbind reverses this by nulling the fields and
 * removing the click listener. The one-argument constructor uses the window's decor view as that
 * root. Each lookup is a required one, and it fails when the id is missing or has the wrong view
 * type.
 */
package com.bradatec.qinliao.major.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.utils.historySearch.TagFlowLayout;

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  /**
   * Kept so that unbind can detach the click listener from the cancel row.
   */
  private View view7f090355;

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
    this.target = target;

    View view;
    target.mFl_search_hisetroy = Utils.findRequiredViewAsType(source, R.id.mFl_search_hisetroy, "field 'mFl_search_hisetroy'", TagFlowLayout.class);
    target.mRecyclerView_recommend = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_recommend, "field 'mRecyclerView_recommend'", RecyclerView.class);
    target.mEditText_Seach = Utils.findRequiredViewAsType(source, R.id.mEditText_Seach, "field 'mEditText_Seach'", EditText.class);
    target.mIv_arrow = Utils.findRequiredViewAsType(source, R.id.mIv_arrow, "field 'mIv_arrow'", ImageView.class);
    target.mIv_delete = Utils.findRequiredViewAsType(source, R.id.mIv_delete, "field 'mIv_delete'", ImageView.class);
    target.mIv_clear_search = Utils.findRequiredViewAsType(source, R.id.mIv_clear_search, "field 'mIv_clear_search'", ImageView.class);
    target.mSerollViewSearch = Utils.findRequiredViewAsType(source, R.id.mSerollViewSearch, "field 'mSerollViewSearch'", ScrollView.class);
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewResult, "field 'mRecyclerViewResult'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.mSmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mLinearCanCel, "method 'onClick'");
    view7f090355 = view;
    // The debouncing listener drops clicks that follow too quickly, so a double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind.
    target.mFl_search_hisetroy = null;
    target.mRecyclerView_recommend = null;
    target.mEditText_Seach = null;
    target.mIv_arrow = null;
    target.mIv_delete = null;
    target.mIv_clear_search = null;
    target.mSerollViewSearch = null;
    target.mRecyclerViewResult = null;
    target.mSmartRefresh = null;

    view7f090355.setOnClickListener(null);
    view7f090355 = null;
  }
}
