/*
 * Connects ListHomeFragment to its layout through ButterKnife. The constructor looks up three
 * views by ID and assigns them to the fragment's fields, failing if a view is missing or of the
 * wrong type, and unbind clears those fields.
 */
package com.bradatec.qinliao.major.home.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class ListHomeFragment_ViewBinding implements Unbinder {
    private ListHomeFragment target;

    @UiThread
    public ListHomeFragment_ViewBinding(ListHomeFragment target, View source) {
        this.target = target;

        target.mRVList = Utils.findRequiredViewAsType(source, R.id.mRVList, "field 'mRVList'", RecyclerView.class);
        target.mRVListAppens = Utils.findRequiredViewAsType(source, R.id.mRVListAppens, "field 'mRVListAppens'", RecyclerView.class);
        target.rv_opnelocat = Utils.findRequiredViewAsType(source, R.id.rv_opnelocat, "field 'rv_opnelocat'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListHomeFragment target = this.target;
        // Calling unbind a second time throws, because the first call already cleared the target
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRVList = null;
        target.mRVListAppens = null;
        target.rv_opnelocat = null;
    }
}
