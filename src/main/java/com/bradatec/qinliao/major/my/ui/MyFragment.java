/*
 * The profile tab shows the signed-in user's basic info, level and noble badges, follow and fan
 * counts, a grid of entry widgets and a banner carousel. Taps on these lead to related screens.
 * onResume asks MyPresenter for the profile and the banner list, and the presenter answers through
 * MyPersonalInfo and onBannerList. Those callbacks fill the views and copy the user id,
 * verification flags and Qinliao id into static Constants fields that other code reads, such as
 * the personal-info tap here. They rely on initView having created the grid adapter and the banner
 * setup they fill. The checkbox sends every change to the presenter, including changes caused when
 * MyPersonalInfo loads the saved value.
 */
package com.bradatec.qinliao.major.my.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.mob.tools.utils.DeviceHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.my.adapter.ImageBannerUrlAdapter;
import com.bradatec.qinliao.major.my.presenter.MyPresenter;
import com.bradatec.qinliao.major.my.view.MyView;
import com.bradatec.qinliao.model.BananerListBean;
import com.bradatec.qinliao.model.MainWidgetBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.UmUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.event.Event;
import com.bradatec.qinliao.utils.event.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * description:我的
 **/

public class MyFragment extends BaseFragment<MyPresenter> implements MyView {
    @BindView(R.id.mTVId)
    TextView mTVId;
    @BindView(R.id.mTVName)
    TextView mTVName;
    @BindView(R.id.mTVSetting)
    TextView mTVSetting;
    @BindView(R.id.mSDIcon)
    ImageView mSDIcon;
    @BindView(R.id.mSDNobleImg)
    SimpleDraweeView mSDNobleImg;
    @BindView(R.id.mRVList)
    RecyclerView mRVList;
    @BindView(R.id.mBan)
    Banner mBan;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.mTVFollow)
    TextView mTVFollow;
    @BindView(R.id.mTVFans)
    TextView mTVFans;
    @BindView(R.id.mSDHead)
    SimpleDraweeView mSDHead;
    @BindView(R.id.mRLTask)
    RelativeLayout mRLTask;
    @BindView(R.id.mRLMysterious)
    RelativeLayout mRLMysterious;
    @BindView(R.id.mSDLevelImg)
    SimpleDraweeView mSDLevelImg;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.sd_redpack)
    SimpleDraweeView sd_redpack;
    /**
     * Created in initView. MyPersonalInfo replaces its whole item list on each profile response.
     */
    private RVListAdapter rvListAdapter;
    /**
     * Starts as an empty list handed to the banner adapter in setban. onBannerList later points
     * the field at the server's list.
     */
    private List<BananerListBean> mBananerList = new ArrayList<>();
    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips both requests when the fragment has no context. Otherwise the profile and banners
        // are fetched again on every resume.
        if (getContext()!=null){
            mPresenter.getPersonalInfo();
            mPresenter.getBannerList();
        }
    }
    @Override
    protected void initView() {
        setOpenRefre();
        setban();
        PipelineDraweeControllerBuilder controller;
        controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("res://"
                        + DeviceHelper.getApplication().getPackageName()
                        + "/2131231276"))
                .setAutoPlayAnimations(true);
        AbstractDraweeController build = controller.setControllerListener(controllerListener).build();
        sd_redpack.setController(build);

        // Lays the widget grid out four items per row.
        mRVList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvListAdapter = new RVListAdapter(R.layout.myframgent_widget_list_item);
        mRVList.setAdapter(rvListAdapter);
        rvListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Each widget's jump code selects the action, and an unmatched code does nothing.
                // CLAN posts a JUMPFAMILY event through EventBusUtil instead of starting a screen.
                // RECHARGE also reports the tap through UmUtils.
                switch (rvListAdapter.getData().get(position).getJumpTargetCode()) {
                    case "MY_EARNINGS":
                        startActivity(new Intent(getContext(), MyProfitActivity.class));
                        break;
                    case "CLAN":
                        EventBusUtil.sendEvent(new Event<>("JUMPFAMILY"));
                        break;
                    case "NOBILITY":
                        Utils.startWebView(getActivity(), Constants.NOBLECENTER, "NOBLE");
                        break;
                    case "RECHARGE":
                        startActivity(new Intent(getContext(), RechargeActivity.class));
                        UmUtils.getInstance().UmMineRechargeClick();
                        break;
                }
            }
        });
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Fires on user taps and also when MyPersonalInfo calls setChecked with a
                // different value. Loading the profile can therefore pass the loaded setting
                // straight back to the presenter.
                mPresenter.setUpUserConfiguration(b);
            }
        });

    }

    /**
     * All listed views share this one handler. mSDIcon, mTVName and mLLPersonal fall through to
     * the same personal-info case.
     */
    @OnClick({R.id.mRLSetting, R.id.mRLTask, R.id.mSDIcon, R.id.mTVName, R.id.mLLFollow, R.id.mLLFans, R.id.mBtnCopy, R.id.mRLInvitation, R.id.mLLPersonal, R.id.mRLAuthentication})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRLSetting:
                //设置页面
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.mRLTask:
                //任务页面
                Utils.startWebView(getActivity(), Constants.TaskUrl, "TASK");
                break;
            case R.id.mSDIcon:
            case R.id.mTVName:
            case R.id.mLLPersonal:
                //个人信息页面
                Intent intent = new Intent(getActivity(), PersonalinformationActivity.class);
                // Passes the user id that MyPersonalInfo stored in Constants. Before the first
                // profile response, it is whatever Constants already held.
                intent.putExtra("mUserid", Constants.UserId);
                startActivity(intent);
                break;
            case R.id.mLLFollow:
                //关注列表
                if (Utils.isFastClick()) {
                    FansActivity(0, 0);
                }
                break;
            case R.id.mLLFans:
                if (Utils.isFastClick()) {
                    FansActivity(1, 0);
                }
                break;
            case R.id.mBtnCopy:
                // Concatenating with an empty string turns the stored id into text for the
                // clipboard.
                Utils.CopyContent(getActivity(), Constants.QinLiaoId + "");
                break;
            case R.id.mRLInvitation:
                Utils.startWebView(getActivity(), Constants.InvitationUrl, "INVITTATION");
                break;
            case R.id.mRLAuthentication:
                startActivity(new Intent(getContext(), MyAuthenticationActivity.class));
                break;
        }
    }

    /**
     * Opens RelationListActivity. The follow row passes fans_flag 0 and the fans row passes 1,
     * both with page state 0.
     */
    public void FansActivity(int fans_flag, int pageState) {
        Intent intent = new Intent(getContext(), RelationListActivity.class);
        intent.putExtra("fans_flag", fans_flag);
        intent.putExtra("mPagestate", pageState);
        startActivity(intent);
    }

    @Override
    protected void Refresh() {
        // Pull-to-refresh reloads only the profile, not the banners.
        super.Refresh();
        mPresenter.getPersonalInfo();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void MyPersonalInfo(MainWidgetBean bean) {
        // Copies the id, both verification flags and the Qinliao id into static Constants fields
        // that other code reads.
        Constants.UserId = bean.getBaseInfo().getUserId();
        Constants.IsRealPeopleAuth = bean.getBaseInfo().isRealPeopleAuth();
        Constants.IsAuthentication = bean.getBaseInfo().isRealNameAuth();
        Constants.QinLiaoId = bean.getBaseInfo().getQinliaoId();
        // The task row is shown only when the server enables its entrance. The mysterious row is
        // hidden when its setting says hidden.
        if (!bean.isShowTaskEntrance()) {
            mRLTask.setVisibility(View.GONE);
        } else {
            mRLTask.setVisibility(View.VISIBLE);
        }
        if (bean.getMysteryMenSetting().isHidden()) {
            mRLMysterious.setVisibility(View.GONE);
        } else {
            mRLMysterious.setVisibility(View.VISIBLE);
        }
        mSDLevelImg.setImageURI(bean.getRegimeInfo().getUserLevelInfo().getLevelIcon());
        // Concatenating the int level with an empty string makes it a CharSequence. Without that,
        // setText would take the int as a string resource id.
        tv_level.setText("" + bean.getRegimeInfo().getUserLevelInfo().getLevel());
        mSDNobleImg.setImageURI(bean.getRegimeInfo().getNobleInfo().getLevelIcon());
        // Setting the saved value here triggers the checkbox listener whenever it differs from the
        // current state.
        checkbox.setChecked(bean.getMysteryMenSetting().isEnable());
        // Glide loads the avatar as a circle, shows placeholder and error drawables, and skips the
        // fade animation.
        Glide.with(getActivity())
                .load(bean.getBaseInfo().getAvatarUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.iv_placeholder)
                .error(R.drawable.iv_error)
                .dontAnimate()
                .into(mSDIcon);

        // The head frame and name colour apply only to nobles. An empty colour string keeps the
        // current colour. For a non-noble, whatever frame and colour were set earlier stay.
        if (bean.getRegimeInfo().isIsNoble()) {
            mSDHead.setImageURI("" + bean.getRegimeInfo().getNobleInfo().getHeadFrame());
            if (!bean.getRegimeInfo().getNobleInfo().getNicknameColorValue().equals("")) {
                mTVName.setTextColor(Color.parseColor(bean.getRegimeInfo().getNobleInfo().getNicknameColorValue()));
            }
        }
        mTVId.setText("配聊号:" + bean.getBaseInfo().getQinliaoId());
        mTVName.setText("" + bean.getBaseInfo().getNickname());
        // setList replaces every grid item with the server's widget list.
        rvListAdapter.setList(bean.getUserStatistical());
        mTVFollow.setText("" + bean.getBaseInfo().getAttentionCount());
        mTVFans.setText("" + bean.getBaseInfo().getFansCount());
    }

    @Override
    public void setUpUserConfiguration() {
    }



    /**
     * Each grid cell shows the widget's name in mTVWidGetName and loads its icon URL into a Fresco
     * view.
     */
    class RVListAdapter extends BaseQuickAdapter<MainWidgetBean.UserStatisticalBean, BaseViewHolder> {
        public RVListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder,
                               MainWidgetBean.UserStatisticalBean userStatisticalBean) {
            baseViewHolder.setText(R.id.mTVWidGetName, userStatisticalBean.getWidgetName());
            SimpleDraweeView mIVWidGetName = baseViewHolder.getView(R.id.mIVWidGetName);
            mIVWidGetName.setImageURI("" + userStatisticalBean.getWidgetIcon());
        }
    }

    /**
     * Starts the animated drawable as soon as Fresco sets the final image. A still image gives a
     * null animatable and is left as it is.
     */
    ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            if (animatable != null) {
                animatable.start();
            }
        }
    };
    /**
     * Called once from initView. A banner tap reads that item's jump URL from the adapter and
     * opens it in the web view with the tag BANNER.
     */
    public void setban() {
        ImageBannerUrlAdapter AdapterBananer= new ImageBannerUrlAdapter(mBananerList, getActivity());
        mBan.setAdapter(AdapterBananer);
        mBan.setIndicator(new CircleIndicator(getActivity()));
        // Rounds the banner corners by 10 dp, converted to pixels.
        mBan.setBannerRound(BannerUtils.dp2px(10));
        mBan.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                Utils.startWebView(getContext(), AdapterBananer.getData(position).getJumpUrl(), "BANNER");
            }
        });
    }

    @Override
    public void onBannerList(List<BananerListBean> Bannerlist) {
        // The old list is cleared before the field is switched to the server's list. A non-empty
        // result shows the banner and passes it the new data through setDatas. An empty result
        // hides the banner.
        mBananerList.clear();
        mBananerList = Bannerlist;
        if (mBananerList.size() > 0) {
            mBan.setVisibility(View.VISIBLE);
            mBan.setDatas(mBananerList);
        } else {
            mBan.setVisibility(View.GONE);
        }
    }
}
