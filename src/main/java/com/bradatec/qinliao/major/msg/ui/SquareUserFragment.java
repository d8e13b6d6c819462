/*
 * Shows two tabs over a ViewPager, and each page is a SquareUserListFragment built from its tab
 * title and the isGift flag passed in through newInstance. mTitles is the single source for page
 * count, tab labels and which list fragment each page gets, so it must be filled before the
 * adapter is set. This fragment makes no requests of its own: createPresenter returns null and the
 * view callbacks are empty.
 */
package com.bradatec.qinliao.major.msg.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.major.msg.presenter.SquareUserPresenter;
import com.bradatec.qinliao.utils.TablayoutText;

import java.util.ArrayList;
import java.util.List;

public class SquareUserFragment extends BaseFragment<SquareUserPresenter> {

    @BindView(R.id.mTlSquare)
    TabLayout mTlSquare;
    @BindView(R.id.mVPSquare)
    ViewPager mVPSquare;
    List<String> mTitles = new ArrayList<>();
    private boolean isGift;

    /**
     * The flag travels in the arguments Bundle so it is still there when the framework recreates
     * the fragment.
     */
    public static SquareUserFragment newInstance(String param1,boolean isGift) {
        Bundle args = new Bundle();
        args.putString("mConversationID", param1);
        args.putBoolean("isGift", isGift);
        SquareUserFragment fragment = new SquareUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_square_user;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        isGift = getArguments().getBoolean("isGift", false);
        TablayoutText.setTablayoutText(getContext(), mTlSquare, 16, R.color.color_black11);
        mTitles.add("女神");
        mTitles.add("男神");
        // Linking before setAdapter works because TabLayout listens for the pager's adapter change
        // and builds its tabs from getPageTitle once the adapter arrives.
        mTlSquare.setupWithViewPager(mVPSquare);
        // With this behavior only the visible page's fragment is resumed, while the other stays
        // started.
        Myadapter myadapter = new Myadapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        getChildFragmentManager().executePendingTransactions();
        mVPSquare.setAdapter(myadapter);
        // A limit of mTitles.size(), here 2, keeps both list pages attached while switching tabs,
        // so neither page's view is destroyed and rebuilt.
        mVPSquare.setOffscreenPageLimit(mTitles.size());
        mVPSquare.setCurrentItem(0);

    }

    class Myadapter extends FragmentPagerAdapter {
        public Myadapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment for that position is
            // already held by the child manager, so each page's list fragment is normally created
            // once.
            return getfragment(position);
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    /**
     * Builds a new list fragment for the title at the given position. That title later decides
     * which gender the page loads.
     */
    public Fragment getfragment(int position) {
        Fragment[] fragments = new Fragment[mTitles.size()];
        Fragment fragment = fragments[position];
        if (fragment == null) {
            fragment = SquareUserListFragment.getiniturl(mTitles.get(position), isGift);
            fragments[position] = fragment;
        }
        return fragment;
    }

    @Override
    protected SquareUserPresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }
}
