/*
 * ButterKnife binding for FamilyManagerDelActivity: it finds the member list and confirm button
 * and routes confirm clicks to the activity's onClick. In unbind it clears both fields and
 * detaches the click listener, and it throws if called twice.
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

public class FamilyManagerDelActivity_ViewBinding implements Unbinder {
  private FamilyManagerDelActivity target;

  /**
   * Holds the confirm button so unbind can still remove its listener after the field has been
   * nulled.
   */
  private View view7f0900d6;

  @UiThread
  public FamilyManagerDelActivity_ViewBinding(FamilyManagerDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyManagerDelActivity_ViewBinding(final FamilyManagerDelActivity target, View source) {
    this.target = target;

    View view;
    target.mRVList = Utils.findRequiredViewAsType(source, R.id.mRVList, "field 'mRVList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_verifty, "field 'btn_verifty' and method 'onClick'");
    target.btn_verifty = Utils.castView(view, R.id.btn_verifty, "field 'btn_verifty'", Button.class);
    view7f0900d6 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // on the main thread, so a quick double tap does not send two delete requests.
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
    FamilyManagerDelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVList = null;
    target.btn_verifty = null;

    // Removes the listener so the button no longer holds a reference back to the activity.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
  }
}
