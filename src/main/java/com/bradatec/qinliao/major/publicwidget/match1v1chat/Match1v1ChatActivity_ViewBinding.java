/*
 * Binds Match1v1ChatActivity's views to its fields and routes clicks on five views to its onClick,
 * using Butterknife. The constructor looks up each view by id, throwing if a required view is
 * absent, and keeps every clicked view in its own field. unbind clears the activity's fields and
 * detaches those listeners, and can succeed only once per binding.
 */
package com.bradatec.qinliao.major.publicwidget.match1v1chat;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.faceunity.nama.ui.BeautyControlView;
import com.opensource.svgaplayer.SVGAImageView;
import com.bradatec.qinliao.R;

public class Match1v1ChatActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private Match1v1ChatActivity target;

  /**
   * Each of these fields keeps one view that got a click listener, so unbind can remove the
   * listener without looking the view up again.
   */
  private View view7f09027b;

  private View view7f09023b;

  private View view7f090241;

  private View view7f090240;

  private View view7f090267;

  @UiThread
  public Match1v1ChatActivity_ViewBinding(Match1v1ChatActivity target) {
    // Binding from the activity alone searches its window's decor view, so it must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Match1v1ChatActivity_ViewBinding(final Match1v1ChatActivity target, View source) {
    this.target = target;

    View view;
    // The text argument names the field in the exception thrown when the id is missing or the view
    // has the wrong type.
    target.mSvg = Utils.findRequiredViewAsType(source, R.id.mSvg, "field 'mSvg'", SVGAImageView.class);
    target.mCLMatchVideo = Utils.findRequiredViewAsType(source, R.id.mCLMatchVideo, "field 'mCLMatchVideo'", ConstraintLayout.class);
    target.mLocalContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view, "field 'mLocalContainer'", TextureView.class);
    target.remote_video_view_woman = Utils.findRequiredViewAsType(source, R.id.remote_video_view_woman, "field 'remote_video_view_woman'", RelativeLayout.class);
    target.remote_video_view = Utils.findRequiredViewAsType(source, R.id.remote_video_view, "field 'remote_video_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_turnCream, "field 'iv_turnCream' and method 'onClick'");
    target.iv_turnCream = Utils.castView(view, R.id.iv_turnCream, "field 'iv_turnCream'", ImageView.class);
    view7f09027b = view;
    // DebouncingOnClickListener drops clicks that arrive right after one already taken. It passes
    // the rest to the activity's single onClick, which must tell the views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_beaty, "field 'iv_beaty' and method 'onClick'");
    target.iv_beaty = Utils.castView(view, R.id.iv_beaty, "field 'iv_beaty'", ImageView.class);
    view7f09023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.beautyControlView = Utils.findRequiredViewAsType(source, R.id.beauty_control_view, "field 'beautyControlView'", BeautyControlView.class);
    target.mSDBgVoice = Utils.findRequiredViewAsType(source, R.id.mSDBgVoice, "field 'mSDBgVoice'", SimpleDraweeView.class);
    // These three views are bound only for their clicks, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    view7f090241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_callgift, "method 'onClick'");
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rechagre, "method 'onClick'");
    view7f090267 = view;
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
    Match1v1ChatActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvg = null;
    target.mCLMatchVideo = null;
    target.mLocalContainer = null;
    target.remote_video_view_woman = null;
    target.remote_video_view = null;
    target.iv_turnCream = null;
    target.iv_beaty = null;
    target.beautyControlView = null;
    target.mSDBgVoice = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold through target.
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f09023b.setOnClickListener(null);
    view7f09023b = null;
    view7f090241.setOnClickListener(null);
    view7f090241 = null;
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
  }
}
