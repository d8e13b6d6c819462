/*
 * Connects CommunityAndGiveActivity's bound fields to views found under a root view and sends
 * clicks on four of those views to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. Every lookup requires the id to exist and the view to match
 * the field type, and otherwise ButterKnife's Utils throws. The clickable views are also kept in
 * fields so that unbind can detach their listeners; unbind may run only once and nulls every bound
 * field.
 */
package com.bradatec.qinliao.major.square.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradatec.qinliao.R;

public class CommunityAndGiveActivity_ViewBinding implements Unbinder {
  private CommunityAndGiveActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View view7f0905f7;

  private View view7f09060e;

  private View view7f090284;

  private View view7f090659;

  @UiThread
  public CommunityAndGiveActivity_ViewBinding(CommunityAndGiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityAndGiveActivity_ViewBinding(CommunityAndGiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_community, "field 'tvCommunity' and method 'onViewClicked'");
    target.tvCommunity = Utils.castView(view, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    view7f0905f7 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give, "field 'tvGive' and method 'onViewClicked'");
    target.tvGive = Utils.castView(view, R.id.tv_give, "field 'tvGive'", TextView.class);
    view7f09060e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'ivX' and method 'onViewClicked'");
    target.ivX = Utils.castView(view, R.id.iv_x, "field 'ivX'", ImageView.class);
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f090659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.rcComment = Utils.findRequiredViewAsType(source, R.id.rc_comment, "field 'rcComment'", RecyclerView.class);
    target.rlCommunity = Utils.findRequiredViewAsType(source, R.id.rl_community, "field 'rlCommunity'", RelativeLayout.class);
    target.mCommunitySmartRefresh = Utils.findRequiredViewAsType(source, R.id.mCommunitySmartRefresh, "field 'mCommunitySmartRefresh'", SmartRefreshLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityAndGiveActivity target = this.target;
    // A second unbind throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the view references held by the activity.
    target.tvCommunity = null;
    target.tvGive = null;
    target.ivX = null;
    target.ivHead = null;
    target.tvSend = null;
    target.llSend = null;
    target.rcComment = null;
    target.rlCommunity = null;
    target.mCommunitySmartRefresh = null;
    target.view = null;

    // Each listener refers to the activity, so removing it drops that reference from the view.
    view7f0905f7.setOnClickListener(null);
    view7f0905f7 = null;
    view7f09060e.setOnClickListener(null);
    view7f09060e = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f090659.setOnClickListener(null);
    view7f090659 = null;
  }
}
