/*
 * Looks up the activity's views by resource id under a root view, the window's decor view by
 * default, stores them in the activity's fields and routes clicks on the upload button and back
 * arrow to onClick. unbind clears those fields and listeners; a second call throws
 * IllegalStateException because target is already null.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class UploadAlbumVideoActivity_ViewBinding implements Unbinder {
  private UploadAlbumVideoActivity target;

  private View mBtnUploadView;

  private View mBackToolbarView;

  @UiThread
  public UploadAlbumVideoActivity_ViewBinding(UploadAlbumVideoActivity target) {
    // Uses the window's whole decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadAlbumVideoActivity_ViewBinding(final UploadAlbumVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in the message.
    target.mTv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.mTv_title_toolbar, "field 'mTv_title_toolbar'", TextView.class);
    target.mRVAlbum = Utils.findRequiredViewAsType(source, R.id.mRVAlbum, "field 'mRVAlbum'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mBtnUpload, "field 'mBtnUpload' and method 'onClick'");
    target.mBtnUpload = Utils.castView(view, R.id.mBtnUpload, "field 'mBtnUpload'", Button.class);
    mBtnUploadView = view;
    // The debouncing listener drops a repeated click that arrives in quick succession, so one tap
    // opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onClick'");
    mBackToolbarView = view;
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
    UploadAlbumVideoActivity target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title_toolbar = null;
    target.mRVAlbum = null;
    target.mBtnUpload = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    mBtnUploadView.setOnClickListener(null);
    mBtnUploadView = null;
    mBackToolbarView.setOnClickListener(null);
    mBackToolbarView = null;
  }
}
