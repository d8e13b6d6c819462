/*
 * Binds the call screen's own views and click handlers on top of the base class binding, which the
 * superclass constructor runs first. Five fields are cast to their view types, and seven views get
 * a debounced click listener that forwards to the activity's onClick. Those seven views are also
 * kept in this binding's fields so unbind can detach their listeners. unbind clears the fields,
 * removes the listeners and then hands over to the base binding's unbind.
 */
package com.bradatec.qinliao.major.publicwidget.video1v1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;

public class Video1v1ChatActivity_ViewBinding extends Video1v1ChatClass_ViewBinding {
    /**
     * Shadows the superclass's target so this level can clear it on its own; the base binding
     * keeps its own reference.
     */
    private Video1v1ChatActivity target;

    /**
     * The clickable views are held here, not on the activity, so their listeners can be removed in
     * unbind even after the activity fields are nulled.
     */
    private View mLLHangUpView;
    private View mLLAnswerView;
    private View ivCancelView;
    private View ivCallGiftView;
    private View ivBeautyView;
    private View ivTurnCreamView;
    private View ivRechargeView;

    @UiThread
    public Video1v1ChatActivity_ViewBinding(Video1v1ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Video1v1ChatActivity_ViewBinding(final Video1v1ChatActivity target, View source) {
        // The superclass constructor binds the shared fields such as the video containers and the
        // beauty button before the fields below are bound.
        super(target, source);

        this.target = target;

        target.mCLOnTheCall = Utils.findRequiredViewAsType(source, R.id.mCLOnTheCall, "field 'mCLOnTheCall'", ConstraintLayout.class);
        target.mCLWait = Utils.findRequiredViewAsType(source, R.id.mCLWait, "field 'mCLWait'", ConstraintLayout.class);
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.mTVName, "field 'mTVName'", TextView.class);
        target.mTVRece = Utils.findRequiredViewAsType(source, R.id.mTVRece, "field 'mTVRece'", TextView.class);
        target.mSDIcon = Utils.findRequiredViewAsType(source, R.id.mSDIcon, "field 'mSDIcon'", SimpleDraweeView.class);
        target.mTVState = Utils.findRequiredViewAsType(source, R.id.mTVState, "field 'mTVState'", TextView.class);

        // The raw view is looked up first and then cast, so the same view can receive both the
        // typed field and the click listener.
        View hangUp = Utils.findRequiredView(source, R.id.mLLHangUp, "field 'mLLHangUp' and method 'onClick'");
        target.mLLHangUp = Utils.castView(hangUp, R.id.mLLHangUp, "field 'mLLHangUp'", LinearLayout.class);
        mLLHangUpView = hangUp;
        // ButterKnife's debouncing listener drops a repeated click that arrives before the
        // previous one has been handled, so rapid taps on hang up call onClick once.
        hangUp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View answer = Utils.findRequiredView(source, R.id.mLLAnswer, "field 'mLLAnswer' and method 'onClick'");
        target.mLLAnswer = Utils.castView(answer, R.id.mLLAnswer, "field 'mLLAnswer'", LinearLayout.class);
        mLLAnswerView = answer;
        answer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View cancel = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onClick'");
        target.iv_cancel = Utils.castView(cancel, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
        ivCancelView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mSDBg = Utils.findRequiredViewAsType(source, R.id.mSDBg, "field 'mSDBg'", SimpleDraweeView.class);

        View callGift = Utils.findRequiredView(source, R.id.iv_callgift, "field 'iv_callgift' and method 'onClick'");
        target.iv_callgift = Utils.castView(callGift, R.id.iv_callgift, "field 'iv_callgift'", ImageView.class);
        ivCallGiftView = callGift;
        callGift.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These three views have a click handler but no field on the activity, so only this
        // binding refers to them.
        ivBeautyView = Utils.findRequiredView(source, R.id.iv_beaty, "method 'onClick'");
        ivBeautyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        ivTurnCreamView = Utils.findRequiredView(source, R.id.iv_turnCream, "method 'onClick'");
        ivTurnCreamView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The id in this lookup is iv_rechagre, spelled that way in the layout resources.
        ivRechargeView = Utils.findRequiredView(source, R.id.iv_rechagre, "method 'onClick'");
        ivRechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Video1v1ChatActivity target = this.target;
        // Calling unbind twice throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCLOnTheCall = null;
        target.mCLWait = null;
        target.mTVName = null;
        target.mTVRece = null;
        target.mSDIcon = null;
        target.mTVState = null;
        target.mLLHangUp = null;
        target.mLLAnswer = null;
        target.iv_cancel = null;
        target.mSDBg = null;
        target.iv_callgift = null;

        // Listeners are removed before the references are dropped; otherwise the views would keep
        // the anonymous listeners, and through them the activity, alive.
        mLLHangUpView.setOnClickListener(null);
        mLLHangUpView = null;
        mLLAnswerView.setOnClickListener(null);
        mLLAnswerView = null;
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
        ivCallGiftView.setOnClickListener(null);
        ivCallGiftView = null;
        ivBeautyView.setOnClickListener(null);
        ivBeautyView = null;
        ivTurnCreamView.setOnClickListener(null);
        ivTurnCreamView = null;
        ivRechargeView.setOnClickListener(null);
        ivRechargeView = null;

        // The base binding is cleared last, after this level's fields, and throws in turn if it
        // was already unbound.
        super.unbind();
    }
}
