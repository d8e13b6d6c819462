/*
 * Connects a MyFragment to the views under a given root view and sends clicks on ten of them to
 * the fragment's single onClick method. The constructor looks up each view by id with
 * ButterKnife's findRequiredView helpers, which throw if a view is missing or has the wrong type.
 * It stores the typed views in the fragment's fields and keeps every clickable view in this
 * object's own fields. unbind may run only once after construction: it nulls the fragment's view
 * fields, removes each click listener and drops the held views.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;
import com.bradatec.qinliao.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared, so a second unbind throws instead of
   * running twice.
   */
  private MyFragment target;

  /**
   * These view fields exist only so unbind can remove the listeners set in the constructor,
   * including views such as mRLSetting that the fragment has no field for.
   */
  private View mSDIconView;

  private View mRLTaskView;

  private View mTVNameView;

  private View mRLSettingView;

  private View mRLAuthenticationView;

  private View mLLFollowView;

  private View mLLFansView;

  private View mBtnCopyView;

  private View mRLInvitationView;

  private View mLLPersonalView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the exception message when the view is missing
    // or of the wrong type.
    view = Utils.findRequiredView(source, R.id.mSDIcon, "field 'mSDIcon' and method 'onClick'");
    target.mSDIcon = Utils.castView(view, R.id.mSDIcon, "field 'mSDIcon'", ImageView.class);
    mSDIconView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same target.onClick, so the fragment must tell the source
        // apart by the id of the view it is given.
        target.onClick(p0);
      }
    });
    target.mSDHead = Utils.findRequiredViewAsType(source, R.id.mSDHead, "field 'mSDHead'", SimpleDraweeView.class);
    target.mTVId = Utils.findRequiredViewAsType(source, R.id.mTVId, "field 'mTVId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRLTask, "field 'mRLTask' and method 'onClick'");
    target.mRLTask = Utils.castView(view, R.id.mRLTask, "field 'mRLTask'", RelativeLayout.class);
    mRLTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSDNobleImg = Utils.findRequiredViewAsType(source, R.id.mSDNobleImg, "field 'mSDNobleImg'", SimpleDraweeView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.sd_redpack = Utils.findRequiredViewAsType(source, R.id.sd_redpack, "field 'sd_redpack'", SimpleDraweeView.class);
    target.mSDLevelImg = Utils.findRequiredViewAsType(source, R.id.mSDLevelImg, "field 'mSDLevelImg'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.mTVName, "field 'mTVName' and method 'onClick'");
    target.mTVName = Utils.castView(view, R.id.mTVName, "field 'mTVName'", TextView.class);
    mTVNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRLMysterious = Utils.findRequiredViewAsType(source, R.id.mRLMysterious, "field 'mRLMysterious'", RelativeLayout.class);
    target.mBan = Utils.findRequiredViewAsType(source, R.id.mBan, "field 'mBan'", Banner.class);
    target.mTVSetting = Utils.findRequiredViewAsType(source, R.id.mTVSetting, "field 'mTVSetting'", TextView.class);
    target.mRVList = Utils.findRequiredViewAsType(source, R.id.mRVList, "field 'mRVList'", RecyclerView.class);
    target.mTVFollow = Utils.findRequiredViewAsType(source, R.id.mTVFollow, "field 'mTVFollow'", TextView.class);
    target.mTVFans = Utils.findRequiredViewAsType(source, R.id.mTVFans, "field 'mTVFans'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // Bound for the click only: nothing is assigned into the fragment, and the view is kept solely
    // for unbind.
    view = Utils.findRequiredView(source, R.id.mRLSetting, "method 'onClick'");
    mRLSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRLAuthentication, "method 'onClick'");
    mRLAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLFollow, "method 'onClick'");
    mLLFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLFans, "method 'onClick'");
    mLLFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnCopy, "method 'onClick'");
    mBtnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRLInvitation, "method 'onClick'");
    mRLInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLPersonal, "method 'onClick'");
    mLLPersonalView = view;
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
    MyFragment target = this.target;
    // Calling unbind a second time fails here rather than hitting the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so the binding counts as cleared from this point on.
    this.target = null;

    // From here on the fragment's view fields are null, and any fragment code that still reads
    // them after unbind gets null.
    target.mSDIcon = null;
    target.mSDHead = null;
    target.mTVId = null;
    target.mRLTask = null;
    target.mSDNobleImg = null;
    target.tv_level = null;
    target.sd_redpack = null;
    target.mSDLevelImg = null;
    target.mTVName = null;
    target.mRLMysterious = null;
    target.mBan = null;
    target.mTVSetting = null;
    target.mRVList = null;
    target.mTVFollow = null;
    target.mTVFans = null;
    target.checkbox = null;

    // Each anonymous listener holds the fragment, so removing the listeners stops clicks from
    // reaching it after unbind.
    mSDIconView.setOnClickListener(null);
    mSDIconView = null;
    mRLTaskView.setOnClickListener(null);
    mRLTaskView = null;
    mTVNameView.setOnClickListener(null);
    mTVNameView = null;
    mRLSettingView.setOnClickListener(null);
    mRLSettingView = null;
    mRLAuthenticationView.setOnClickListener(null);
    mRLAuthenticationView = null;
    mLLFollowView.setOnClickListener(null);
    mLLFollowView = null;
    mLLFansView.setOnClickListener(null);
    mLLFansView = null;
    mBtnCopyView.setOnClickListener(null);
    mBtnCopyView = null;
    mRLInvitationView.setOnClickListener(null);
    mRLInvitationView = null;
    mLLPersonalView.setOnClickListener(null);
    mLLPersonalView = null;
  }
}
