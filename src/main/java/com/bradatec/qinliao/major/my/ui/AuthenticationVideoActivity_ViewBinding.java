/*
 * Finds the camera view by id in the activity's window and stores it in
 * AuthenticationVideoActivity's jCameraView field, which initView then configures. The lookup is
 * required, so a layout without that id fails at bind time. unbind clears the field, and a second
 * call throws.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.utils.camera.JCameraView;

public class AuthenticationVideoActivity_ViewBinding implements Unbinder {
  private AuthenticationVideoActivity target;

  @UiThread
  public AuthenticationVideoActivity_ViewBinding(AuthenticationVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationVideoActivity_ViewBinding(AuthenticationVideoActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.mJCameraView, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}
