/*
 * Binds the six views shared by every video call screen to the base activity's fields. It works as
 * the superclass of the subclass binding, whose constructor calls this one first, and unbind nulls
 * the same fields.
 */
package com.bradatec.qinliao.major.publicwidget.video1v1;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faceunity.nama.ui.BeautyControlView;
import com.opensource.svgaplayer.SVGAImageView;
import com.bradatec.qinliao.R;

public class Video1v1ChatClass_ViewBinding implements Unbinder {
    private Video1v1ChatClass target;

    @UiThread
    public Video1v1ChatClass_ViewBinding(Video1v1ChatClass target) {
        // With no root given, the window's decor view is searched, so the layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Video1v1ChatClass_ViewBinding(Video1v1ChatClass target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // class.
        target.mSvg = Utils.findRequiredViewAsType(source, R.id.mSvg, "field 'mSvg'", SVGAImageView.class);
        target.beautyControlView = Utils.findRequiredViewAsType(source, R.id.beauty_control_view, "field 'beautyControlView'", BeautyControlView.class);
        target.mRemoteContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view, "field 'mRemoteContainer'", RelativeLayout.class);
        target.remote_video_view_woman = Utils.findRequiredViewAsType(source, R.id.remote_video_view_woman, "field 'remote_video_view_woman'", RelativeLayout.class);
        target.mLocalContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view, "field 'mLocalContainer'", TextureView.class);
        target.iv_beaty = Utils.findRequiredViewAsType(source, R.id.iv_beaty, "field 'iv_beaty'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Video1v1ChatClass target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSvg = null;
        target.beautyControlView = null;
        target.mRemoteContainer = null;
        target.remote_video_view_woman = null;
        target.mLocalContainer = null;
        target.iv_beaty = null;
    }
}
