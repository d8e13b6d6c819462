/*
 * Shows the family tab: a banner, a card for the user's own family or a create button, and a pager
 * of three ListFragment ranking pages titled 日榜, 周榜 and 总榜. initView sets up the tabs, pager,
 * banner and click handlers once. onResume and pull-to-refresh then ask FamilyPresenter for data
 * with "DAY". The results come back through onGrowDayLsit, which switches between the family card
 * and the create button, and through onBannerList, which fills or hides the banner. myClanInfoBean
 * is set by onGrowDayLsit and read by the family card click, which forwards it to
 * FamilyDetailActivity.
 */
package com.bradatec.qinliao.major.family.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.family.presenter.FamilyPresenter;
import com.bradatec.qinliao.major.family.view.FamilyView;
import com.bradatec.qinliao.major.home.ui.ListFragment;
import com.bradatec.qinliao.major.my.adapter.ImageBannerUrlAdapter;
import com.bradatec.qinliao.model.BananerListBean;
import com.bradatec.qinliao.model.GrowListBean;
import com.bradatec.qinliao.utils.TablayoutText;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.event.Event;
import com.bradatec.qinliao.utils.event.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 家族
 */
public class FamilyFragment extends BaseFragment<FamilyPresenter> implements FamilyView {
    @BindView(R.id.ll_family)
    LinearLayout ll_family;
    @BindView(R.id.mTlFamily)
    TabLayout mTlFamily;
    @BindView(R.id.mVPFamily)
    ViewPager mVPFamily;
    @BindView(R.id.iv_creat)
    ImageView iv_creat;
    @BindView(R.id.mBanFamily)
    Banner mBanFamily;
    @BindView(R.id.tv_my)
    TextView tv_my;
    @BindView(R.id.mSDIcon)
    SimpleDraweeView mSDIcon;
    @BindView(R.id.mTVName)
    TextView mTVName;
    @BindView(R.id.mTVInformation)
    TextView mTVInformation;
    @BindView(R.id.mTVDesc)
    TextView mTVDesc;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Tab titles in pager order; their count drives getCount and the offscreen limit, and each
     * title is handed to the page built for that position.
     */
    List<String> mTitles = new ArrayList<>();
    ListFragment listFragment;
    /**
     * Null until onGrowDayLsit reports that the user has joined a family; it is filled in at the
     * same moment the family card is made visible.
     */
    GrowListBean.MyClanInfoBean myClanInfoBean;

    @Override
    protected int getlayout() {
        return R.layout.fragment_family;
    }

    @Override
    protected FamilyPresenter createPresenter() {
        return new FamilyPresenter(this);
    }

