/*
 * Binds the fragment's four view fields from an inflated layout and clears them again on unbind.
 * The constructor looks up each id in the given source view and casts it to the field's type,
 * failing if one is missing. unbind works only once, because target is nulled first and a second
 * call therefore finds null and throws.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class AblumVideoFragment_ViewBinding implements Unbinder {
    private AblumVideoFragment target;

    @UiThread
    public AblumVideoFragment_ViewBinding(AblumVideoFragment target, View source) {
        this.target = target;

        target.mLLAlbum = Utils.findRequiredViewAsType(source, R.id.mLLAlbum, "field 'mLLAlbum'", LinearLayout.class);
        target.mRVAlbum = Utils.findRequiredViewAsType(source, R.id.mRVAlbum, "field 'mRVAlbum'", RecyclerView.class);
        target.mLLVideo = Utils.findRequiredViewAsType(source, R.id.mLLVideo, "field 'mLLVideo'", LinearLayout.class);
        target.mRVVideo = Utils.findRequiredViewAsType(source, R.id.mRVVideo, "field 'mRVVideo'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AblumVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLLAlbum = null;
        target.mRVAlbum = null;
        target.mLLVideo = null;
        target.mRVVideo = null;
    }
}
