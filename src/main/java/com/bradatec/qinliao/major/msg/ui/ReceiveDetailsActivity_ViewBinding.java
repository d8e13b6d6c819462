/*
 * Connects ReceiveDetailsActivity's annotated view fields and its click handler to the views of
 * its layout, and undoes that link in unbind. The constructor looks up each required view by id
 * and assigns it to the activity's field. It then sends clicks on the close and receive views to
 * the activity's onClick. unbind may run only once; afterwards the activity's view fields are
 * null.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;

public class ReceiveDetailsActivity_ViewBinding implements Unbinder {
  private ReceiveDetailsActivity target;

  /**
   * Kept so that unbind can remove the listener from this view.
   */
  private View ivFinishView;

  private View ivReceiveView;

  @UiThread
  public ReceiveDetailsActivity_ViewBinding(ReceiveDetailsActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveDetailsActivity_ViewBinding(final ReceiveDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, rather than leaving
    // the field null.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.mSDIcon = Utils.findRequiredViewAsType(source, R.id.mSDIcon, "field 'mSDIcon'", SimpleDraweeView.class);
    target.mTVSenderName = Utils.findRequiredViewAsType(source, R.id.mTVSenderName, "field 'mTVSenderName'", TextView.class);
    target.iv_pin = Utils.findRequiredViewAsType(source, R.id.iv_pin, "field 'iv_pin'", ImageView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_blessing = Utils.findRequiredViewAsType(source, R.id.tv_blessing, "field 'tv_blessing'", TextView.class);
    target.mLLMoney = Utils.findRequiredViewAsType(source, R.id.mLLMoney, "field 'mLLMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one fast double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_receive, "method 'onClick'");
    ivReceiveView = view;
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
    ReceiveDetailsActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.mSDIcon = null;
    target.mTVSenderName = null;
    target.iv_pin = null;
    target.tv_state = null;
    target.tv_money = null;
    target.tv_blessing = null;
    target.mLLMoney = null;

    // Removing the listeners ends each view's reference to the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    ivReceiveView.setOnClickListener(null);
    ivReceiveView = null;
  }
}
