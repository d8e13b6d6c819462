/*
 * Looks up the views of the post-message screen by id, stores them in the fields of
 * PostMessageActivity, and sends clicks on six of them to the activity's one onViewClicked method.
 * unbind later clears those fields and removes the listeners. Lookups go through ButterKnife's
 * Utils, which throws if a required id is missing from the source view. The constructor therefore
 * has to run after the activity's layout is in place, and unbind can run only once per binding.
 */
package com.bradatec.qinliao.major.square.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.utils.EditTextWithScrollView;
import com.bradatec.qinliao.utils.view.RoundVideoPlayer;

public class PostMessageActivity_ViewBinding implements Unbinder {
  private PostMessageActivity target;

  /**
   * Each of these fields keeps a view that was given a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131296828;

  private View view2131296831;

  private View view2131296834;

  private View view2131296979;

  private View view2131297000;

  private View view2131296865;

  @UiThread
  public PostMessageActivity_ViewBinding(PostMessageActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostMessageActivity_ViewBinding(final PostMessageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup before the cast into the typed field
    // and the storing of the listener.
    View view;
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditTextWithScrollView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    // The description string appears only in the exception message, naming both the field and the
    // handler that need this id.
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'onViewClicked'");
    target.ivAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    view2131296828 = view;
    // ButterKnife's debouncer drops a click that follows another before the main thread re-enables
    // clicks, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this handler, so the activity tells them apart by the id of
        // p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gps, "field 'ivGps' and method 'onViewClicked'");
    target.ivGps = Utils.castView(view, R.id.iv_gps, "field 'ivGps'", ImageView.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gps, "field 'tvGps' and method 'onViewClicked'");
    target.tvGps = Utils.castView(view, R.id.tv_gps, "field 'tvGps'", TextView.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.TitleToolbar = Utils.findRequiredViewAsType(source, R.id.mTv_title_toolbar, "field 'TitleToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_toolbar, "field 'tvRightToolbar' and method 'onViewClicked'");
    target.tvRightToolbar = Utils.castView(view, R.id.tv_right_toolbar, "field 'tvRightToolbar'", TextView.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", RoundVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.iv_video_delete, "field 'ivVideoDelete' and method 'onViewClicked'");
    target.ivVideoDelete = Utils.castView(view, R.id.iv_video_delete, "field 'ivVideoDelete'", ImageView.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    // The toolbar back icon gets a click binding but no field, so only the listener holder is
    // stored.
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    view2131296979 = view;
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
    PostMessageActivity target = this.target;
    // target is nulled before anything else, so a second unbind call fails here instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its views after unbinding.
    target.edContent = null;
    target.tvCount = null;
    target.rcList = null;
    target.ivAddVideo = null;
    target.ivGps = null;
    target.tvGps = null;
    target.tvTitleLeft = null;
    target.ivBackLeft = null;
    target.TitleToolbar = null;
    target.tvRightToolbar = null;
    target.llUpdate = null;
    target.player = null;
    target.ivVideoDelete = null;
    target.rlVideo = null;

    // The anonymous listeners capture target, so they are detached here to release the activity
    // from the views.
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
  }
}
