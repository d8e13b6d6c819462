/*
 * Connects SetGenderActivity's annotated fields to views by id and sends clicks on the date text,
 * the avatar and the next button to target.onClick. It keeps its own references to the three
 * clickable views so unbind() can remove their listeners and null the target's fields afterwards.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;

public class SetGenderActivity_ViewBinding implements Unbinder {
  private SetGenderActivity target;

  private View mTVDateView;

  private View mSDView;

  private View mBTNextView;

  @UiThread
  public SetGenderActivity_ViewBinding(SetGenderActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGenderActivity_ViewBinding(final SetGenderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.mTv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.mTv_title_toolbar, "field 'mTv_title_toolbar'", TextView.class);
    target.mRGGender = Utils.findRequiredViewAsType(source, R.id.mRGGender, "field 'mRGGender'", RadioGroup.class);
    target.mETName = Utils.findRequiredViewAsType(source, R.id.mETName, "field 'mETName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTVDate, "field 'mTVDate' and method 'onClick'");
    target.mTVDate = Utils.castView(view, R.id.mTVDate, "field 'mTVDate'", TextView.class);
    mTVDateView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSD, "field 'mSD' and method 'onClick'");
    target.mSD = Utils.castView(view, R.id.mSD, "field 'mSD'", SimpleDraweeView.class);
    mSDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button has a click handler but no field, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.mBTNext, "method 'onClick'");
    mBTNextView = view;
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
    SetGenderActivity target = this.target;
    // A second unbind() throws, because target is cleared before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title_toolbar = null;
    target.mRGGender = null;
    target.mETName = null;
    target.mTVDate = null;
    target.mSD = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    mTVDateView.setOnClickListener(null);
    mTVDateView = null;
    mSDView.setOnClickListener(null);
    mSDView = null;
    mBTNextView.setOnClickListener(null);
    mBTNextView = null;
  }
}
