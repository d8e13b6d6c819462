/*
 * Binds SquareUserListFragment's list, gift button and refresh layout from the fragment's root
 * view. unbind clears them so the fragment holds no views after they are destroyed. Click handling
 * is set up by the fragment itself, not here.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradatec.qinliao.R;

public class SquareUserListFragment_ViewBinding implements Unbinder {
    private SquareUserListFragment target;

    @UiThread
    public SquareUserListFragment_ViewBinding(SquareUserListFragment target, View source) {
        this.target = target;

        target.mRVList = Utils.findRequiredViewAsType(source, R.id.mRVList, "field 'mRVList'", RecyclerView.class);
        target.btn_gift = Utils.findRequiredViewAsType(source, R.id.btn_gift, "field 'btn_gift'", Button.class);
        target.mSR = Utils.findRequiredViewAsType(source, R.id.mSR, "field 'mSR'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareUserListFragment target = this.target;
        // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRVList = null;
        target.btn_gift = null;
        target.mSR = null;
    }
}
