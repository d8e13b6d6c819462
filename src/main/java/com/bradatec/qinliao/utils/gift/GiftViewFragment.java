/*
 * Shows the gifts of one channel as a horizontally paged grid, with one indicator dot per page,
 * and keeps one highlighted gift in step with EventBus events. getiniturl puts the channel, a
 * numeric view id and a scene into the arguments; initView reads them back and requests the
 * channel's items. onChannelgiftItem then stores the list and builds the adapter, the paging and
 * the dots. Tapping a row posts a "Gift" event with this fragment's id and the row position, and
 * receiveEvent selects that row when the id matches and clears the selection when it does not.
 * "KNAPSACK" events update an item's count or remove it, and the selected row plays its animated
 * webp through Fresco while the other rows show the static picture.
 */
package com.bradatec.qinliao.utils.gift;

import android.annotation.SuppressLint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.orhanobut.logger.Logger;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.BaseObserver;
import com.bradatec.qinliao.base.BasePresenter;
import com.bradatec.qinliao.base.BaseView;
import com.bradatec.qinliao.model.ChannelGiftItemBean;
import com.bradatec.qinliao.model.GiftChannelListBean;
import com.bradatec.qinliao.net.ApiRetrofit;
import com.bradatec.qinliao.net.ApiServer;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.event.Event;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GiftViewFragment extends BaseFragment<BasePresenter> implements BaseView, PagingScrollHelper.onPageChangeListener {

    /**
     * Tells this fragment's events apart from those of sibling fragments: events whose code equals
     * it act on this list, and the others clear its selection. A value of 0 also makes this
     * fragment select its first gift when the data arrives.
     */
    private int mGiftView_layout_id;

    @BindView(R.id.mRVGift)
    RecyclerView mRVGift;

    @BindView(R.id.mLlImg_layout)
    LinearLayout mLlImg_layout;

    private GiftRecyclerViewAdopter titleAdapter;

    private int PackagePostion = 0;
    private int PackageCodeId = 0;
    private int flag_refre = 0; //0 礼物事件  1 背包事件  2 背包中选中了礼物
    /**
     * Number of eight-item pages, set in onChannelgiftItem before initDotViews reads it.
     */
    private int pageCount;
    /**
     * Shared by every selected row's Fresco controller. Once the final image is set it starts the
     * animation, so animated webp gifts play, while static images give a null animatable and are
     * left alone.
     */
    ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(
                String id,
                @Nullable ImageInfo imageInfo,
                @Nullable Animatable animatable) {
            if (animatable != null) {
                //如果是静态图， 不需要处理
                animatable.start();
            }
        }
    };
    private ApiServer mApiServer;
    /**
     * Backing list of the adapter, assigned once the request succeeds. receiveEvent changes the
     * flags, counts and entries in place and then notifies the adapter.
     */
    private List<ChannelGiftItemBean> mChannelGiftItemBean;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mApiServer = ApiRetrofit.getInstance().getApiService();
        // Arguments come only from getiniturl. A fragment created any other way has null
        // arguments, and this line would fail.
        giftChannelListBean = (GiftChannelListBean.ItemListBean) getArguments().getSerializable("giftChannelListBean");
        mGiftView_layout_id = getArguments().getInt("mGiftView_layout_id");
        scene = getArguments().getString("scene");
        // The id is sent as a string, for example channel id 12 becomes "12".
        getChannelgiftItem(giftChannelListBean.getGiftChannelId() + "", scene);
    }

    /**
     * 获取礼物频道item
     *
     * @param giftChannelId
     * @param scene
     */
    public void getChannelgiftItem(String giftChannelId, String scene) {
        // Registers the call's subscription with the presenter through addDisposable. On success
        // the list goes to onChannelgiftItem, and on failure the message is shown as a toast.
        mPresenter.addDisposable(mApiServer.getChannelgiftItem(giftChannelId + "", scene), new BaseObserver<List<ChannelGiftItemBean>>(this) {

            @Override
            public void onSuccess(List<ChannelGiftItemBean> channelGiftItemBeans) {
                onChannelgiftItem(channelGiftItemBeans);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private ImageView[] dotViews;

    /**
     * Adds pageCount dots to mLlImg_layout, with the first one selected to match the first page
     * shown by scrollToPosition(0).
     */
    private void initDotViews() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, giving 10 px on each side of every dot.
        params.setMargins(10, 0, 10, 0);
        dotViews = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.dot_shape_select_false);
            if (i == 0) {
                //默认选中第一张图片
                imageView.setSelected(true);
            } else {
                //其他图片都设置未选中状态
                imageView.setSelected(false);
            }
            dotViews[i] = imageView;
            // Runs on every pass, but only the first dot ever gets the selected drawable, so dot 0
            // starts highlighted.
            dotViews[0].setImageResource(R.drawable.dot_shape_select_true);
            mLlImg_layout.addView(imageView);
        }
    }


    @Override
    protected int getlayout() {
        return R.layout.fragment_gift_view;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Both branches check titleAdapter first, so events that arrive before the data loads are
        // ignored.
        if (event.getType().equals("Gift")) {
            flag_refre = 0;
            Logger.d(event.getCode() + "", mGiftView_layout_id + "");
            // titleAdapter is created only after mChannelGiftItemBean has been assigned, so the
            // size check reads a loaded list.
            if (titleAdapter != null && mChannelGiftItemBean.size() != 0) {
                if (event.getCode() == mGiftView_layout_id) {
                    // Checked before any flags change, so tapping an ACCOST_GIFT keeps the earlier
                    // selection and only shows a toast.
                    if (mChannelGiftItemBean.get(event.getPostion()).getGiftType().equals("ACCOST_GIFT")) {
                        ToastUtils.showToast("搭讪礼物不能赠送");
                        return;
                    }
                    // Selection is exclusive: only the tapped position is flagged, and every other
                    // item is cleared.
                    for (int i = 0; i < mChannelGiftItemBean.size(); i++) {
                        if (i == event.getPostion()) {
                            //接受点击的Postinon
                            mChannelGiftItemBean.get(i).setSelect(true);
                        } else {
                            mChannelGiftItemBean.get(i).setSelect(false);
                        }
                    }
                    titleAdapter.setNewInstance(mChannelGiftItemBean);
                    titleAdapter.notifyDataSetChanged();
                } else {
                    // A "Gift" event meant for another fragment clears every selection here, so
                    // across fragments at most one tapped gift stays highlighted.
                    for (int i = 0; i < mChannelGiftItemBean.size(); i++) {
                        mChannelGiftItemBean.get(i).setSelect(false);
                    }
                    titleAdapter.notifyDataSetChanged();
                }
            }
        } else if (event.getType().equals("KNAPSACK")) {
            flag_refre = 1;  //刷新背包
            if (titleAdapter != null && mChannelGiftItemBean.size() != 0) {
                // Only the fragment whose id matches acts; the other fragments ignore the backpack
                // event.
                if (event.getCode() == mGiftView_layout_id) {
                    for (int i = 0; i < mChannelGiftItemBean.size(); i++) {
                        if (i == event.getPostion()) {
                            //接受点击的Postinon
                            if (mChannelGiftItemBean.get(event.getPostion()).getGiftType().equals("ACCOST_GIFT")) {
                                ToastUtils.showToast("搭讪礼物不能赠送");
                                return;
                            }
                            flag_refre = 2; //选择礼物
                            // A remaining count of 0 drops the item. Any other count updates the
                            // "x" quantity shown for PROP items.
                            if (event.getRemainingNumber() == 0) {
                                mChannelGiftItemBean.remove(i);
                                for (int j = 0; j < mChannelGiftItemBean.size(); j++) {
                                    mChannelGiftItemBean.get(j).setSelect(false);
                                }
                                // Posts a "Gift" event with code and position 999. Every fragment
                                // whose id is not 999, this one included, takes the clear-all
                                // branch in receiveEvent, so nothing stays highlighted after the
                                // item is removed.
                                EventBus.getDefault().post(new Event(null, 999, 999, "Gift", ""));
                                titleAdapter.notifyDataSetChanged();
                            } else {
                                mChannelGiftItemBean.get(i).setNum(event.getRemainingNumber());
                                titleAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds one grid cell per ChannelGiftItemBean. Each row posts a "Gift" event on tap and lets
     * receiveEvent decide what becomes selected.
     */
    class GiftRecyclerViewAdopter extends BaseQuickAdapter<ChannelGiftItemBean, BaseViewHolder> {

        public GiftRecyclerViewAdopter(int layoutResId, @Nullable List<ChannelGiftItemBean> data) {
            super(layoutResId, data);
        }

        @SuppressLint({"NewApi", "ResourceType"})
        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, ChannelGiftItemBean GiftListBean) {
            RelativeLayout mLLMainView = baseViewHolder.getView(R.id.mLLGift_item);
            SimpleDraweeView simpleDraweeView = baseViewHolder.getView(R.id.mSimpleView);
            ImageView luck_Iv = baseViewHolder.getView(R.id.mIVLuck);
            //按礼物类型显示角标
            if (GiftListBean.getGiftType().equals("LUCKY_GIFT")) {
                luck_Iv.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.drawable.luck_gift_right).dontAnimate().into(luck_Iv);
            } else if (GiftListBean.getGiftType().equals("BLIND_BOX")) {
                luck_Iv.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.drawable.manghehe).dontAnimate().into(luck_Iv);
            } else if (GiftListBean.getGiftType().equals("BLIND_BOX_ACTIVITY_PUZZLE")) {
                luck_Iv.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.drawable.img_activity).dontAnimate().into(luck_Iv);
            } else {
                luck_Iv.setVisibility(View.GONE);
            }
            baseViewHolder.setText(R.id.mTVGiftName, GiftListBean.getName());
            baseViewHolder.setText(R.id.mTVGiftMoney, GiftListBean.getGoldCoin() + "");
            ImageView moneyImgView = baseViewHolder.getView(R.id.mIVMoney);
            TextView moneyTxView = baseViewHolder.getView(R.id.mTVGiftMoney);
            //道具显示数量
            if (GiftListBean.getType().equals("PROP")) {
                moneyTxView.setVisibility(View.VISIBLE);
                moneyImgView.setVisibility(View.GONE);
                moneyTxView.setText("x" + GiftListBean.getNum());
            } else {
                moneyImgView.setVisibility(View.VISIBLE);
            }
            // Every flag_refre state (0, 1 and 2) binds the background and image, so rows bound
            // while a backpack event selected nothing are still drawn in full.
            if (flag_refre == 0 || flag_refre == 1 || flag_refre == 2) {

                // The selected row gets a fresh Fresco controller with autoplay and
                // controllerListener, so its animated webp plays. Unselected rows load the static
                // picUrl.
                if (GiftListBean.isSelect()) {
                    mLLMainView.setBackground(getContext().getDrawable(R.drawable.gift_item_choose_true));
                    PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.parse(GiftListBean.getPicWebpUrl()))
                            .setAutoPlayAnimations(true);
                    pipelineDraweeControllerBuilder.setControllerListener(controllerListener);
                    simpleDraweeView.setController(pipelineDraweeControllerBuilder.build());
                } else {
                    simpleDraweeView.setImageURI(GiftListBean.getPicUrl());
                    mLLMainView.setBackground(getContext().getDrawable(R.drawable.bg_r5));
                }

            }
            mLLMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Takes the adapter position when the tap happens rather than when the row was
                    // bound, because removals from the backpack shift rows.
                    EventBus.getDefault().post(new Event(GiftListBean, mGiftView_layout_id, baseViewHolder.getAdapterPosition(), "Gift", ""));
                }
            });
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private GiftChannelListBean.ItemListBean giftChannelListBean;
    private String scene;

    /**
     * Creates the fragment with the three arguments that initView later reads under the same keys.
     */
    public static GiftViewFragment getiniturl(GiftChannelListBean.ItemListBean giftChannelListBean, int mGiftView_layout_id, String scene) {
        GiftViewFragment gifViewFragment = new GiftViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("giftChannelListBean", giftChannelListBean);
        bundle.putInt("mGiftView_layout_id", mGiftView_layout_id);
        bundle.putString("scene", scene);
        gifViewFragment.setArguments(bundle);
        return gifViewFragment;
    }

    @Override
    public void onErrorCode(int code, String msg) {

    }


    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    // 翻页时更新页码指示点
    @Override
    public void onPageChange(int index) {
        // Expects initDotViews to have run, so that dotViews holds one dot per page and index is a
        // valid page number.
        for (int i = 0; i < dotViews.length; i++) {
            if (index == i) {
                dotViews[i].setSelected(true);
                dotViews[i].setImageResource(R.drawable.dot_shape_select_true);
            } else {
                dotViews[i].setSelected(false);
                dotViews[i].setImageResource(R.drawable.dot_shape_select_false);
            }
        }
    }


    public void onChannelgiftItem(List<ChannelGiftItemBean> channelGiftItemBeans) {
        mChannelGiftItemBean = channelGiftItemBeans;
        // Only the fragment with id 0 selects an item automatically. Its first gift is selected
        // and announced with position 0, so the other fragments clear theirs; an empty list
        // selects nothing.
        if (mGiftView_layout_id == 0) {
            for (int i = 0; i < channelGiftItemBeans.size(); i++) {
                if (i == 0) {
                    mChannelGiftItemBean.get(0).setSelect(true);
                    EventBus.getDefault().post(new Event(channelGiftItemBeans.get(0), mGiftView_layout_id, 0, "Gift", ""));
                }
            }

        }

        PagingScrollHelper scrollHelper = new PagingScrollHelper();
        // Holds 2 × 4 = 8 items per page, the same 8 that pageCount divides by below. Changing one
        // of them means changing the other.
        HorizontalPageLayoutManager manager = new HorizontalPageLayoutManager(2, 4);

        titleAdapter = new GiftRecyclerViewAdopter(R.layout.recyclerview_gift_item, mChannelGiftItemBean);
        mRVGift.setAdapter(titleAdapter);

        scrollHelper.setUpRecycleView(mRVGift);
        scrollHelper.setOnPageChangeListener(this);
        mRVGift.setLayoutManager(manager);
        // Called after setLayoutManager, so the helper works with the paging manager already in
        // place.
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        mRVGift.setHorizontalScrollBarEnabled(true);
        // Rounds up so that a partly filled last page still gets a dot, for example 11 items give
        // ceil(11 / 8.0) = 2 pages.
        pageCount = (int) Math.ceil(mChannelGiftItemBean.size() * 1.0 / 8);
        initDotViews();
    }
}
