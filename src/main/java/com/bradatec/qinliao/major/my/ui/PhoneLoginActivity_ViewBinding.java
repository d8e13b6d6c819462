/*
 * Connects the phone-login screen's views to a PhoneLoginActivity. The constructor finds five
 * views under the given root and stores them in the activity's fields. It sends clicks from five
 * views to the single target.onClick, which must branch on the view id. Each clicked view is also
 * kept in a field here so that unbind can remove its listener later. unbind may run only once per
 * instance; it clears both the activity's fields and the listeners.
 */
package com.bradatec.qinliao.major.my.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatec.qinliao.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
    private PhoneLoginActivity target;

    private View view7f0903f1;
    private View view7f0902da;
    private View view7f0904fe;
    private View view7f090319;
    private View view7f090321;

    @UiThread
    public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
        // Searches from the window's decor view, so every bound id must be somewhere in the
        // activity's inflated window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong class; the
        // quoted text names the field in that error.
        target.mETPhone = Utils.findRequiredViewAsType(source, R.id.mETPhone, "field 'mETPhone'", EditText.class);
        target.mTextAgreement = Utils.findRequiredViewAsType(source, R.id.mTextAgreement, "field 'mTextAgreement'", TextView.class);
        target.mETPassWord = Utils.findRequiredViewAsType(source, R.id.mETPassWord, "field 'mETPassWord'", EditText.class);
        // mTVGetCode is both a field and a click source, so it is fetched once as a plain View,
        // cast for the field, and kept for the listener.
        view = Utils.findRequiredView(source, R.id.mTVGetCode, "field 'mTVGetCode' and method 'onClick'");
        target.mTVGetCode = Utils.castView(view, R.id.mTVGetCode, "field 'mTVGetCode'", TextView.class);
        view7f0903f1 = view;
        // The debouncing listener guards against rapid repeated clicks, so a quick double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.mCheckbox, "field 'mCheckbox'", CheckBox.class);
        // The login, finish and two icon views are click sources only; no activity field receives
        // them.
        view = Utils.findRequiredView(source, R.id.mBtnLogin, "method 'onClick'");
        view7f0902da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        view7f0904fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIVQQ, "method 'onClick'");
        view7f090319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIVWeChat, "method 'onClick'");
        view7f090321 = view;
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
        PhoneLoginActivity target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mETPhone = null;
        target.mTextAgreement = null;
        target.mETPassWord = null;
        target.mTVGetCode = null;
        target.mCheckbox = null;

        // Listeners are removed before the references are dropped; otherwise the anonymous
        // listeners would keep the activity reachable through its views.
        view7f0903f1.setOnClickListener(null);
        view7f0903f1 = null;
        view7f0902da.setOnClickListener(null);
        view7f0902da = null;
        view7f0904fe.setOnClickListener(null);
        view7f0904fe = null;
        view7f090319.setOnClickListener(null);
        view7f090319 = null;
        view7f090321.setOnClickListener(null);
        view7f090321 = null;
    }
}
