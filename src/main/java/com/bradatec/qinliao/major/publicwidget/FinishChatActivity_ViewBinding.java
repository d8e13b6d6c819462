/*
 * Wires FinishChatActivity's annotated fields and its click handler to the views of its layout, in
 * ButterKnife's generated-binding style. The constructor finds each required view under a root
 * view and assigns it to the activity's field. It routes close-icon clicks through a debouncing
 * listener to the activity's onClick. unbind clears those fields and the listener and may run only
 * once.
 */
package com.bradatec.qinliao.major.publicwidget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;

public class FinishChatActivity_ViewBinding implements Unbinder {
  private FinishChatActivity target;

  private View ivCloseView;

  @UiThread
  public FinishChatActivity_ViewBinding(FinishChatActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishChatActivity_ViewBinding(final FinishChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change surfaces here at bind time.
    target.rv_gift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rv_gift'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.sd_icon = Utils.findRequiredViewAsType(source, R.id.sd_icon, "field 'sd_icon'", SimpleDraweeView.class);
    // The close view is kept in a field so unbind can later detach its click listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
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
    FinishChatActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_gift = null;
    target.tv_time = null;
    target.tv_name = null;
    target.sd_icon = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
