/*
 * Shows a 450dp-high window pinned to the bottom of the screen. It has one tab and one
 * DialFragment page for each turntable entry in the DialListBean passed as the "data" extra. A
 * local broadcast receiver listens for "dial_start" and "dial_stop". While a spin is running, tab
 * clicks, pager swiping and the back key are blocked, and "dial_stop" turns them back on. The
 * receiver is registered in initView and unregistered in onDestroy.
 */
package com.bradatec.qinliao.utils.view.dial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.model.DialListBean;
import com.bradatec.qinliao.utils.AppManager;
import com.bradatec.qinliao.utils.NoScrollViewPager;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * des:转盘详情
 */

public class DialActivity extends BaseActivity<DialPresenter> implements DialView {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    private List<Fragment> mFragments;
    private List<DialListBean.TurntableDetailResponsesBean> mTurntableDetailResponses;
    private LocalReceiver mLocalReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial;
    }

    @Override
    protected DialPresenter createPresenter() {
        return new DialPresenter(this);
    }

    @Override
    protected void addListener() {

    }

    /**
     * Set by LocalReceiver between "dial_start" and "dial_stop", and read by onKeyDown so back
     * presses are swallowed while a spin is running.
     */
    private boolean isStart = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press so the activity does not close mid-spin. Other
        // keys, and back while idle, go to the default handling.
        if (isStart && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void initView() {
        AppManager.getAppManager().addActivity(this);
        setGoneTitle();
        PicImmersionBar();
        // Pins the window to the bottom, full width and 450dp tall (converted to pixels by
        // Utils.dip2px), so the screen appears as a sheet over the previous one.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.height = Utils.dip2px(450);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
        // 120 of 255 makes the layout background partly transparent.
        llLayout.getBackground().setAlpha(120);

        mFragments = new ArrayList<>();
        // The caller must pass a DialListBean under "data". It is read below without a null check.
        DialListBean intent = (DialListBean) getIntent().getSerializableExtra("data");
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dial_start");
        intentFilter.addAction("dial_stop");
        mLocalReceiver = new LocalReceiver();
        // Only broadcasts sent through LocalBroadcastManager in this process reach the receiver.
        // It must be unregistered in onDestroy.
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, intentFilter);
        // Starts idle: tabs clickable and pager swipeable.
        setSelect(true);
        mViewpager.setScroll(true);
        mTurntableDetailResponses = intent.getTurntableDetailResponses();

        if (mTurntableDetailResponses != null) {
            // Tab i and fragment i come from the same entry, so tab order, page order and
            // getPageTitle stay matched by index.
            for (int i = 0; i < mTurntableDetailResponses.size(); i++) {

                mTabLayout.addTab(mTabLayout.newTab().setText(mTurntableDetailResponses.get(i).getTurntableName()));
                DialFragment instance = DialFragment.newInstance(mTurntableDetailResponses.get(i), intent);

                mFragments.add(instance);
            }
            mViewpager.setAdapter(mAdapter);
            // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the
            // tabs added by addTab above.
            mTabLayout.setupWithViewPager(mViewpager);
            //调用mTabLayout的 setTabsFromPagerAdapter方法
            mTabLayout.setTabsFromPagerAdapter(mAdapter);
            // With only one turntable the tab bar is hidden, leaving a single page.
            if (mTurntableDetailResponses.size() == 1) {
                mTabLayout.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Pages are served straight from mFragments by position, and titles from the same position in
     * mTurntableDetailResponses. Both lists must stay the same length, and the adapter is only
     * attached after they are filled.
     */
    FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTurntableDetailResponses.get(position).getTurntableName();
        }
    };

    /**
     * Sets clickability on every tab view in the TabLayout's first child, the strip that holds the
     * tabs. With select false the user cannot switch turntables. It returns early if the view is
     * not bound.
     */
    private void setSelect(boolean select) {

        if (mTabLayout == null) return;
        LinearLayout head = (LinearLayout) mTabLayout.getChildAt(0);
        if (head.getChildCount() > 0) {
            for (int i = 0; i < head.getChildCount(); i++) {
                View child = head.getChildAt(i);
                if (child != null) {
                    child.setClickable(select);
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers onDestroy running without a registered receiver. Nulling both fields
        // drops the references once unregistered.
        if (mLocalReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);

            mLocalReceiver = null;
            mLocalBroadcastManager = null;
        }

    }

    @Override
    public void finish() {
        // overridePendingTransition follows super.finish() so it applies to this closing
        // transition. 0 gives the screen underneath no enter animation.
        super.finish();
        //自定义退出动画 退出动画
        overridePendingTransition(0, R.anim.photo_dialog_out_anim);

    }

    /**
     * "dial_start" locks tabs, swiping and the back key, and "dial_stop" unlocks them. Null or
     * empty actions, and any other action, leave the state unchanged.
     */
    public class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("dial_start")) {
                setSelect(false);
                // The pager field may already be null after the views are unbound, hence the
                // guard.
                if (mViewpager != null) mViewpager.setScroll(false);
                isStart = true;
            } else if (action.equals("dial_stop")) {
                setSelect(true);
                if (mViewpager != null) mViewpager.setScroll(true);
                isStart = false;

            }
        }
    }
}
