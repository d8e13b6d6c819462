/*
 * Connects InformChatActivity's annotated fields and its click handler to the views found under a
 * root view. Each lookup fails with a message naming the field or method if the id is missing.
 * Four views also get a listener that forwards clicks to onViewClicked. unbind clears every field
 * and listener so the views no longer reference the activity, and it can run only once.
 */
package com.bradatec.qinliao.major.square.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class InformChatActivity_ViewBinding implements Unbinder {
  private InformChatActivity target;

  private View view7f09061e;

  private View view7f090153;

  private View view7f0900cf;

  private View view7f090237;

  @UiThread
  public InformChatActivity_ViewBinding(InformChatActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformChatActivity_ViewBinding(final InformChatActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_inform_cause, "field 'tvInformCause' and method 'onViewClicked'");
    target.tvInformCause = Utils.castView(view, R.id.tv_inform_cause, "field 'tvInformCause'", TextView.class);
    view7f09061e = view;
    // The debouncing listener filters out rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_content, "field 'edContent' and method 'onViewClicked'");
    target.edContent = Utils.castView(view, R.id.ed_content, "field 'edContent'", EditText.class);
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTltle = Utils.findRequiredViewAsType(source, R.id.mTv_title_toolbar, "field 'tvTltle'", TextView.class);
    target.tvReportType = Utils.findRequiredViewAsType(source, R.id.tv_reportType, "field 'tvReportType'", TextView.class);
    // The back button gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    view7f090237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformChatActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInformCause = null;
    target.edPhone = null;
    target.edName = null;
    target.edContent = null;
    target.tvNumber = null;
    target.rcList = null;
    target.btnNext = null;
    target.tvTltle = null;
    target.tvReportType = null;

    // Removes each listener so the anonymous classes no longer keep the activity reachable from
    // its views.
    view7f09061e.setOnClickListener(null);
    view7f09061e = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
  }
}
