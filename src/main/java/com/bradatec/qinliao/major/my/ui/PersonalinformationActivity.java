/*
 * Shows one user's profile screen for the id passed in the "mUserid" extra, with a photo banner or
 * cover image, profile details, follow and accost actions, call and chat entry points, and two
 * tabs of PersonalFragment pages. initView chooses the own-profile or other-user layout, asks the
 * presenter for the photo list and call prices, and builds the tabs. onResume asks for the profile
 * itself, so it is fetched again each time the screen comes back. The presenter answers through
 * the PersonalinformationView callbacks, which store mUserBean, mCheckflag and items for later
 * clicks. The chat-up, message, follow, edit and call handlers do nothing until mUserBean has
 * arrived, and a call passes a permission check and a video-or-voice dialog before the presenter
 * launches it.
 */
package com.bradatec.qinliao.major.my.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.msg.ui.ChatActivity;
import com.bradatec.qinliao.major.my.adapter.PersonalBannerUrlAdapter;
import com.bradatec.qinliao.major.my.adapter.PersonalThumbnailListAdapter;
import com.bradatec.qinliao.major.my.presenter.PersonalinformationPresenter;
import com.bradatec.qinliao.major.my.view.PersonalinformationView;
import com.bradatec.qinliao.major.square.ui.InformChatActivity;
import com.bradatec.qinliao.model.GetUserPhotoListBean;
import com.bradatec.qinliao.model.PreviewImg;
import com.bradatec.qinliao.model.RecordCostBean;
import com.bradatec.qinliao.model.SendCallBean;
import com.bradatec.qinliao.model.UserBean;
import com.bradatec.qinliao.utils.AppBarStateChangeListener;
import com.bradatec.qinliao.utils.AppManager;
import com.bradatec.qinliao.utils.DialogUtils;
import com.bradatec.qinliao.utils.TablayoutText;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UmUtils;
import com.bradatec.qinliao.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalinformationActivity extends BaseActivity<PersonalinformationPresenter> implements PersonalinformationView {
    @BindView(R.id.mNestSV)
    NestedScrollView mNestSV;
    @BindView(R.id.mIVLiving)
    ImageView mIVLiving;
    @BindView(R.id.mLLFollow)
    LinearLayout mLLFollow;
    @BindView(R.id.mLLCont)
    ConstraintLayout mLLCont;
    @BindView(R.id.mTVHighPro)
    TextView mTVHighPro;
    @BindView(R.id.mIVAgeSex)
    ImageView mIVAgeSex;
    @BindView(R.id.mTVAge)
    TextView mTVAge;
    @BindView(R.id.mTVCity)
    TextView mTVCity;
    @BindView(R.id.mIVMember)
    SimpleDraweeView mIVMember;
    @BindView(R.id.mLLChatUp)
    LinearLayout mLLChatUp;
    @BindView(R.id.iv_chatUp)
    SimpleDraweeView iv_chatUp;
    @BindView(R.id.mVPPersonal)
    ViewPager mVPPersonal;
    @BindView(R.id.mTabLayout_person)
    TabLayout mTabLayout_person;
    @BindView(R.id.mTextName_personal)
    TextView mTextName_personal;
    @BindView(R.id.mTVFollowNumber)
    TextView mTVFollowNumber;
    @BindView(R.id.mTVConnect)
    TextView mTVConnect;
    @BindView(R.id.mTVIsFollow)
    TextView mTVIsFollow;
    @BindView(R.id.mTVFansNumber)
    TextView mTVFansNumber;
    @BindView(R.id.mTVConnectNumber)
    TextView mTVConnectNumber;
    @BindView(R.id.mTVLevel)
    TextView mTVLevel;
    @BindView(R.id.mIVLevel)
    ImageView mIVLevel;
    @BindView(R.id.mIVnNoble)
    ImageView mIVnNoble;
    @BindView(R.id.mTVDesc)
    TextView mTVDesc;
    @BindView(R.id.mRVThumbnail)
    RecyclerView mRVThumbnail;
    @BindView(R.id.mTVNumber)
    TextView mTVNumber;
    @BindView(R.id.mLLMore)
    LinearLayout mLLMore;
    @BindView(R.id.mToolbar_layout)
    CollapsingToolbarLayout mToolbar_layout;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mIVShare_Personal)
    ImageView mIVShare_Personal;
    @BindView(R.id.Toolbar_title)
    TextView Toolbar_title;
    @BindView(R.id.mCBFollow)
    SimpleDraweeView mCBFollow;
    @BindView(R.id.mToolbar_img_right)
    ImageView mToolbar_img_right;
    @BindView(R.id.app_bar)
    AppBarLayout mApp_bar;
    @BindView(R.id.mBan)
    Banner mBan;
    @BindView(R.id.mImgBackground)
    ImageView mImgBackground;

    /**
     * Builds the presenter with this activity as its view, so its results come back through the
     * PersonalinformationView methods below.
     */
    @Override
    protected PersonalinformationPresenter createPresenter() {
        return new PersonalinformationPresenter(this);
    }

    /**
     * Request code used by the permission checks in onClick and matched again in
     * onRequestPermissionsResult.
     */
    protected final int PERMISSION_REQ_ID = 22;
    /**
     * Id of the profile owner, read from the intent, or 0 when the extra is missing. It is
     * compared with Constants.UserId throughout to choose own-profile behaviour.
     */
    private int mUserid;
    /**
     * Last profile delivered to onSuccess. It is null until the first response, so click handlers
     * and the collapsed toolbar title check it before use.
     */
    private UserBean mUserBean;
    private String ImgCode;
    private String liveRoomId;
    /**
     * Set to "VIDEO" or "VOICE" by the call dialog just before SendCallLaunch is requested, and
     * read back in the SendCallLaunch callback to choose the call kind.
     */
    private String CallType; //电话类型
    /**
     * Kept in a field so onSuccess can push each loaded profile into the "data" tab.
     */
    private PersonalFragment personalFragment_data;
    /**
     * Current follow state. It is taken from the profile's relation info and flipped by onAtt, and
     * onClick sends its inverse as the requested new state.
     */
    private boolean mCheckflag; //关注
    private boolean isFollow; //当时用户是否是关注状态
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> list_Title = new ArrayList<>();
    /**
     * Call prices from RecordCost. DialogCallShow reads index 0 as the voice price and index 1 as
     * the video price.
     */
    private List<RecordCostBean.ItemsBean> items; //价格

    /**
     * Pager adapter over the tab fragments. The page count comes from the title list, so
     * fragmentList must hold at least as many entries as list_Title for getItem to succeed.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList; // 存放Fragment 的集合
        private List<String> list_Title; // 存放标签页标题的集合
        private Context context;

        public MyPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> list_Title) {
            super(fm);
            this.context = context;
            this.fragmentList = fragmentList;
            this.list_Title = list_Title;

        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return list_Title.size();
        }

        //在这里进行显示tablayout中的textview
        @Override
        public CharSequence getPageTitle(int position) {
            return list_Title.get(position);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        //初始化沉浸式
        setGoneTitle();
        // A transparent status bar with light icons lets the header image show behind it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.color_transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //添加入任务组
        AppManager.getAppManager().addActivity(this);
        //获取id
        mUserid = getIntent().getIntExtra("mUserid", 0);
        //获取个人相册和背景
        mPresenter.getUserPhotoList("" + mUserid);
        mPresenter.RecordCost();
        Constants.DATAID = mUserid;
        mNestSV.isFillViewport();
        // On one's own profile the contact bar, live, chat-up and follow controls are hidden, and
        // the right toolbar icon stays as the edit entry. For another user they are shown, and the
        // icon becomes the "more" entry that opens reporting.
        if (mUserid == Constants.UserId) { //自己
            mLLCont.setVisibility(View.GONE);
            mToolbar_img_right.setVisibility(View.VISIBLE);
            mIVLiving.setVisibility(View.GONE);
            mLLChatUp.setVisibility(View.GONE);
            mLLFollow.setVisibility(View.GONE);
        } else {
            mLLCont.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("visitorType", "INFO");
            map.put("toVisitorUserId", "" + mUserid);
            mToolbar_img_right.setImageDrawable(getDrawable(R.drawable.personal_more));
            mIVLiving.setVisibility(View.VISIBLE);
            mLLChatUp.setVisibility(View.VISIBLE);
            mLLFollow.setVisibility(View.VISIBLE);
        }
        //AppBarLayout监听状态
        mApp_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    //展开状态
                    if (mToolbar_layout != null) {
                        mToolbar_layout.setStatusBarScrimColor(getResources().getColor(R.color.color_title));
                    }
                    if (mToolbar != null) {
                        mToolbar.setNavigationIcon(R.drawable.whitefinish);
                    }
                    if (Toolbar_title != null) {
                        Toolbar_title.setText("");
                    }
                    if (mIVShare_Personal != null) {
                        mIVShare_Personal.setImageDrawable(getDrawable(R.drawable.personal_share_white));
                    }
                    if (mUserid == Constants.UserId) {
                        mToolbar_img_right.setImageDrawable(getDrawable(R.drawable.bianjiimg));
                    } else {
                        mToolbar_img_right.setImageDrawable(getDrawable(R.drawable.personal_more_expanded));
                    }
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    //折叠状态
                    if (mToolbar_layout != null) {
                        // As an ARGB int, -1 is 0xFFFFFFFF, so the collapsed status bar scrim is
                        // opaque white.
                        mToolbar_layout.setStatusBarScrimColor(-1);
                    }
                    if (mToolbar != null) {
                        mToolbar.setNavigationIcon(R.drawable.finish_collapsed);
                    }
                    if (mUserBean != null) {
                        if (!TextUtils.isEmpty(mUserBean.getNickname())) {
                            Toolbar_title.setText("" + mUserBean.getNickname());
                        }
                    }

                    if (mIVShare_Personal != null) {
                        mIVShare_Personal.setImageDrawable(getDrawable(R.drawable.personal_share_black));
                    }
                    if (mUserid == Constants.UserId) {
                        if (mToolbar_img_right != null) {
                            mToolbar_img_right.setImageDrawable(getDrawable(R.drawable.bianjiimgcollapsed));
                        }
                    } else {
                        if (mToolbar_img_right != null) {
                            mToolbar_img_right.setImageDrawable(getDrawable(R.drawable.personal_more));
                        }
                    }
                } else {
                    // Any state other than EXPANDED or COLLAPSED, such as mid-scroll, gets the
                    // collapsed icons and title but keeps the color_title scrim.
                    if (mToolbar_layout != null) {
                        mToolbar_layout.setStatusBarScrimColor(getResources().getColor(R.color.color_title));
                    }
                    if (mIVShare_Personal != null) {
                        mIVShare_Personal.setImageDrawable(getDrawable(R.drawable.personal_share_black));
                    }
                    if (mToolbar != null) {
                        mToolbar.setNavigationIcon(R.drawable.finish_collapsed);
                    }
                    if (mUserBean != null) {
                        if (!TextUtils.isEmpty(mUserBean.getNickname())) {
                            if (Toolbar_title != null) {
                                Toolbar_title.setText("" + mUserBean.getNickname());
                            }

                        }
                    }
                    if (mUserid == Constants.UserId) {
                        if (mToolbar_img_right != null) {
                            mToolbar_img_right.setImageDrawable(getDrawable(R.drawable.bianjiimgcollapsed));
                        }
                    } else {
                        if (mToolbar_img_right != null) {
                            mToolbar_img_right.setImageDrawable(getDrawable(R.drawable.personal_more));
                        }
                    }
                }
            }
        });
        // The navigation arrow closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tabs must exist before the profile arrives, because onSuccess calls
        // personalFragment_data.updatePersonal.
        inittablayout();
    }

    /**
     * Builds the two tabs, data ("信息") and dynamic ("动态"), for mUserid. Both lists are cleared
     * first, so fragments and titles stay paired one to one if this runs again.
     */
    private void inittablayout() {
        list_Title.clear();
        fragmentList.clear();
        personalFragment_data = PersonalFragment.newInstance("data", "" + mUserid);
        PersonalFragment personalFragment_dynamic = PersonalFragment.newInstance("dynamic", "" + mUserid);
        fragmentList.add(personalFragment_data);
        fragmentList.add(personalFragment_dynamic);
        list_Title.add("信息");
        list_Title.add("动态");
        TablayoutText.setTablayoutText(this, mTabLayout_person, 16, R.color.color_black11);
        // Once the ViewPager below has its adapter, the tab labels come from getPageTitle.
        mTabLayout_person.setupWithViewPager(mVPPersonal);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), this, fragmentList, list_Title);
        mVPPersonal.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both fragments retained, so neither page is
        // torn down when the other tab is shown.
        mVPPersonal.setOffscreenPageLimit(list_Title.size());
    }

    /**
     * Requests the full profile, which arrives in onSuccess.
     */
    private void mRequest() {
        mPresenter.getUserPersonal("" + mUserid);
    }


    @Override
    protected void addListener() {
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Logs every error. The "余额不足" (insufficient balance) message is only logged, while any other
     * message is also shown as a toast.
     */
    @Override
    public void showError(String msg) {
        Log.e("onError>>>>>>>", msg);
        //气泡消失
        if (msg.equals("余额不足")) {
            return;
        }
        else {
            ToastUtils.showToast(msg);
        }
    }

    /**
     * Only codes 305000 and 305001 are handled here: the keyboard is closed and the no-balance
     * dialog is shown. Other codes are ignored by this method.
     */
    @Override
    public void onErrorCode(int code, String msg) {
        //余额不足
        if (code == 305000 || code == 305001) {
            Utils.closeInput(this);
            DialogUtils.showNoBlance(this, "Dialog");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personalinformation;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from AppManager, matching the addActivity call in initView.
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Fills the header from the profile and forwards it to the data tab. mUserBean is stored first
     * because the toolbar listener and the click handlers read it.
     */
    @Override
    public void onSuccess(UserBean bean) {
        mUserBean = bean;
        if (bean.isAccostTag()) {
            iv_chatUp.setImageResource(R.drawable.chatup_true);
        } else {
            iv_chatUp.setImageResource(R.drawable.chatup);
        }
        //身高-职业
        if (!bean.getHeight().equals("0")) {
            mTVHighPro.setText(bean.getHeight() + "·" + bean.getProfession());
        } else {
            mTVHighPro.setText("");
        }
        // Any gender value other than "man" gets the female icon. Both branches set the same white
        // age text.
        if (bean.getGender().equals("man")) {
            mIVAgeSex.setImageResource(R.drawable.iv_plaza_nan);
            mTVAge.setTextColor(getResources().getColor(R.color.white));
        } else {
            mIVAgeSex.setImageResource(R.drawable.iv_plaza_nv);
            mTVAge.setTextColor(getResources().getColor(R.color.white));
        }
        mTVAge.setText("" + bean.getAge());
        mTVCity.setText(bean.getCurrentPlace());
        // The member badge here and the noble badge below share the isIsNoble switch and both load
        // the noble level icon.
        if (bean.getRegimeInfo().isIsNoble()) { //是否是会员
            mIVMember.setVisibility(View.VISIBLE);
            mIVMember.setImageURI(bean.getRegimeInfo().getNobleInfo().getLevelIcon());
        } else {
            mIVMember.setVisibility(View.GONE);
        }
        if (mUserBean != null) {
            personalFragment_data.updatePersonal(mUserBean);
        }
        //粉丝\关注
        mTVFollowNumber.setText("" + bean.getAttentionCount());
        mTVFansNumber.setText("" + bean.getFansCount());
        Glide.with(this).load(bean.getRegimeInfo().getUserLevelInfo().getLevelIcon()).into(mIVLevel);
        mTVLevel.setText("" + bean.getRegimeInfo().getUserLevelInfo().getLevel());
        //连接数
        if (bean.getUserIdentity().equals("VIDEO_SINGLE")) {
            mTVConnect.setVisibility(View.VISIBLE);
            mTVConnectNumber.setVisibility(View.VISIBLE);
        }
        //认证等级标志
        if (bean.getRegimeInfo().isIsNoble()) {
            mIVnNoble.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getRegimeInfo().getNobleInfo().getLevelIcon()).into(mIVnNoble);
        } else {
            mIVnNoble.setVisibility(View.GONE);
        }
        //关注
        mCheckflag = bean.getRelationInfo().isIsMyAttention();
        if (mCheckflag) {
            mCBFollow.setImageResource(R.drawable.personfollowture);
        } else {
            mCBFollow.setImageResource(R.drawable.personfollow);
        }
        mTextName_personal.setText(bean.getNickname());
        mTVDesc.setText("" + bean.getSignature());
    }

    /**
     * Shows either one cover image or the banner with its thumbnail strip. The cover branch hides
     * mLLMore, but the isIsMore check after it runs in both branches and sets the final visibility
     * of the "more" link.
     */
    @Override
    public void onUesrPhotoList(GetUserPhotoListBean bean) {
        if (bean.isIsCover()) {
            mBan.setVisibility(View.GONE);
            mRVThumbnail.setVisibility(View.GONE);
            mLLMore.setVisibility(View.GONE);
            mImgBackground.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(bean.getCoverUrl())
                    .placeholder(R.drawable.iv_placeholder)
                    .error(R.drawable.iv_error)
                    .into(mImgBackground);
        } else {
            mBan.setVisibility(View.VISIBLE);
            mRVThumbnail.setVisibility(View.VISIBLE);
            mImgBackground.setVisibility(View.GONE);
            setban(bean.getPhotoList());
        }
        // Example: with isCover and isMore both true, mLLMore is hidden in the branch above and
        // then shown again here with the extra photo count.
        if (bean.isIsMore()) {
            mLLMore.setVisibility(View.VISIBLE);
            mTVNumber.setText("" + bean.getPhotoMoreCount());
        } else {
            mLLMore.setVisibility(View.GONE);
        }
    }

    /**
     * Reply to the call launch request. CallType was set by the dialog click just before the
     * request, and any value other than "VIDEO" starts a voice call.
     */
    @Override
    public void SendCallLaunch(SendCallBean bean) {
        if (CallType.equals("VIDEO")) {
            Utils.StartVideo(bean, this);
        } else {
            Utils.StartVoice(bean, this);
        }

    }

    /**
     * Success reply to an accost: the chat-up icon switches to its done state and a toast confirms
     * it.
     */
    @Override
    public void UserAccost() {
        iv_chatUp.setImageResource(R.drawable.chatup_true);
        ToastUtils.showToast("搭讪成功");
    }

    /**
     * Called after a follow request succeeds. Flipping mCheckflag matches the !mCheckflag that
     * onClick sent, and the icon is updated to the new state.
     */
    @Override
    public void onAtt() {
        mCheckflag = !mCheckflag;
        if (mCheckflag) {
            mCBFollow.setImageResource(R.drawable.personfollowture);
        } else {
            mCBFollow.setImageResource(R.drawable.personfollow);
        }
    }

    @Override
    public void RecordCost(RecordCostBean bean) {
        items = bean.getItems();
    }

    /**
     * Shows the photo list in the banner and as a row of thumbnails whose selection follows the
     * banner page. Both adapters are built over the same list objects, so setSelect on an item
     * changes the thumbnail drawn for it.
     */
    public void setban(List<GetUserPhotoListBean.PhotoListBean> list) {
        // One grid column per photo puts all thumbnails in a single row. Math.max keeps the span
        // count at least 1 for an empty list, since GridLayoutManager rejects a span count below
        // 1.
        mRVThumbnail.setLayoutManager(new GridLayoutManager(this, Math.max(1, list.size())));
        //第一个选中
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
        PersonalThumbnailListAdapter adapter = new PersonalThumbnailListAdapter(R.layout.personal_thumbnailslist_item, list);
        mRVThumbnail.setAdapter(adapter);
        PersonalBannerUrlAdapter bannerUrlAdapter = new PersonalBannerUrlAdapter(list, this);

        // Turns off automatic paging, so the banner moves only by swipe or thumbnail tap.
        mBan.isAutoLoop(false);
        mBan.setAdapter(bannerUrlAdapter);
        // A banner tap opens a preview built from the PHOTO entries only.
        mBan.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                ArrayList<PreviewImg> list_prview = new ArrayList<>();
                // previewIndex counts the PHOTO entries before the tapped position, which maps a
                // banner position into the photo-only preview list. Example: types [VIDEO, PHOTO,
                // PHOTO] and a tap at position 2 give two preview urls and previewIndex 1, the
                // second photo.
                int previewIndex = 0;
                for (int i = 0; i < list.size(); i++) {
                    PreviewImg previewImg = new PreviewImg();
                    if (list.get(i).getPhotoType().equals("PHOTO")) {
                        if (i < position) {
                            previewIndex++;
                        }
                        previewImg.setUrl(list.get(i).getPhotoUrl());
                        list_prview.add(previewImg);
                    }
                }
                if (Utils.isFastClick()) {
                    // A tapped entry that is not a PHOTO opens nothing, and the preview also needs
                    // Utils.isFastClick() to return true.
                    if (list.get(position).getPhotoType().equals("PHOTO")) {
                        Utils.openExternalPreview(PersonalinformationActivity.this, previewIndex, list_prview);
                    }
                }
            }
        });
        // A thumbnail tap marks only the tapped item as selected and moves the banner to position
        // + 1, so in this handler banner indices run one ahead of thumbnail indices.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        if (((GetUserPhotoListBean.PhotoListBean) adapter.getData().get(i)).isSelect()) {
                            // Both branches move the banner; the else branch only sets the
                            // selection flag first.
                            mBan.setCurrentItem(position + 1);
                        } else {
                            ((GetUserPhotoListBean.PhotoListBean) adapter.getData().get(i)).setSelect(true);
                            mBan.setCurrentItem(position + 1);
                        }
                    } else {
                        ((GetUserPhotoListBean.PhotoListBean) adapter.getData().get(i)).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // A banner page change selects the thumbnail whose index equals the reported position,
        // clears all the others, and then redraws the strip.
        mBan.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        if (!((GetUserPhotoListBean.PhotoListBean) adapter.getData().get(i)).isSelect()) {
                            ((GetUserPhotoListBean.PhotoListBean) adapter.getData().get(i)).setSelect(true);
                        }
                    } else {
                        ((GetUserPhotoListBean.PhotoListBean) adapter.getData().get(i)).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Dispatches taps on the profile action buttons to their handlers.
     */
    @OnClick({R.id.mLLChatUp, R.id.mLLCall, R.id.mLLMsg, R.id.mToolbar_img_right,
            R.id.mLLFollow, R.id.mLLMore, R.id.mIVShare_Personal, R.id.mCBFollow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLLCall://电话
                if (Utils.isFastClick()) {
                    UmUtils.getInstance().UmDataPhoneClick();
                    // The call dialog opens only when all three REQUESTED_PERMISSIONS checks
                    // return true, the profile has loaded, and it belongs to someone else. Results
                    // for PERMISSION_REQ_ID are handled in onRequestPermissionsResult.
                    if (!checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID)
                            || !checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID)
                            || !checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
                    } else {
                        if (mUserBean != null && Constants.UserId != mUserBean.getUserId()) {
                            DialogCallShow();
                        }
                    }
                }
                break;
            case R.id.mLLChatUp://搭讪
                if (mUserBean == null) {
                    break;
                }
                // Sends the accost request, and UserAccost reports success.
                mPresenter.UserAccost(mUserBean.getUserId());
                UmUtils.getInstance().UmDataAccostClick();
                break;
            case R.id.mLLMsg: //聊天
                if (mUserBean == null) {
                    break;
                }
                // Builds the chat target from the profile, with the user id as a string and type
                // 1, then starts the chat screen with request code 2.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setChatName(mUserBean.getNickname());
                chatInfo.setId(mUserBean.getUserId() + "");
                chatInfo.setTopChat(false);
                chatInfo.setType(1);
                Intent timintent = new Intent(this, ChatActivity.class);
                timintent.putExtra("chatInfo", chatInfo);
                timintent.putExtra("online", true);
                timintent.putExtra("isService", false);
                startActivityForResult(timintent, 2);
                break;
            case R.id.mToolbar_img_right:
                // The same toolbar icon edits one's own profile once it has loaded, or opens the
                // report sheet for another user.
                if (mUserid == Constants.UserId) { //编辑个人资料
                    if (mUserBean == null) {
                        return;
                    }
                    if (Utils.isFastClick()) {
                        startActivity(new Intent(PersonalinformationActivity.this, PersonaldataActivity.class));
                    }
                } else { // 举报
                    Dialogreport();
                }

                break;
            case R.id.mLLFollow://关注
                if (mUserBean == null) {
                    break;
                }
                // Sends the wanted new state, the inverse of mCheckflag, and onAtt flips the flag
                // after the presenter replies.
                mPresenter.AddFollow(!mCheckflag, mUserBean.getUserId());
                break;
            case R.id.mLLMore: //更多相册
                // Opens the album screen for mUserid, which works even before the profile has
                // loaded.
                Intent intent = new Intent(PersonalinformationActivity.this, PersonalAblumVideoActivity.class);
                intent.putExtra("userid", mUserid);
                startActivity(intent);
                break;

        }
    }

    //举报
    private void Dialogreport() {
        // Bottom sheet with cancel and report entries. Report opens InformChatActivity with report
        // type "user" plus the profile's id and nickname, which it reads from mUserBean when
        // tapped.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(R.layout.dialog_personal_report))
                .create();
        dialog.show();
        Button mBtn_cancel = (Button) dialog.findViewById(R.id.mBtn_cancel);
        LinearLayout mLLReport = (LinearLayout) dialog.findViewById(R.id.mLLReport);
        mBtn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        mLLReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalinformationActivity.this, InformChatActivity.class);
                intent.putExtra("reportType", "user");
                intent.putExtra("reportTargetId", mUserBean.getUserId());
                intent.putExtra("name", mUserBean.getNickname());
                startActivity(intent);
            }
        });
    }

    /**
     * Handles only PERMISSION_REQ_ID. If any of the first three results is not granted, an alert
     * explains that call, audio and camera access are needed and offers a jump to this app's page
     * in system settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQ_ID) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("视频聊天需要访问 “通话,录音” 和 “相机”，请到 “应用信息 -> 权限” 中授予！");
                builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The "package:" URI selects this app's own details page. NO_HISTORY and
                        // EXCLUDE_FROM_RECENTS keep that settings screen out of the back history
                        // and the recents list.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    }
                });
                // With a null listener, cancel just closes the alert.
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        }
    }

    /**
     * Fetches the profile again on every resume, such as after returning from the edit screen, so
     * counts and details stay current. The null check waits until the views have been bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mTabLayout_person != null) {
            mRequest();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    //选择音视频dialog
    public void DialogCallShow() {
        // Bottom sheet for choosing a video or voice call, labelled with per-minute prices once
        // RecordCost has delivered them. Each choice records CallType and asks the presenter to
        // launch the call, and the reply arrives in SendCallLaunch.
        DialogPlus dialog = DialogPlus.newDialog(PersonalinformationActivity.this)
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(R.layout.dialog_select_call))
                .create();
        dialog.show();
        LinearLayout mLLVideo = (LinearLayout) dialog.findViewById(R.id.mLLVideo);
        //音视频价格
        TextView tv_videoMoney = (TextView) dialog.findViewById(R.id.tv_videoMoney);
        TextView tv_audioMoney = (TextView) dialog.findViewById(R.id.tv_audioMoney);
        // Without a price list, the two price labels keep their layout text.
        if (items != null && items.size() > 0) {
            tv_videoMoney.setText(items.get(1).getCost() + "币/分钟");
            tv_audioMoney.setText(items.get(0).getCost() + "币/分钟");
        }
        LinearLayout mLLVoice = (LinearLayout) dialog.findViewById(R.id.mLLVoice);
        Button mBtn_cancel = (Button) dialog.findViewById(R.id.mBtn_cancel);
        mLLVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallType = "VIDEO";
                UmUtils.getInstance().UmDataVideoClick();
                mPresenter.SendCallLaunch("" + mUserBean.getUserId(), "" + CallType);
            }
        });
        mLLVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallType = "VOICE";
                UmUtils.getInstance().UmDataVoiceClick();
                mPresenter.SendCallLaunch("" + mUserBean.getUserId(), "" + CallType);
            }
        });
        mBtn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    protected void initNoBalance() {

    }
}
