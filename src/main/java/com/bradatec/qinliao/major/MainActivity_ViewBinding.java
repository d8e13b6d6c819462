/*
 * Wires three views of MainActivity's layout into the activity's fields through Butterknife's
 * Unbinder contract. The constructor looks each view up by id, and unbind later releases them. The
 * activity must keep this object and call unbind once, or it will go on holding its views.
 */
package com.bradatec.qinliao.major;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.utils.AppRadioButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source tree or the view has
    // another type, so a layout change fails here at bind time.
    target.mRBMsg = Utils.findRequiredViewAsType(source, R.id.mRBMsg, "field 'mRBMsg'", AppRadioButton.class);
    target.sl = Utils.findRequiredViewAsType(source, R.id.sl, "field 'sl'", ShadowLayout.class);
    target.mRBFamily = Utils.findRequiredViewAsType(source, R.id.mRBFamily, "field 'mRBFamily'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRBMsg = null;
    target.sl = null;
    target.mRBFamily = null;
  }
}
