/*
 * Shows a bottom-anchored gift picker. Each gift channel gets a tab, and each tab is a ViewPager
 * page holding a GiftViewFragment. Pages report the chosen gift through "Gift" event-bus events,
 * which fill GiftListBean and the page and position fields. The quantity is picked from a popup
 * into mTVNumber, and the send button passes the selection to onGiveGiftListener according to the
 * gift's type. Group recipients are read as JSON from SPUtil under
 * "squareUserList"/"squareUserListChecked", and that key is cleared when the view is destroyed.
 * The listener must be set before the dialog is dismissed, because both dismiss paths call it.
 */
package com.bradatec.qinliao.utils.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.family.ui.FamilyUserGiftActivity;
import com.bradatec.qinliao.major.msg.adapter.SameItemImageAdapter;
import com.bradatec.qinliao.major.msg.ui.SquareUserActivity;
import com.bradatec.qinliao.major.my.ui.RechargeActivity;
import com.bradatec.qinliao.model.ChannelGiftItemBean;
import com.bradatec.qinliao.model.GiftChannelListBean;
import com.bradatec.qinliao.model.ListTestbean;
import com.bradatec.qinliao.model.SquareUserBean;
import com.bradatec.qinliao.utils.SPUtil;
import com.bradatec.qinliao.utils.TablayoutText;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.event.Event;
import com.bradatec.qinliao.utils.event.EventBusUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class DialogGift extends DialogFragment {
    /**
     * Row that opens the recipient picker. It is shown only when isGroup is 2, and it is exposed
     * through both setGiftLinearLayout and getLinearLayout.
     */
    public LinearLayout ll_gift_group;
    /**
     * Horizontal list of the avatars of the recipients currently saved in preferences.
     */
    RecyclerView rv_gift_user;
    private TextView tv_gift_number;

    private TextView mTVMoney;
    private ViewPager mVPClassificationGift;
    private TextView mTVPromote;
    private CheckBox mCheckboxNumber;
    private RelativeLayout mRelatChooseGiftNumber;
    private TextView mTVNumber;
    /**
     * Kept so that a tap while the popup is already showing returns early instead of stacking a
     * second popup.
     */
    private CommonPopupWindow mPopupWindow;
    private List<GiftChannelListBean.ItemListBean> mTitles = new ArrayList<>();
    /**
     * Quantity options, shown in this order from top to bottom in the popup.
     */
    private String[] mString_giftNumber = {"1314", "520", "199", "99", "9", "1"};//选择礼物数量
    /**
     * Page and position of the current selection. They are set from each "Gift" event and sent
     * back by RefrePack.
     */
    private int ChooseGiftPage = 0;//gift的界面
    private int ChooseGiftPostion = 0;//gift的位置
    private List<String> mList_gift_number = new ArrayList<>();
    private Fragment[] mFragment_array;
    private onGiveGiftListener listener;
    private List<GiftChannelListBean.ItemListBean> giftChannelListBean;
    public Context context;
    private String GoldMoney;
    /**
     * 2 turns on the group recipient row. The four-argument constructor leaves it at 0, so the row
     * is hidden there.
     */
    private int isGroup;
    /**
     * Last gift chosen on any page. It stays null until the first "Gift" event arrives.
     */
    private ChannelGiftItemBean GiftListBean;
    private String scene;
    private ChatInfo chatInfo;

    /**
     * Used for chats that can pick recipients. chatInfo must be non-null when isGroup is 2,
     * because the recipient row's click handler reads its id.
     */
    public DialogGift(Context context, int isGroup, List<GiftChannelListBean.ItemListBean> giftChannelListBean, String GoldMoney, String scene, ChatInfo chatInfo) {
        this.context = context;
        this.isGroup = isGroup;
        this.GoldMoney = GoldMoney;
        this.scene = scene;
        this.giftChannelListBean = giftChannelListBean;
        this.chatInfo = chatInfo;
    }

    /**
     * Leaves chatInfo null and isGroup at 0, so the recipient row stays hidden and its click
     * handler cannot run.
     */
    public DialogGift(Context context, List<GiftChannelListBean.ItemListBean> giftChannelListBean, String GoldMoney, String scene) {
        this.context = context;
        this.giftChannelListBean = giftChannelListBean;
        this.GoldMoney = GoldMoney;
        this.scene = scene;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to full width at content height, with a transparent
        // background and no dimming behind it.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setDimAmount(0f);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the saved recipient selection, so the next gift dialog starts with nobody
        // selected.
        SPUtil.putString(getActivity(), "squareUserList", "squareUserListChecked", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the recipients again on every resume, so a selection saved under this key while
        // the picker activity was in front is shown on return.
        String jsonData = SPUtil.getString(context, "squareUserList", "squareUserListChecked", "");
        Type type = new TypeToken<ArrayList<SquareUserBean.RecordsDTO>>() {
        }.getType();
        List<SquareUserBean.RecordsDTO> groupInBeanList = new Gson().fromJson(jsonData, type);
        // Gson returns null for the empty default string, so no saved data and an empty list both
        // show the prompt and hide the avatar row.
        if (groupInBeanList == null || groupInBeanList.size() == 0) {
            tv_gift_number.setText("选择送礼对象");
            rv_gift_user.setVisibility(View.GONE);
        } else {
            // For example, three saved recipients give the text "共3人".
            tv_gift_number.setText("共" + groupInBeanList.size() + "人");
            rv_gift_user.setVisibility(View.VISIBLE);
            SameItemImageAdapter sameItemImageAdapter = new SameItemImageAdapter(context, groupInBeanList);
            rv_gift_user.setAdapter(sameItemImageAdapter);
        }
    }

    public void setOnGiveGiftClickListener(onGiveGiftListener listener) {
        this.listener = listener;
    }

    /**
     * Despite its name, it only returns the recipient row and sets nothing.
     */
    public LinearLayout setGiftLinearLayout() {
        return ll_gift_group;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the context given to the constructor. The event-bus registration here is
        // paired with the unregister in onDestroy.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gift, container, false);
        EventBusUtil.register(this);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//设置是否带标题
        getDialog().setCancelable(true);//点击空白处消失
        getDialog().setCanceledOnTouchOutside(true);
        //设置dialog大小
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the dialog to the bottom edge across the full width, using the enter and exit
        // animation style set on the next lines.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.DialogCenterAnimation);
        window.setAttributes(layoutParams);
        TabLayout mTLGift = view.findViewById(R.id.mTLGift);
        mRelatChooseGiftNumber = (RelativeLayout) view.findViewById(R.id.mRLGiftNumber);
        mCheckboxNumber = (CheckBox) view.findViewById(R.id.mCheckboxNumber);
        mTVNumber = (TextView) view.findViewById(R.id.mTVNumber);
        mTVMoney = (TextView) view.findViewById(R.id.mTVMoney);
        mTVMoney.setText(GoldMoney + "");
        LinearLayout mTVRecharge = (LinearLayout) view.findViewById(R.id.mTVRecharge);
        ll_gift_group = view.findViewById(R.id.ll_gift_group);
        tv_gift_number = view.findViewById(R.id.tv_gift_number);
        rv_gift_user = view.findViewById(R.id.rv_gift_user);
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Lays out the avatars starting from the end of the row instead of the start.
        layoutManager.setStackFromEnd(true);
        rv_gift_user.setLayoutManager(layoutManager);
        String jsonData = SPUtil.getString(context, "squareUserList", "squareUserListChecked", "");
        Type type = new TypeToken<ArrayList<SquareUserBean.RecordsDTO>>() {
        }.getType();
        // May be null when nothing is saved, and the adapter is built with it as it is. onResume
        // later replaces the adapter or hides the row.
        List<SquareUserBean.RecordsDTO> groupInBeanList = new Gson().fromJson(jsonData, type);
        SameItemImageAdapter sameItemImageAdapter = new SameItemImageAdapter(context, groupInBeanList);
        rv_gift_user.setAdapter(sameItemImageAdapter);

        if (isGroup == 2) {
            ll_gift_group.setVisibility(View.VISIBLE);
        } else {
            ll_gift_group.setVisibility(View.GONE);
        }
        mVPClassificationGift = (ViewPager) view.findViewById(R.id.mVPClassificationGift);
        //设置下划线文字相等
        TablayoutText.setTablayoutText(context, mTLGift, 14, R.color.color_black11);
        List<GiftChannelListBean.ItemListBean> gift = giftChannelListBean;
        mVPClassificationGift.setFocusable(true);
        mVPClassificationGift.setFocusableInTouchMode(true);
        // Tab count and titles come from mTitles. giftChannelListBean must be non-null and in the
        // same order, because getfragment indexes it by the same position.
        mTitles.addAll(gift);
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDisMiss();
            }
        });
        // Tabs are created from the adapter's getPageTitle once the adapter below is attached to
        // the pager.
        mTLGift.setupWithViewPager(mVPClassificationGift);

        // Only the visible page is moved to the resumed state; the other kept pages stay started.
        Myadapter myadapter = new Myadapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mVPClassificationGift.setAdapter(myadapter);
        // A limit equal to the channel count keeps every page alive. Swiping between tabs then
        // never destroys a page's fragment.
        mVPClassificationGift.setOffscreenPageLimit(mTitles.size());
        ll_gift_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the avatar row before the picker opens. onResume fills it again from
                // preferences when the user comes back.
                SameItemImageAdapter sameItemImageAdapter = new SameItemImageAdapter(context, null);
                rv_gift_user.setAdapter(sameItemImageAdapter);
                Intent intent = new Intent();
                intent.putExtra("group_id", chatInfo.getId());
                intent.putExtra("isGift", true);
                // The square chat id opens SquareUserActivity, and any other group opens
                // FamilyUserGiftActivity. Both receive the id and isGift=true.
                if (Constants.Chat_Square.equals(chatInfo.getId())) {
                    intent.setClass(getActivity(), SquareUserActivity.class);
                } else {
                    intent.setClass(getActivity(), FamilyUserGiftActivity.class);
                }
                context.startActivity(intent);
            }
        });
        mTVRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog before opening the recharge screen.
                getDialog().dismiss();
                startActivity(new Intent(getActivity(), RechargeActivity.class));
            }
        });

        mRelatChooseGiftNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Big gifts always go out one at a time, so the quantity popup opens only for
                // other gift types. The popup filters options by the item type, such as BLIND_BOX.
                if (GiftListBean == null) {
                    ToastUtils.showToast("请选择礼物");
                } else if (GiftListBean.getGiftType().equals("BIG_GIFT")) {
                    ToastUtils.showToast("大礼物只能送一个");
                } else {
                    setGiftNumberPop(GiftListBean.getType());
                }
            }
        });
        view.findViewById(R.id.mBTSendGift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A position of 999 or no chosen gift is treated as "no gift selected".
                if (ChooseGiftPostion == 999 || GiftListBean == null) {
                    ToastUtils.showToast("请选择礼物");
                } else {
                    // GIFT with BIG_GIFT calls ExpensiveGift with the whole bean. Other GIFT items
                    // and BLIND_BOX call SmallGift, and PROP calls PropGift; each passes the id,
                    // the quantity text (such as "520") and the type. Any other type does nothing.
                    if (GiftListBean.getType().equals("GIFT")) {
                        if (GiftListBean.getGiftType().equals("BIG_GIFT")) {
                            listener.ExpensiveGift(GiftListBean);
                        } else {
                            listener.SmallGift("" + GiftListBean.getTargetId(), "" + mTVNumber.getText().toString(), GiftListBean.getType());
                        }
                    } else if (GiftListBean.getType().equals("PROP")) {
                        listener.PropGift("" + GiftListBean.getTargetId(), "" + mTVNumber.getText().toString(), GiftListBean.getType());
                    } else if (GiftListBean.getType().equals("BLIND_BOX")) {
                        listener.SmallGift("" + GiftListBean.getTargetId(), "" + mTVNumber.getText().toString(), GiftListBean.getType());
                    }
                }
            }

        });
        return view;
    }

    /**
     * Posts a "KNAPSACK" event carrying the selected page, the position and the given count, so
     * subscribers can update that item's count.
     */
    public void RefrePack(int count) {
        EventBus.getDefault().post(new Event<>(ChooseGiftPage, ChooseGiftPostion, count, "KNAPSACK"));
    }

    /**
     * Works only after onCreateView has set mTVMoney.
     */
    public void setMoney(String GoldMoney) {
        mTVMoney.setText(GoldMoney + "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog_full theme with no title before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_full);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mVPClassificationGift.setFocusable(true);
        mVPClassificationGift.setFocusableInTouchMode(true);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Tells the listener on every dismissal, including back press and outside touch, as well
        // as the recharge path.
        listener.onDisMiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//用于接收选中的礼物
    public void onEventBusCome(Event event) {
        // Only "Gift" events are handled. The quantity resets to 1 so a larger count picked for
        // the previous gift does not carry over.
        if (event != null) {
            if (event.getType().equals("Gift")) {
                GiftListBean = ((ChannelGiftItemBean) event.getData());
                ChooseGiftPage = event.getCode();
                ChooseGiftPostion = event.getPostion();
                mTVNumber.setText("1");
            }
        }
    }

    //选择数量popwindw  type:礼物类型PROP道具,GIFT礼物,BLIND_BOX盲盒
    @SuppressLint("NewApi")
    public void setGiftNumberPop(String type) {
        // The checkbox acts as an open/closed arrow. It flips here and flips back in the popup's
        // dismiss listener.
        if (mCheckboxNumber.isChecked()) {
            mCheckboxNumber.setChecked(false);
        } else {
            mCheckboxNumber.setChecked(true);
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(R.layout.popup_down_room_gift)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.pop_shop_anim)
                .setOutsideTouchable(true)
                .create();
        final int popupWidth = mPopupWindow.getContentView().getMeasuredWidth();
        mPopupWindow.getContentView().measure(0, 0);
        int popupHeight = mPopupWindow.getContentView().getMeasuredHeight();
        int loc[] = new int[2];
        mRelatChooseGiftNumber.getLocationOnScreen(loc);
        Logger.d("" + (popupHeight - mRelatChooseGiftNumber.getHeight()));
        // x centres the popup on the button and then shifts it 80px right; y is in screen
        // coordinates because of NO_GRAVITY. For example, with loc[0]=100, button width 200 and
        // popupWidth 120, x = 100+100-60+80 = 220. With popupHeight 600 and button height 60, y =
        // 600-60-300 = 240.
        mPopupWindow.showAtLocation(mRelatChooseGiftNumber, Gravity.NO_GRAVITY, loc[0] + mRelatChooseGiftNumber.getWidth() / 2 - popupWidth / 2 + 80,
                popupHeight - mRelatChooseGiftNumber.getHeight() - 300);
        RecyclerView mRecycle_view_giftNumber = (RecyclerView) mPopupWindow.getContentView().findViewById(R.id.mRecycle_view_giftNumber);
        mRecycle_view_giftNumber.setLayoutManager(new LinearLayoutManager(context));
        List<ListTestbean> list_Testbeans = new ArrayList<>();
        // Wraps each option string in a ListTestbean, keeping the array's order.
        for (int i = 0; i < mString_giftNumber.length; i++) {
            ListTestbean bean = new ListTestbean();
            bean.setName(mString_giftNumber[i]);
            list_Testbeans.add(bean);
        }
        RecyclerViewChooseGiftNumberAdapter adapter = new RecyclerViewChooseGiftNumberAdapter(R.layout.choose_gift_number_item, list_Testbeans);
        mRecycle_view_giftNumber.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Blind boxes are capped at 99. 1314 and 520 show a toast and leave the popup
                // open, while 99, 9 and 1 are accepted.
                if (type.equals("BLIND_BOX")) {
                    if (Integer.parseInt(list_Testbeans.get(position).getName()) > 99) {//最大数量99
                        ToastUtils.showToast("暂不支持此组合购买");
                    } else {
                        mTVNumber.setText(list_Testbeans.get(position).getName() + "");
                        mPopupWindow.dismiss();
                    }
                } else {
                    mTVNumber.setText(list_Testbeans.get(position).getName() + "");
                    mPopupWindow.dismiss();
                }

            }
        });
        // Flips the checkbox back when the popup closes, whether it closed by a choice or by an
        // outside touch.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mCheckboxNumber.isChecked()) {
                    mCheckboxNumber.setChecked(false);
                } else {
                    mCheckboxNumber.setChecked(true);
                }
            }
        });
    }


    /**
     * Supplies one page per channel in mTitles, titled with the channel name.
     */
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {

            return mTitles.get(position).getChannelName();
        }
    }

    /**
     * Allocates a new array sized to the channel count and builds a GiftViewFragment from that
     * channel, its index and scene. FragmentPagerAdapter calls getItem only when its fragment
     * manager has no fragment for the position.
     */
    public Fragment getfragment(int position) {
        mFragment_array = new Fragment[mTitles.size() - 0];
        Fragment fragment = mFragment_array[position];
        if (fragment == null) {
                GiftViewFragment URLFragment = GiftViewFragment.getiniturl(giftChannelListBean.get(position), position, scene);
                mFragment_array[position] = URLFragment;
                fragment = URLFragment;
            }
        return fragment;
    }

    /**
     * Binds each quantity option's text into mTextChannel.
     */
    class RecyclerViewChooseGiftNumberAdapter extends BaseQuickAdapter<ListTestbean, BaseViewHolder> {

        public RecyclerViewChooseGiftNumberAdapter(int layoutResId, @Nullable List<ListTestbean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, ListTestbean item) {
            helper.setText(R.id.mTextChannel, item.getName());


        }

    }

    /**
     * Callbacks for sending the selected gift. The quantity arrives as the text shown in
     * mTVNumber.
     */
    public interface onGiveGiftListener {
        //道具送礼
        public void PropGift(String GiftId, String GiftNum, String type);

        //礼物送礼
        public void SmallGift(String GiftId, String GiftNum, String type);

        //超级礼物送礼
        public void ExpensiveGift(ChannelGiftItemBean channelGiftItemBean);

        /**
         * Called on dismissal, from both the dialog listener and onDismiss.
         */
        public void onDisMiss();
    }

    /**
     * Returns the same recipient row as setGiftLinearLayout; it is null before onCreateView.
     */
    public LinearLayout getLinearLayout() {
        return ll_gift_group;
    }

}
