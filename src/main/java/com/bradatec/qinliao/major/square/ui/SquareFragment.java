/*
 * Shows the square screen as a tab strip over a pager with two pages, "推荐" and "关注", each a
 * SquareListFragment built from its title. It also offers two icons that open the post screen and
 * the notification screen. initView fills mTitles before the adapter is set, because the adapter
 * reads its page count and tab titles from that list. No presenter is used, and the loading and
 * error callbacks do nothing.
 */
package com.bradatec.qinliao.major.square.ui;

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
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.utils.TablayoutText;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment {

    @BindView(R.id.mTlSquare)
    TabLayout mTlSquare;
    @BindView(R.id.mVPSquare)
    ViewPager mVPSquare;
    /**
     * Each title is the tab text and also the argument to SquareListFragment.getiniturl, and the
     * list's size is the page count.
     */
    List<String> mTitles=new ArrayList<>();
    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_square;
    }

    @Override
    protected void initView() {
         //第一个参数为 上下文,第二个参数为 tabLayout ,第三个参数是tablayout 字体大小,第四个参数是tablayout字体颜色,
        TablayoutText.setTablayoutText(getContext(),mTlSquare,16,R.color.color_black11);
        mTitles.add("推荐");
        mTitles.add("关注");
        // With the tabs linked before the adapter is set, TabLayout rebuilds its tabs from
        // getPageTitle when the adapter arrives.
        mTlSquare.setupWithViewPager(mVPSquare);
        // With this behavior only the visible page is resumed, and the other page stays at most
        // started.
        Myadapter myadapter=new Myadapter(getChildFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        getChildFragmentManager().executePendingTransactions();
        mVPSquare.setAdapter(myadapter);
        // With two titles the limit is 2, so the page next to the current one stays created
        // instead of being rebuilt on each swipe.
        mVPSquare.setOffscreenPageLimit(mTitles.size());
        mVPSquare.setCurrentItem(0);

    }

    @Override
    protected void initData() {

    }


    class Myadapter extends FragmentPagerAdapter{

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

    /**
     * Called from the adapter's getItem, which FragmentPagerAdapter invokes only when no fragment
     * for that position is held yet; position 1 yields the list for "关注".
     */
    public Fragment getfragment(int position){
      Fragment[] fragments=new Fragment[mTitles.size()];
       Fragment fragment=fragments[position];
        if (fragment==null){
              fragment=SquareListFragment.getiniturl(mTitles.get(position));
              fragments[position]=fragment;
        }
        return fragment;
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


    /**
     * Both icons share this handler, and the switch on the view id picks which activity to start.
     */
    @OnClick({R.id.iv_send, R.id.iv_square})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send:
                Intent mIntent=new Intent(getActivity(), PostMessageActivity.class);
                startActivity(mIntent);
                break;
            case R.id.iv_square:
                Intent mIntent1=new Intent(getActivity(), DynamicNotificationActivity.class);
                startActivity(mIntent1);
                break;
        }
    }
}
