/*
 * Shows two tabs, following and fans, each backed by a RelationFragment in a ViewPager. initView
 * reads fans_flag and mPagestate from the intent, fills mTitles, links the TabLayout to the pager
 * and installs Myadapter. Myadapter builds each page on demand through getfragment. mTitles must
 * be filled before the adapter is set, since getCount and getPageTitle read it.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.utils.TablayoutText;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注/粉丝列表
 */
public class RelationListActivity extends BaseActivity {
    @BindView(R.id.mFansTabLayout)
    TabLayout mFansTabLayout;
    @BindView(R.id.mViewPagerFans)
    ViewPager mViewPagerFans;
    private List<String> mTitles = new ArrayList<>();
    private int mPagestate;
    private Fragment[] mFragment_array;

    @Override
    public void initView() {
        Intent intent = getIntent();
        int fans_flag = intent.getIntExtra("fans_flag", 0);
        TablayoutText.setTablayoutText(this, mFansTabLayout, 16, R.color.color_violet);
        mPagestate = intent.getIntExtra("mPagestate", 0);
        mTitles.add("关注");
        mTitles.add("粉丝");
        mFansTabLayout.setupWithViewPager(mViewPagerFans);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the other
        // pages stay merely started.
        Myadapter clan_myadapter = new Myadapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mViewPagerFans.setAdapter(clan_myadapter);
        // With two titles the limit is 2, so both pages stay in memory once created.
        mViewPagerFans.setOffscreenPageLimit(mTitles.size());
        // fans_flag picks the opening tab (0 following, 1 fans) only when mPagestate is 0;
        // otherwise the first tab shows.
        if (mPagestate == 0) {
            mViewPagerFans.setCurrentItem(fans_flag);
        }
    }
    //设置Fragment
    public Fragment getfragment(int position) {
        // The page index doubles as the list id passed to RelationFragment, so tab 0 asks for
        // ATTENTION and tab 1 for FANS. mPagestate is passed through unchanged.
        mFragment_array = new Fragment[mTitles.size()];
        Fragment f = mFragment_array[position];
        if (f == null) {
            f = RelationFragment.getiniturl(position,mPagestate);
            mFragment_array[position] = f;
        }
        return f;
    }
    //里面类
    class Myadapter extends FragmentPagerAdapter {
        public Myadapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return getfragment(position);
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @OnClick({R.id.iv_back_toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar://返回按钮
                finish();
                break;
        }
    }
}
