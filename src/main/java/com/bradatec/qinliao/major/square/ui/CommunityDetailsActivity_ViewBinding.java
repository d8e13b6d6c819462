/*
 * Looks up every view that CommunityDetailsActivity needs from a root view, stores each one in the
 * activity's fields, and wires three clickable views to the activity's single onViewClicked
 * method. unbind reverses all of this. The one-argument constructor searches the window's decor
 * view, so it must run after the activity has set its content, or the required lookups throw. The
 * binding keeps the activity and the three clicked views so that unbind can null the activity's
 * fields and detach the listeners. unbind may run only once per binding.
 */
package com.bradatec.qinliao.major.square.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.custom.MediumBoldTextView;

public class CommunityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private CommunityDetailsActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the send view.
   */
  private View tvSendView;

  /**
   * Kept only so that unbind can remove the click listener from the chat icon.
   */
  private View ivChatView;

  /**
   * The back icon has no field in the activity, so this is the only reference to it that unbind
   * can use.
   */
  private View ivBackToolbarView;

  @UiThread
  public CommunityDetailsActivity_ViewBinding(CommunityDetailsActivity target) {
    // Searching from the decor view covers the whole window, including the content view the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailsActivity_ViewBinding(final CommunityDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or if the view is not of
    // the requested class, and the error names the field from the description text. The layout and
    // the field types must therefore stay in step.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MediumBoldTextView.class);
    target.simGender = Utils.findRequiredViewAsType(source, R.id.sim_gender, "field 'simGender'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.rlSimGender = Utils.findRequiredViewAsType(source, R.id.rl_sim_gender, "field 'rlSimGender'", RelativeLayout.class);
    target.ivAudit = Utils.findRequiredViewAsType(source, R.id.iv_audit, "field 'ivAudit'", ImageView.class);
    target.tvTimeAndAddress = Utils.findRequiredViewAsType(source, R.id.tv_time_and_address, "field 'tvTimeAndAddress'", TextView.class);
    target.ivAddMsg = Utils.findRequiredViewAsType(source, R.id.iv_add_msg, "field 'ivAddMsg'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvBannerCount = Utils.findRequiredViewAsType(source, R.id.tv_banner_count, "field 'tvBannerCount'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", ImageView.class);
    target.rlImgAndVideo = Utils.findRequiredViewAsType(source, R.id.rl_img_and_video, "field 'rlImgAndVideo'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", MediumBoldTextView.class);
    // This view is bound as a plain View with no cast, so any view type under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // The send view is looked up once as a raw View, cast for the field, and also kept for unbind.
    // Its description names both the field and the click method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // DebouncingOnClickListener filters rapid repeated taps. All three views share one handler, so
    // onViewClicked must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcComment = Utils.findRequiredViewAsType(source, R.id.rc_comment, "field 'rcComment'", RecyclerView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.mSmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTv_title_toolbar, "field 'mTvTitle'", TextView.class);
    target.tvBannerName = Utils.findRequiredViewAsType(source, R.id.tv_banner_name, "field 'tvBannerName'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.mLinearLayout_toolbar, "field 'mRlTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'iv_chat' and method 'onViewClicked'");
    target.iv_chat = Utils.castView(view, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startPlayer = Utils.findRequiredViewAsType(source, R.id.start_player, "field 'startPlayer'", ImageView.class);
    // The back icon is bound only for its click and is never stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    ivBackToolbarView = view;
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
    // The target is copied into a local first so that its fields can still be cleared after
    // this.target is reset.
    CommunityDetailsActivity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvName = null;
    target.simGender = null;
    target.tvAge = null;
    target.rlSimGender = null;
    target.ivAudit = null;
    target.tvTimeAndAddress = null;
    target.ivAddMsg = null;
    target.banner = null;
    target.tvBannerCount = null;
    target.player = null;
    target.rlImgAndVideo = null;
    target.tvContent = null;
    target.checkbox = null;
    target.tvMsgCount = null;
    target.tvComment = null;
    target.view = null;
    target.ivHead = null;
    target.tvSend = null;
    target.rcComment = null;
    target.llLayout = null;
    target.nestedScrollView = null;
    target.mSmartRefresh = null;
    target.mTvTitle = null;
    target.tvBannerName = null;
    target.mRlTitle = null;
    target.iv_chat = null;
    target.startPlayer = null;

    // Listeners are removed through the stored views, because the activity fields were just nulled
    // and the back icon never had one.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    ivBackToolbarView.setOnClickListener(null);
    ivBackToolbarView = null;
  }
}
