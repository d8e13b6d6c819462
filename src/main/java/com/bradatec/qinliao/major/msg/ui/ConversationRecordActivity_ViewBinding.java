/*
 * Binds ConversationRecordActivity's rv_list field to its RecyclerView and clears it on unbind.
 * The one-argument constructor searches the whole window. unbind may run once; a second call
 * throws.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class ConversationRecordActivity_ViewBinding implements Unbinder {
    private ConversationRecordActivity target;

    @UiThread
    public ConversationRecordActivity_ViewBinding(ConversationRecordActivity target) {
        // The decor view is the window's root, so any id in the activity's content layout is found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConversationRecordActivity_ViewBinding(ConversationRecordActivity target, View source) {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind throw.
        this.target = null;

        target.rv_list = null;
    }
}
