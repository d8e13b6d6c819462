/*
 * Connects a DialFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's fields, and wires five clickable views to the
 * fragment's onViewClicked. unbind reverses this exactly once, clearing the fields and listeners
 * so the views stop referencing the fragment.
 */
package com.bradatec.qinliao.utils.view.dial;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.utils.view.ScrollTextView;
import com.bradatec.qinliao.utils.view.WheelSurfView;

public class DialFragment_ViewBinding implements Unbinder {
  /**
   * This is the bound fragment; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private DialFragment target;

  /**
   * Clickable views are kept separately so unbind can remove their listeners even after the
   * fragment's own fields are nulled.
   */
  private View tvRechargeView;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View tvIntroduceView;

  @UiThread
  public DialFragment_ViewBinding(final DialFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type; the quoted field name goes into that error message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvInform = Utils.findRequiredViewAsType(source, R.id.tv_inform, "field 'tvInform'", ScrollTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    // Every clickable view forwards to the same onViewClicked with the clicked view, so the
    // fragment tells them apart by id; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    // The wheel and the ring image are bound by type only and get no click handler here.
    target.wheelSurfView = Utils.findRequiredViewAsType(source, R.id.wheelSurfView, "field 'wheelSurfView'", WheelSurfView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_yuanhuan, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce' and method 'onViewClicked'");
    target.tvIntroduce = Utils.castView(view, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    tvIntroduceView = view;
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
    DialFragment target = this.target;
    // A second unbind throws instead of silently nulling an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvInform = null;
    target.tvMoney = null;
    target.tvRecharge = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.llBtn = null;
    target.llMoney = null;
    target.wheelSurfView = null;
    target.imageView = null;
    target.tvIntroduce = null;

    // Listeners are removed before the view references are dropped; each listener captures the
    // fragment, so leaving them set would keep it reachable from the views.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    tvIntroduceView.setOnClickListener(null);
    tvIntroduceView = null;
  }
}
