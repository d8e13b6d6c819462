/*
 * Binds eight views of the recharge dialog activity to its fields through ButterKnife and clears
 * them again on unbind. The constructor resolves every view by id from one root view, and unbind
 * nulls the same fields so the activity stops holding them.
 */
package com.bradatec.qinliao.major.publicwidget.recharge;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.custom.MediumBoldTextView;

public class RechargeDialogActivity_ViewBinding implements Unbinder {
    private RechargeDialogActivity target;

    @UiThread
    public RechargeDialogActivity_ViewBinding(RechargeDialogActivity target) {
        // With no root given, the window's decor view is used, so the activity's content must
        // already be set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeDialogActivity_ViewBinding(RechargeDialogActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class.
        target.mConLa = Utils.findRequiredViewAsType(source, R.id.mConLa, "field 'mConLa'", ConstraintLayout.class);
        target.mRVList = Utils.findRequiredViewAsType(source, R.id.mRVList, "field 'mRVList'", RecyclerView.class);
        target.mClFirst = Utils.findRequiredViewAsType(source, R.id.mClFirst, "field 'mClFirst'", ConstraintLayout.class);
        target.mCLT = Utils.findRequiredViewAsType(source, R.id.mCLT, "field 'mCLT'", ConstraintLayout.class);
        target.mBTRecharge = Utils.findRequiredViewAsType(source, R.id.mBTRecharge, "field 'mBTRecharge'", Button.class);
        // The field is mTMoney but the layout id is mTVMoney, so renaming either side must keep
        // this pairing.
        target.mTMoney = Utils.findRequiredViewAsType(source, R.id.mTVMoney, "field 'mTMoney'", MediumBoldTextView.class);
        target.mRVFirst = Utils.findRequiredViewAsType(source, R.id.mRVFirst, "field 'mRVFirst'", RecyclerView.class);
        target.mRVRechargeal = Utils.findRequiredViewAsType(source, R.id.mRVRechargeal, "field 'mRVRechargeal'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeDialogActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConLa = null;
        target.mRVList = null;
        target.mClFirst = null;
        target.mCLT = null;
        target.mBTRecharge = null;
        target.mTMoney = null;
        target.mRVFirst = null;
        target.mRVRechargeal = null;
    }
}