    @Override
    protected void initView() {
        setOpenRefre();
        TablayoutText.setTablayoutText(getContext(), mTlFamily, 16, R.color.color_black11);
        mTitles.add("日榜");
        mTitles.add("周榜");
        mTitles.add("总榜");
        // Linking the tab layout before the adapter is set lets the tabs take their labels from
        // getPageTitle once the adapter arrives.
        mTlFamily.setupWithViewPager(mVPFamily);
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
        // visible ranking page reaches the resumed state.
        Myadapter myadapter = new Myadapter(getChildFragmentManager(), 1);
        getChildFragmentManager().executePendingTransactions();
        mVPFamily.setAdapter(myadapter);
        // The limit equals the number of titles (3), so every ranking page stays created while
        // swiping instead of being destroyed and rebuilt.
        mVPFamily.setOffscreenPageLimit(mTitles.size());
        mVPFamily.setCurrentItem(0);
        // The banner is installed here with the still-empty mBananerList; its images arrive later
        // through onBannerList.
        setban();
        iv_creat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreateFamilyActivity.class);
                startActivity(intent);
            }
        });
        //家族详情
        ll_family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FamilyDetailActivity.class);
                // The whole clan info object, with its join flag set, travels under the key
                // "clanId", so the detail screen receives the bean rather than an ID string.
                intent.putExtra("clanId", myClanInfoBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this fragment, so the family card is reloaded after coming back
        // from screens such as CreateFamilyActivity or FamilyDetailActivity.
        mPresenter.getFamilyDayList("DAY");//获取当前用户家族信息
    }

    @Override
    protected void Refresh() {
        super.Refresh();
        // The event is posted before the reload so subscribers to ReferFamilyFragmentType can
        // refresh together with this fragment's own request.
        EventBusUtil.sendEvent(new Event<>(Constants.ReferFamilyFragmentType));
        mPresenter.getFamilyDayList("DAY");//获取当前用户家族信息
    }

    private List<BananerListBean> mBananerList = new ArrayList<>();

    /**
     * Builds the banner once with mBananerList as its data, a circle indicator and 5 dp rounded
     * corners; tapping a slide opens its jump URL in the in-app web view tagged "BANNER".
     */
    public void setban() {
        final ImageBannerUrlAdapter AdapterBananer = new ImageBannerUrlAdapter(mBananerList, getActivity());
        mBanFamily.setAdapter(AdapterBananer);
        mBanFamily.setIndicator(new CircleIndicator(getActivity()));
        mBanFamily.setBannerRound(BannerUtils.dp2px(5));
        mBanFamily.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Takes the tapped item from the adapter's data at that position and reads its
                // jump URL.
                BananerListBean bananerUrlEntity = (BananerListBean) AdapterBananer.getData(position);
                Utils.startWebView(getContext(), bananerUrlEntity.getJumpUrl(), "BANNER");
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    //我的家族
    @Override
    public void onGrowDayLsit(GrowListBean growListBean) {
        // Joined: hide the create button, show the family card and fill it. Not joined: the
        // reverse, and the hidden card keeps whatever it showed last.
        if (growListBean.isIsJoinClan()) {
            iv_creat.setVisibility(View.GONE);
            ll_family.setVisibility(View.VISIBLE);
            myClanInfoBean = growListBean.getMyClanInfo();
            // Copies the join flag into the bean so FamilyDetailActivity gets it along with the
            // rest of the clan info.
            myClanInfoBean.setIsJoin(growListBean.isIsJoinClan());
            mSDIcon.setImageURI(myClanInfoBean.getClanAvatarUrl());
            mTVName.setText(myClanInfoBean.getClanName());
            // INVISIBLE rather than GONE keeps this view's space in the card layout.
            mTVInformation.setVisibility(View.INVISIBLE);
            // Member count with the 人 suffix, e.g. 12 members shows "12人".
            tv_num.setText(myClanInfoBean.getMemberNum() + "人");
            mTVDesc.setText(myClanInfoBean.getAnnouncement());
        } else {
            ll_family.setVisibility(View.GONE);
            iv_creat.setVisibility(View.VISIBLE);
        }
    }

    //Bananer
    @Override
    public void onBannerList(List<BananerListBean> bananerList) {
        mBananerList.clear();
        mBananerList = bananerList;
        // An empty list hides the banner entirely; a non-empty one shows it and swaps in the new
        // data.
        if (mBananerList.size() > 0) {
            mBanFamily.setVisibility(View.VISIBLE);
            mBanFamily.setDatas(mBananerList);
        } else {
            mBanFamily.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    /**
     * Pager adapter whose page count and titles come straight from mTitles; pages are built by
     * getfragment.
     */
    class Myadapter extends FragmentPagerAdapter {

        public Myadapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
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
     * Builds the page for a position by passing that tab's title to ListFragment.getiniturl, e.g.
     * position 1 gives the page for "周榜".
     */
    public Fragment getfragment(int position) {
        Fragment[] fragments = new Fragment[mTitles.size()];
        Fragment fragment = fragments[position];
        if (fragment == null) {
            fragment = ListFragment.getiniturl(mTitles.get(position));
            fragments[position] = fragment;
        }
        return fragment;
    }
}
