/*
 * Butter Knife binding for FamilyUserActivity: it looks up the three role grids and three headings
 * by ID and assigns them to the activity's fields, then clears those fields on unbind.
 */
package com.bradatec.qinliao.major.family.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class FamilyUserActivity_ViewBinding implements Unbinder {
    private FamilyUserActivity target;

    @UiThread
    public FamilyUserActivity_ViewBinding(FamilyUserActivity target) {
        // With no explicit root, the window's decor view is used, so the activity's content view
        // must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyUserActivity_ViewBinding(FamilyUserActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the ID is missing from the layout or the view has
        // another type, so the layout must contain all six views.
        target.rv_ownwe = Utils.findRequiredViewAsType(source, R.id.rv_ownwe, "field 'rv_ownwe'", RecyclerView.class);
        target.rv_manager = Utils.findRequiredViewAsType(source, R.id.rv_manager, "field 'rv_manager'", RecyclerView.class);
        target.rv_person = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'rv_person'", RecyclerView.class);
        target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
        target.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);
        target.tv_ownwe = Utils.findRequiredViewAsType(source, R.id.tv_ownwe, "field 'tv_ownwe'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyUserActivity target = this.target;
        // unbind may run only once; a second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields lets the views be released with the activity; using them afterwards
        // gives a NullPointerException.
        target.rv_ownwe = null;
        target.rv_manager = null;
        target.rv_person = null;
        target.tv_person = null;
        target.tv_manager = null;
        target.tv_ownwe = null;
    }
}
