/*
 * Connects PlayVideoActivity's annotated fields to the views of its inflated layout and routes
 * eight of those views' clicks to onViewClicked. The constructor finds each view by id, casts it
 * to the field's type and assigns it. It keeps every clickable view in its own field so its
 * listener can be removed later. unbind clears the activity's fields and those listeners, and it
 * can run only once per instance.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.utils.RoundImgView;
import com.bradatec.qinliao.utils.view.CircleImageView;
import com.bradatec.qinliao.utils.view.DefaultVideoView;
import com.bradatec.qinliao.utils.view.ExpandTextView;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private PlayVideoActivity target;

  /**
   * Each clickable view is held here so unbind can detach its listener even after the activity's
   * matching field has been cleared.
   */
  private View ivPhotoClickView;
  private View tvGiveClickView;
  private View ivFinishClickView;
  private View ivHeadClickView;
  private View ivXClickView;
  private View ivGiveClickView;
  private View ivCommentClickView;
  private View ivChatClickView;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type. The message names the field from the description string.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoPlayer'", DefaultVideoView.class);
    // For clickable views, the view is found first and then cast, so the same reference can serve
    // both the field and the stored click view.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_img, "field 'ivPhoto'", CircleImageView.class);
    ivPhotoClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener until
    // the main thread has run its re-enable post. It then forwards the click to onViewClicked,
    // whose switch chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_give, "field 'tvGive' and method 'onViewClicked'");
    target.tvGive = Utils.castView(view, R.id.tv_give, "field 'tvGive'", TextView.class);
    tvGiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llVideoUser = Utils.findRequiredViewAsType(source, R.id.ll_video_user, "field 'llVideoUser'", LinearLayout.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", RoundImgView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvGoShop = Utils.findRequiredViewAsType(source, R.id.tv_go_shop, "field 'tvGoShop'", TextView.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The ll_user id is bound to llRebroadcastUser; the field name does not follow the id.
    target.llRebroadcastUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llRebroadcastUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'mIVX' and method 'onViewClicked'");
    target.mIVX = Utils.castView(view, R.id.iv_x, "field 'mIVX'", ImageView.class);
    ivXClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_give, "field 'ivGive' and method 'onViewClicked'");
    target.ivGive = Utils.castView(view, R.id.iv_give, "field 'ivGive'", ImageView.class);
    ivGiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    ivCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onViewClicked'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    ivChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPast = Utils.findRequiredViewAsType(source, R.id.tv_past, "field 'tvPast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree; later access to these
    // fields in the activity sees null.
    target.videoPlayer = null;
    target.ivPhoto = null;
    target.checkbox = null;
    target.tvGive = null;
    target.tvComment = null;
    target.llVideoUser = null;
    target.ivShopImg = null;
    target.tvShopName = null;
    target.tvMoney = null;
    target.tvGoShop = null;
    target.rlShop = null;
    target.tvContent = null;
    target.ivFinish = null;
    target.ivHead = null;
    target.tvName = null;
    target.llRebroadcastUser = null;
    target.mIVX = null;
    target.ivGive = null;
    target.ivComment = null;
    target.ivChat = null;
    target.tvPast = null;

    // Each listener is removed before its stored view is dropped, so a later click on that view no
    // longer calls into the activity.
    ivPhotoClickView.setOnClickListener(null);
    ivPhotoClickView = null;
    tvGiveClickView.setOnClickListener(null);
    tvGiveClickView = null;
    ivFinishClickView.setOnClickListener(null);
    ivFinishClickView = null;
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
    ivXClickView.setOnClickListener(null);
    ivXClickView = null;
    ivGiveClickView.setOnClickListener(null);
    ivGiveClickView = null;
    ivCommentClickView.setOnClickListener(null);
    ivCommentClickView = null;
    ivChatClickView.setOnClickListener(null);
    ivChatClickView = null;
  }
}
