/*
 * Binds the views of a ConversationFragment layout into the fragment's fields, wires one click
 * handler, and undoes both on unbind. The constructor looks up each id under the source view and
 * stores the cast result straight into the matching fragment field. The rl_service view only gets
 * a DebouncingOnClickListener that forwards to target.onClick. unbind may run once after
 * construction: it nulls every field it set, detaches that listener and drops its own reference to
 * the fragment, so a second call throws.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.bradatec.qinliao.R;

public class ConversationFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled here; unbind sets this to null, which also marks the
     * bindings as cleared.
     */
    private ConversationFragment target;

    /**
     * Keeps the rl_service view, because the fragment has no field for it and unbind still needs
     * it to remove the click listener.
     */
    private View view7f09050a;

    @UiThread
    public ConversationFragment_ViewBinding(final ConversationFragment target, View source) {
        this.target = target;

        View view;
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
        target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
        target.rv_msg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_msg'", RecyclerView.class);
        target.tv_square_number = Utils.findRequiredViewAsType(source, R.id.tv_square_number, "field 'tv_square_number'", TextView.class);
        target.iv_grow = Utils.findRequiredViewAsType(source, R.id.iv_grow, "field 'iv_grow'", ImageView.class);
        target.rl_grow = Utils.findRequiredViewAsType(source, R.id.rl_grow, "field 'rl_grow'", LinearLayout.class);
        target.tv_grow_name = Utils.findRequiredViewAsType(source, R.id.tv_grow_name, "field 'tv_grow_name'", TextView.class);
        target.tv_grow_desc = Utils.findRequiredViewAsType(source, R.id.tv_grow_desc, "field 'tv_grow_desc'", TextView.class);
        target.tv_grow_time = Utils.findRequiredViewAsType(source, R.id.tv_grow_time, "field 'tv_grow_time'", TextView.class);
        target.tv_grow_msg_number = Utils.findRequiredViewAsType(source, R.id.tv_grow_msg_number, "field 'tv_grow_msg_number'", TextView.class);
        target.tv_record_msggrop = Utils.findRequiredViewAsType(source, R.id.tv_record_msggrop, "field 'tv_record_msggrop'", TextView.class);
        target.cl_top_notif = Utils.findRequiredViewAsType(source, R.id.cl_top_notif, "field 'cl_top_notif'", ConstraintLayout.class);
        target.rl_record = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rl_record'", LinearLayout.class);
        target.tv_record_desc = Utils.findRequiredViewAsType(source, R.id.tv_record_desc, "field 'tv_record_desc'", TextView.class);
        target.tv_record_msg = Utils.findRequiredViewAsType(source, R.id.tv_record_msg, "field 'tv_record_msg'", TextView.class);
        target.iv_grow_msg = Utils.findRequiredViewAsType(source, R.id.iv_grow_msg, "field 'iv_grow_msg'", ImageView.class);
        target.rl_grow_msg = Utils.findRequiredViewAsType(source, R.id.rl_grow_msg, "field 'rl_grow_msg'", LinearLayout.class);
        target.tv_grow_name_msg = Utils.findRequiredViewAsType(source, R.id.tv_grow_name_msg, "field 'tv_grow_name_msg'", TextView.class);
        target.tv_grow_msg_number_msg = Utils.findRequiredViewAsType(source, R.id.tv_grow_msg_number_msg, "field 'tv_grow_msg_number_msg'", TextView.class);
        target.tv_grow_time_msg = Utils.findRequiredViewAsType(source, R.id.tv_grow_time_msg, "field 'tv_grow_time_msg'", TextView.class);
        target.rl_square = Utils.findRequiredViewAsType(source, R.id.rl_square, "field 'rl_square'", LinearLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", Button.class);
        // rl_service is looked up only to attach the click handler, so the error description names
        // the method rather than a field.
        view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
        view7f09050a = view;
        // A debouncing listener ignores repeated taps in quick succession, so a double tap calls
        // target.onClick once; the clicked view is passed on so onClick can tell which view fired.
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
        // The field is read into a local and cleared before the views are nulled. A null here
        // means unbind already ran, so a second call fails fast instead of touching stale fields.
        ConversationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, so the fragment keeps
        // none of them alive once its view hierarchy is gone.
        target.tvGoodsCount = null;
        target.mConversationLayout = null;
        target.rv_msg = null;
        target.tv_square_number = null;
        target.iv_grow = null;
        target.rl_grow = null;
        target.tv_grow_name = null;
        target.tv_grow_desc = null;
        target.tv_grow_time = null;
        target.tv_grow_msg_number = null;
        target.tv_record_msggrop = null;
        target.cl_top_notif = null;
        target.rl_record = null;
        target.tv_record_desc = null;
        target.tv_record_msg = null;
        target.iv_grow_msg = null;
        target.rl_grow_msg = null;
        target.tv_grow_name_msg = null;
        target.tv_grow_msg_number_msg = null;
        target.tv_grow_time_msg = null;
        target.rl_square = null;
        target.iv_close = null;
        target.btn_open = null;

        // The listener must be removed before the reference is dropped. Otherwise rl_service would
        // still hold the anonymous listener, which captures the fragment and would keep calling
        // onClick on it.
        view7f09050a.setOnClickListener(null);
        view7f09050a = null;
    }
}
