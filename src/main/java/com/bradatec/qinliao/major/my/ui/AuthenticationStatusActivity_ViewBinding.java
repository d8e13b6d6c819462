/*
 * Looks up the status image, the status text and the action button in the activity's view tree and
 * assigns them to AuthenticationStatusActivity's fields, which its initView then reads. No click
 * listener is installed here because the activity attaches its own button listener in code. Each
 * lookup is required, so a layout missing one of these ids throws at bind time with a message
 * naming the field. unbind nulls all three fields.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;

public class AuthenticationStatusActivity_ViewBinding implements Unbinder {
  private AuthenticationStatusActivity target;

  @UiThread
  public AuthenticationStatusActivity_ViewBinding(AuthenticationStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationStatusActivity_ViewBinding(AuthenticationStatusActivity target,
      View source) {
    this.target = target;

    target.sd_status = Utils.findRequiredViewAsType(source, R.id.sd_status, "field 'sd_status'", SimpleDraweeView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationStatusActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sd_status = null;
    target.tv_status = null;
    target.btn = null;
  }
}
