/*
 * Connects a voice call activity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and attaches debounced click listeners that all call the
 * activity's single onClick(View). The five clickable views are also kept here, so unbind can
 * detach their listeners and null every field it set. unbind may be called only once per binding.
 */
package com.bradatec.qinliao.major.publicwidget.voice1v1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.bradatec.qinliao.R;

public class Voice1v1ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value marks the binding as
   * already released.
   */
  private Voice1v1ChatActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the four view fields
   * below.
   */
  private View viewHangUp;

  private View viewAnswer;

  private View viewCancel;

  private View viewCallGift;

  private View viewRecharge;

  @UiThread
  public Voice1v1ChatActivity_ViewBinding(Voice1v1ChatActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Voice1v1ChatActivity_ViewBinding(final Voice1v1ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and the quoted field name appears in that message.
    target.mSvg = Utils.findRequiredViewAsType(source, R.id.mSvg, "field 'mSvg'", SVGAImageView.class);
    target.mTVRece = Utils.findRequiredViewAsType(source, R.id.mTVRece, "field 'mTVRece'", TextView.class);
    target.mSDIcon = Utils.findRequiredViewAsType(source, R.id.mSDIcon, "field 'mSDIcon'", SimpleDraweeView.class);
    target.mTVState = Utils.findRequiredViewAsType(source, R.id.mTVState, "field 'mTVState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLLHangUp, "field 'mLLHangUp' and method 'onClick'");
    target.mLLHangUp = Utils.castView(view, R.id.mLLHangUp, "field 'mLLHangUp'", LinearLayout.class);
    viewHangUp = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap on hang-up reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLAnswer, "field 'mLLAnswer' and method 'onClick'");
    target.mLLAnswer = Utils.castView(view, R.id.mLLAnswer, "field 'mLLAnswer'", LinearLayout.class);
    viewAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onClick'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSDBg = Utils.findRequiredViewAsType(source, R.id.mSDBg, "field 'mSDBg'", SimpleDraweeView.class);
    target.mCLOnTheCall = Utils.findRequiredViewAsType(source, R.id.mCLOnTheCall, "field 'mCLOnTheCall'", ConstraintLayout.class);
    target.mCLWait = Utils.findRequiredViewAsType(source, R.id.mCLWait, "field 'mCLWait'", ConstraintLayout.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.mTVName, "field 'mTVName'", TextView.class);
    // No activity field receives this view, so the activity only reacts to it through onClick,
    // which must tell the buttons apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_callgift, "method 'onClick'");
    viewCallGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rechagre, "method 'onClick'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Voice1v1ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the null check above rejects any later call with
    // "Bindings already cleared."
    this.target = null;

    target.mSvg = null;
    target.mTVRece = null;
    target.mSDIcon = null;
    target.mTVState = null;
    target.mLLHangUp = null;
    target.mLLAnswer = null;
    target.iv_cancel = null;
    target.mSDBg = null;
    target.mCLOnTheCall = null;
    target.mCLWait = null;
    target.mTVName = null;

    // Each listener is an anonymous class that captures the activity, so removing it stops the
    // views from keeping the activity reachable.
    viewHangUp.setOnClickListener(null);
    viewHangUp = null;
    viewAnswer.setOnClickListener(null);
    viewAnswer = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCallGift.setOnClickListener(null);
    viewCallGift = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
