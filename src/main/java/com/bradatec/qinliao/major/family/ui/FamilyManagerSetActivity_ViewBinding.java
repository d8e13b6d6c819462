/*
 * Binds the views and click handler of FamilyManagerSetActivity in Butterknife style. The
 * constructor looks up mRVList and btn_verifty in the source view, fails if either is missing, and
 * routes btn_verifty clicks through a debouncing listener to the activity's onClick. unbind
 * reverses this and may be called only once.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class FamilyManagerSetActivity_ViewBinding implements Unbinder {
  private FamilyManagerSetActivity target;

  private View btnVerifyView;

  @UiThread
  public FamilyManagerSetActivity_ViewBinding(FamilyManagerSetActivity target) {
    // Uses the activity's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyManagerSetActivity_ViewBinding(final FamilyManagerSetActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRVList = Utils.findRequiredViewAsType(source, R.id.mRVList, "field 'mRVList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_verifty, "field 'btn_verifty' and method 'onClick'");
    target.btn_verifty = Utils.castView(view, R.id.btn_verifty, "field 'btn_verifty'", Button.class);
    btnVerifyView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap reaches onClick once.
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
    FamilyManagerSetActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVList = null;
    target.btn_verifty = null;

    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
  }
}
