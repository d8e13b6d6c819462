/*
 * Shows a user's photos and videos as two swipeable tabs. initView reads the userid and optional
 * type extras, then getUserPersonal builds one AblumVideoFragment per kind, links the tab layout
 * to the pager and opens on the second tab when type is "video". The adapter takes the page count
 * from the title list and each page from the fragment list. The two lists must therefore stay the
 * same length and in the same order.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.TablayoutText;

import java.util.ArrayList;
import java.util.List;

public class PersonalAblumVideoActivity extends BaseActivity implements BaseView {
    private String mType;
    /**
     * 0 when the extra is missing, and then passed to the fragments as the string "0".
     */
    private int mUserid;

    @BindView(R.id.mTabLayout_person)
    TabLayout mTabLayout_person;
    @BindView(R.id.mVP)
    ViewPager mVP;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> list_Title = new ArrayList<>();

    private ApiServer mApiServer;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_ablum_video;
    }

    @Override
    public void initView() {
        setGoneTitle();
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mUserid = intent.getIntExtra("userid", 0);
        mApiServer = ApiRetrofit.getInstance().getApiService();
        getUserPersonal(mUserid + "");
    }

    @Override
    protected void addListener() {

    }

    //显示加载进度框
    @Override
    public void showLoading() {
    }

    // 隐藏加载进度框
    @Override
    public void hideLoading() {
    }

    // 加载错误
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onErrorCode(int errorCode, String errorMsg) {
    }

    /**
     * Each call appends to both lists, so it must run once; a second call would give four pages.
     */
    public void getUserPersonal(String userId) {
        AblumVideoFragment albumFragment = AblumVideoFragment.newInstance("album", userId);
        AblumVideoFragment videoFragment = AblumVideoFragment.newInstance("video", userId);
        fragmentList.add(albumFragment);
        fragmentList.add(videoFragment);
        list_Title.add("照片");
        list_Title.add("视频");
        TablayoutText.setTablayoutText(this, mTabLayout_person, 16, R.color.color_black11);
        // Linking the tabs before the adapter is set lets TabLayout react to the adapter change
        // and take its tab titles from getPageTitle.
        mTabLayout_person.setupWithViewPager(mVP);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), this, fragmentList, list_Title);
        mVP.setAdapter(adapter);
        // With a limit of 2 both fragments stay alive while swiping instead of being torn down.
        mVP.setOffscreenPageLimit(list_Title.size());
        // A null or empty type, or any value other than "video", leaves the pager on the first
        // tab, photos.
        if (!TextUtils.isEmpty(mType)) {
            if (mType.equals("video")) {
                mVP.setCurrentItem(1);
            }
        }
    }

    /**
     * Serves pages from the activity's own lists, passed in by reference, so index 0 is photos and
     * index 1 is videos.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> list_Title;
        private Context context;

        public MyPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> list_Title) {
            super(fm);
            this.context = context;
            this.fragmentList = fragmentList;
            this.list_Title = list_Title;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the titles, so getItem assumes fragmentList has at least as
            // many entries.
            return list_Title.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list_Title.get(position);
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // The back icon is the only click bound here and simply closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
