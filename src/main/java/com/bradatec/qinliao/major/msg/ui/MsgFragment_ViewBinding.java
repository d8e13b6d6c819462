/*
 * Binds the three views of MsgFragment's layout into its mFL, rv_msg and sr_msg fields by resource
 * ID, failing if any is missing or of the wrong type, and clears them again on unbind.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradatec.qinliao.R;

public class MsgFragment_ViewBinding implements Unbinder {
    private MsgFragment target;

    @UiThread
    public MsgFragment_ViewBinding(MsgFragment target, View source) {
        this.target = target;

        target.mFL = Utils.findRequiredViewAsType(source, R.id.mFL, "field 'mFL'", FrameLayout.class);
        target.rv_msg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_msg'", RecyclerView.class);
        target.sr_msg = Utils.findRequiredViewAsType(source, R.id.sr_msg, "field 'sr_msg'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgFragment target = this.target;
        // A second unbind throws because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment release its view references once unbound.
        target.mFL = null;
        target.rv_msg = null;
        target.sr_msg = null;
    }
}
