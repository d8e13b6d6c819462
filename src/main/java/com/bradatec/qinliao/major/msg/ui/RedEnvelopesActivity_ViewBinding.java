/*
 * Links RedEnvelopesActivity's view fields and its onClick handler to views of its layout, and
 * clears both in unbind. The open button is both stored in a field and given a click listener; the
 * close and see views only get listeners. All three listeners call the same onClick, which tells
 * them apart by view id.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;

public class RedEnvelopesActivity_ViewBinding implements Unbinder {
  private RedEnvelopesActivity target;

  private View ivOpenView;

  private View ivXView;

  private View mLLSeeView;

  @UiThread
  public RedEnvelopesActivity_ViewBinding(RedEnvelopesActivity target) {
    // Uses the decor view as the lookup root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopesActivity_ViewBinding(final RedEnvelopesActivity target, View source) {
    this.target = target;

    View view;
    target.mCLbg = Utils.findRequiredViewAsType(source, R.id.mCLbg, "field 'mCLbg'", ConstraintLayout.class);
    target.mTVCon = Utils.findRequiredViewAsType(source, R.id.mTVCon, "field 'mTVCon'", TextView.class);
    target.mSDIcon = Utils.findRequiredViewAsType(source, R.id.mSDIcon, "field 'mSDIcon'", SimpleDraweeView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.mTVName, "field 'mTVName'", TextView.class);
    // Found once as a plain View and then cast to ImageView; the cast fails if the layout declares
    // another type under that id.
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'iv_open' and method 'onClick'");
    target.iv_open = Utils.castView(view, R.id.iv_open, "field 'iv_open'", ImageView.class);
    ivOpenView = view;
    // The debouncing listener drops taps that come in quick succession, so a fast double tap does
    // not call open twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_x, "method 'onClick'");
    ivXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLSee, "method 'onClick'");
    mLLSeeView = view;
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
    RedEnvelopesActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCLbg = null;
    target.mTVCon = null;
    target.mSDIcon = null;
    target.mTVName = null;
    target.iv_open = null;

    // Removing the listeners ends each view's reference to the activity.
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
    ivXView.setOnClickListener(null);
    ivXView = null;
    mLLSeeView.setOnClickListener(null);
    mLLSeeView = null;
  }
}
