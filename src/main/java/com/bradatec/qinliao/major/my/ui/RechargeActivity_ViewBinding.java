/*
 * Connects the views of a RechargeActivity layout to the activity's fields and sends taps on four
 * views to the activity's single onClick method; unbind undoes all of it. The constructor looks up
 * each view by id under the given root. Through Utils, it fails at once if a view is missing or
 * has the wrong type. It keeps the clickable views in its own fields so unbind can remove their
 * listeners. It must run after the layout is set, and unbind may run only once.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.bradatec.qinliao.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private RechargeActivity target;

  /**
   * Kept only so unbind can remove the click listener. Two of the four clickable views have no
   * matching field on the activity, so these fields are the only references to them.
   */
  private View view7f090654;

  private View view7f09040b;

  private View view7f0902ce;

  private View view7f090348;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.mTv_title_toolbar, "field 'mTv_title_toolbar'", TextView.class);
    target.mRVMoneySize = Utils.findRequiredViewAsType(source, R.id.mRVMoneySize, "field 'mRVMoneySize'", RecyclerView.class);
    target.mRGType = Utils.findRequiredViewAsType(source, R.id.mRGType, "field 'mRGType'", RadioGroup.class);
    target.mRVDesk = Utils.findRequiredViewAsType(source, R.id.mRVDesk, "field 'mRVDesk'", RecyclerView.class);
    // This view is both stored on the activity and wired for clicks, so it is looked up untyped
    // first and cast separately. The description string is what Utils puts in its error message
    // when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'tv_right_toolbar' and method 'onClick'");
    target.tv_right_toolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'tv_right_toolbar'", TextView.class);
    view7f090654 = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // dispatched, so a quick double tap reaches onClick once. All four views share the same
    // handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTVBalance = Utils.findRequiredViewAsType(source, R.id.mTVBalance, "field 'mTVBalance'", TextView.class);
    target.mCBAgreement = Utils.findRequiredViewAsType(source, R.id.mCBAgreement, "field 'mCBAgreement'", CheckBox.class);
    target.mTVId = Utils.findRequiredViewAsType(source, R.id.mTVId, "field 'mTVId'", TextView.class);
    target.mIIcon = Utils.findRequiredViewAsType(source, R.id.mIIcon, "field 'mIIcon'", ImageView.class);
    target.mBan = Utils.findRequiredViewAsType(source, R.id.mBan, "field 'mBan'", Banner.class);
    view = Utils.findRequiredView(source, R.id.mTVRechargeMent, "field 'mTVRechargeMent' and method 'onClick'");
    target.mTVRechargeMent = Utils.castView(view, R.id.mTVRechargeMent, "field 'mTVRechargeMent'", TextView.class);
    view7f09040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mBTRecharge is not assigned to any activity field; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.mBTRecharge, "method 'onClick'");
    view7f0902ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLPublicNumber, "method 'onClick'");
    view7f090348 = view;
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
    RechargeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title_toolbar = null;
    target.mRVMoneySize = null;
    target.mRGType = null;
    target.mRVDesk = null;
    target.tv_right_toolbar = null;
    target.mTVBalance = null;
    target.mCBAgreement = null;
    target.mTVId = null;
    target.mIIcon = null;
    target.mBan = null;
    target.mTVRechargeMent = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    view7f090654.setOnClickListener(null);
    view7f090654 = null;
    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
  }
}
