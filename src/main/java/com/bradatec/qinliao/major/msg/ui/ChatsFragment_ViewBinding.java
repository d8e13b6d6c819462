/*
 * Wires a ChatsFragment to its views. The constructor looks up five required views by ID in the
 * source view, assigns them to the fragment's fields, and gives the turntable image a debounced
 * listener that forwards clicks to the fragment's onClick. unbind reverses this by clearing the
 * fields and the listener; a second call throws.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.major.publicwidget.gift.BigGiftRootLayoutPush;
import com.bradatec.qinliao.major.publicwidget.gift.GiftRootLayout;

public class ChatsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks this binding as cleared.
   */
  private ChatsFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment field is nulled.
   */
  private View ivTurntableView;

  @UiThread
  public ChatsFragment_ViewBinding(final ChatsFragment target, View source) {
    this.target = target;

    View view;
    target.mSvg = Utils.findRequiredViewAsType(source, R.id.mSvg, "field 'mSvg'", SVGAImageView.class);
    target.mGiftRoot = Utils.findRequiredViewAsType(source, R.id.mGiftRoot, "field 'mGiftRoot'", GiftRootLayout.class);
    target.mGiftRootPushBig = Utils.findRequiredViewAsType(source, R.id.mGiftRootPushBig, "field 'mGiftRootPushBig'", BigGiftRootLayoutPush.class);
    // The view is fetched uncast first so the same instance is both cast for the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_turntable, "field 'iv_turntable' and method 'onClick'");
    target.iv_turntable = Utils.castView(view, R.id.iv_turntable, "field 'iv_turntable'", ImageView.class);
    ivTurntableView = view;
    // Debouncing drops clicks that follow too closely, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChat_layout = Utils.findRequiredViewAsType(source, R.id.mChat_layout, "field 'mChat_layout'", ChatLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvg = null;
    target.mGiftRoot = null;
    target.mGiftRootPushBig = null;
    target.iv_turntable = null;
    target.mChat_layout = null;

    // Removing the listener drops the callback that still refers to the fragment.
    ivTurntableView.setOnClickListener(null);
    ivTurntableView = null;
  }
}
