/*
 * Shows a prize wheel for the turntable passed in the arguments and runs paid draws on it.
 * initView reads the arguments and starts one download thread per prize image. Each thread posts
 * its result to a main-thread Handler, and initBitmap builds the wheel once every image is in. A
 * draw button calls openDrawDial, which locks the controls and asks the presenter to draw.
 * getDrawDial then starts the first spin, and rotateEnd chains the remaining spins through mCount
 * and mSelectCount before opening TrophyActivity with the prizes won. The error callbacks set
 * isError, refresh the balance and unlock the controls, and the local broadcasts "dial_start" and
 * "dial_stop" mark the start and end of a draw.
 */
package com.bradatec.qinliao.utils.view.dial;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseFragment;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.model.BanlanceInfoBean;
import com.bradatec.qinliao.model.DialBitmapList;
import com.bradatec.qinliao.model.DialListBean;
import com.bradatec.qinliao.model.DialSelectImgBean;
import com.bradatec.qinliao.model.DrawDialBean;
import com.bradatec.qinliao.major.my.ui.RechargeActivity;
import com.bradatec.qinliao.model.PlayIntroduceBean;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.dialog.NoBalanceDialog;
import com.bradatec.qinliao.utils.view.RotateListener;
import com.bradatec.qinliao.utils.view.ScrollTextView;
import com.bradatec.qinliao.utils.view.WheelSurfView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DialFragment extends BaseFragment<DialFragmentPresenter> implements DialFragmentView {

    @BindView(R.id.wheelSurfView)
    WheelSurfView wheelSurfView;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_inform)
    ScrollTextView tvInform;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_yuanhuan)
    ImageView imageView;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    /**
     * Set by showError and getDrawError and cleared by openDrawDial; while it is true, rotateEnd
     * does nothing, so a failed draw leads to no further spin and no trophy screen.
     */
    private boolean isError = false;
    /**
     * Counts the spins still to run in the current draw: openDrawDial sets it to the chosen rule's
     * turn count, and rotateEnd decrements it after each stop, starting another spin while it
     * stays above zero.
     */
    private int mCount = 1;
    /**
     * Request code for TrophyActivity; onActivityResult unlocks the controls only when this code
     * returns together with result code 101.
     */
    private int DIAL_ACTIVITY_RESULT = 100;

    private String mYuanhuan = "";
    private String mGoImg = "";

    /**
     * Holds the downloaded prize images, each tagged with its prize index; it is filled only by
     * the main-looper handlers in initDial, so every access happens on the main thread.
     */
    private List<DialBitmapList> mListBitmap = new ArrayList<>();
    private DialListBean.TurntableDetailResponsesBean mData;
    private List<DialListBean.TurntableDetailResponsesBean.RuleListBean> mRuleList;
    private List<DialListBean.TurntableDetailResponsesBean.PrizeListBean> mPrizeList; //奖品信息
    private List<DrawDialBean.PrizeListBean> mSelectCountData;            //抽奖奖品信息
    /**
     * Collects the image URLs of prizes won in the current draw; initDialog hands them to
     * TrophyActivity, and they are cleared when a draw starts and on errors.
     */
    private ArrayList<DialSelectImgBean> mSelectImg = new ArrayList<>();
    /**
     * Index into mSelectCountData of the spin now running; it is reset to zero when results arrive
     * and again when the trophy screen opens.
     */
    private int mSelectCount = 0;
    private String mPlayData;
    private String mTradeNo;
    /**
     * Spin duration given to startRotate, copied from the clicked rule's turn interval;
     * getDrawDial will not spin when it is not positive.
     */
    private long mTurnTime;
    /**
     * Turn count of the current draw, kept apart from mCount so that rotateEnd can still tell,
     * after the last spin, whether the draw had more than one turn.
     */
    private int mTurnNum;

    /**
     * Stores the turntable and the full list in the fragment arguments under "data" and "list",
     * the keys initView reads back, so both survive the framework re-creating the fragment.
     */
    public static DialFragment newInstance(DialListBean.TurntableDetailResponsesBean data,
                                           DialListBean list) {
        DialFragment dialFragment = new DialFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putSerializable("list", list);
        dialFragment.setArguments(bundle);
        return dialFragment;
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_dial;
    }

    @Override
    protected DialFragmentPresenter createPresenter() {
        return new DialFragmentPresenter(this);
    }

    @Override
    protected void initData() {
        // The balance reply arrives in onBalanceInfo, which writes it into tvMoney.
        BalanceInquiry();
    }

    /**
     * Labels one button per rule with its turn count and gold-coin price, so a rule of 10 turns
     * for 90 coins reads "抽10次\n90金币". Buttons without a rule are hidden, and more than three
     * rules hide all of them. With exactly one rule, btn1's visibility is left as the layout set
     * it.
     */
    private void initButtonRule() {
        if (mRuleList.size() > 0) {
            if (mRuleList.size() == 1) {
                btn1.setText("抽" + mRuleList.get(0).getTurnNum() + "次\n" + mRuleList.get(0).getGoldCoin() + "金币");
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);

            } else if (mRuleList.size() == 2) {
                btn1.setText("抽" + mRuleList.get(0).getTurnNum() + "次\n" + mRuleList.get(0).getGoldCoin() + "金币");
                btn2.setText("抽" + mRuleList.get(1).getTurnNum() + "次\n" + mRuleList.get(1).getGoldCoin() + "金币");
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.GONE);

            } else if (mRuleList.size() == 3) {
                btn1.setText("抽" + mRuleList.get(0).getTurnNum() + "次\n" + mRuleList.get(0).getGoldCoin() + "金币");
                btn2.setText("抽" + mRuleList.get(1).getTurnNum() + "次\n" + mRuleList.get(1).getGoldCoin() + "金币");
                btn3.setText("抽" + mRuleList.get(2).getTurnNum() + "次\n" + mRuleList.get(2).getGoldCoin() + "金币");
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);

            } else {
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
            }
        } else {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        }


    }

    private void initRollNotify(DialListBean listBean) {
        List<DialListBean.RollNotifyResponsesBean> rollNotify = listBean.getRollNotifyResponses();
        // Builds one line per notice in the form "恭喜 <nickname> 抽中 <content>" and starts scrolling
        // only when there is at least one; onDestroy stops the scroll.
        if (rollNotify.size() > 0) {
            List<String> data = new ArrayList<>();
            for (int i = 0; i < rollNotify.size(); i++) {
                data.add("恭喜 " + rollNotify.get(i).getNickname() + " 抽中 " + rollNotify.get(i).getNotifyContent());
            }
            tvInform.setList(data);
            tvInform.startScroll();
        }
    }

    private void oneVisibility() {
        llBtn.setVisibility(View.VISIBLE);
        llMoney.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // The reply lands in setPlayIntroduce; until it arrives, the introduction dialog shows its
        // layout's own text.
        mPresenter.getPlayIntroduce();

        mData = (DialListBean.TurntableDetailResponsesBean) getArguments().getSerializable("data");
        DialListBean listBean = (DialListBean) getArguments().getSerializable("list");

        tvRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下滑线
        // Without turntable data nothing is loaded, the buttons keep their layout state, and
        // mPrizeList and mRuleList stay null.
        if (mData != null) {
            mGoImg = mData.getPointerImg();
            mYuanhuan = mData.getTurntableImg();
            mPrizeList = mData.getPrizeList();
            mRuleList = mData.getRuleList();
            initRollNotify(listBean);
            Glide.with(getActivity())
                    .load(mYuanhuan)
                    .error(R.drawable.iv_zhizhen)
                    .into(imageView);
            // initDial needs mPrizeList and initButtonRule needs mRuleList, so both calls must
            // come after the assignments above.
            initDial();
            initButtonRule();
            oneVisibility();
        }
    }

    //获取金币余额
    private void BalanceInquiry(){
        // The balance request sends the payee type and the current user's id as a string.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("payeeType", "USER");
        hashMap.put("userId", Constants.UserId + "");
        mPresenter.getBalanceInfo(hashMap);   //请求余额
    }

    private void initDial() {
        // Emptied first so that a second call cannot mix old images with new ones in the count
        // that initBitmap checks.
        mListBitmap.clear();
        if (mPrizeList.size() > 0) {
            for (int i = 0; i < mPrizeList.size(); i++) {
                // Starts one download thread per prize. The index i travels as the message's arg1
                // so that each image can be put back in prize order, because the threads finish in
                // any order.
                returnBitMap(mPrizeList.get(i).getPrizeContinueImg(), i, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        super.handleMessage(msg);
                        // onDestroy sets wheelSurfView to null, so a download that finishes after
                        // the fragment is gone is dropped here.
                        if (wheelSurfView == null) {
                            return;
                        }
                        Bitmap bitmap = (Bitmap) msg.obj;
                        DialBitmapList bean = new DialBitmapList();
                        bean.setBitmap(bitmap);
                        bean.setPosition(msg.arg1);
                        // A null bitmap from data BitmapFactory could not decode is logged as
                        // "null".
                        Log.e("handleMessage", String.valueOf(bitmap));
                        Log.e("handleMessage", "position" + msg.arg1);
                        // Each arrival retries initBitmap, and only the arrival that brings the
                        // count up to the number of prizes builds the wheel.
                        mListBitmap.add(bean);
                        initBitmap(mListBitmap);
                    }
                });

            }
        }

    }

    private void initBitmap(List<DialBitmapList> Bitmaps) {
        // Images arrive from separate threads in any order; the wheel is built only once every
        // prize image has arrived (a failed download as a null bitmap), and sorting by position
        // restores prize order.
        if (mPrizeList.size() == Bitmaps.size()) {
            // If positions arrive as 2, 0, 1, the sort yields 0, 1, 2, which lines each image up
            // with the mPrizeList index used for its color and title.
            Collections.sort(Bitmaps, new DialSortBean());
            List<Bitmap> bitmaps;
            Integer[] colors;
            String[] titles;
            List<Integer> dataColor = new ArrayList<>();
            List<String> dataTitle = new ArrayList<>();
            for (int i = 0; i < mPrizeList.size(); i++) {
                dataTitle.add(mPrizeList.get(i).getPrizeName());
            }

            for (int i = 0; i < Bitmaps.size(); i++) {
                // A prize without a sector color takes one of two default purples by index, the
                // lighter one for even indexes. A given color must be a string Color.parseColor
                // accepts, such as "#RRGGBB", or parseColor throws IllegalArgumentException.
                if (TextUtils.isEmpty(mPrizeList.get(i).getSectorColorValue())) {
                    if (i % 2 == 0) {
                        dataColor.add(Color.parseColor("#de59ff"));
                    } else {
                        dataColor.add(Color.parseColor("#9d00b9"));
                    }
                } else {
                    dataColor.add(Color.parseColor(mPrizeList.get(i).getSectorColorValue()));
                }
            }

            colors = dataColor.toArray(new Integer[dataColor.size()]);
            titles = dataTitle.toArray(new String[dataTitle.size()]);


            Log.e("mListBitmap", Bitmaps.toString());


            List<Bitmap> data = new ArrayList<>();
            for (int i = 0; i < Bitmaps.size(); i++) {
                data.add(Bitmaps.get(i).getBitmap());
            }
            bitmaps = WheelSurfView.rotateBitmaps(data);
            try {
                // The builder takes the ring image as a Bitmap, so it is downloaded again even
                // though Glide already showed it in imageView. The wheel config is applied only
                // when this download answers, and this handler never reads the 10 carried in arg1.
                returnBitMap(mYuanhuan, 10, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        super.handleMessage(msg);
                        // The activity is checked too because dip2px needs a context to compute
                        // the text size.
                        if (wheelSurfView == null || getActivity() == null) {
                            return;
                        }
                        Bitmap bitmap = (Bitmap) msg.obj;
                        // The sector count is the number of prizes, which matches the sizes of the
                        // color array and the icon list.
                        WheelSurfView.Builder builder = new WheelSurfView.Builder().setmColors(colors)
                                .setmIcons(bitmaps)
                                .setmHuanImgRes(bitmap)
                                .setmGoImgRes(mGoImg)
                                .setmType(1)
                                .setmMinTimes(6)
                                .setmTextSize(Utils.dip2px(getActivity(), 18))
                                .setmTextColor(R.color.color_black11)
                                .setmVarTime(70)
                                .setmTypeNum(mPrizeList.size());
                        WheelSurfView.Builder build = builder.build();
                        wheelSurfView.setConfig(build);
                    }
                });
            } catch (Exception e) {
            }

            // The listener is set as soon as all prize images are in, possibly before the ring
            // image arrives; only rotateEnd does any work.
            wheelSurfView.setRotateListener(new RotateListener() {

                @Override
                public void rotateBefore(ImageView goImg) {

                }

                @Override
                public void rotating(ValueAnimator valueAnimator) {

                }

                @Override
                public void rotateEnd(int position, String des) {
                    if (!isError) {
                        if (wheelSurfView != null) {

                            DialSelectImgBean bean = new DialSelectImgBean();
                            // Server locations are 1-based, so location 3 maps to mPrizeList index
                            // 2. A location beyond the prize count adds no image but still counts
                            // as a finished turn.
                            int data1 = mSelectCountData.get(mSelectCount).getLocation();
                            int data = data1 - 1;
                            Log.e("rotateEnd", "============" + data + "======");
                            if (data1 <= mPrizeList.size()) {
                                bean.setImgUrl(mPrizeList.get(data).getPrizeContinueImg());
                                mSelectImg.add(bean);
                            }
                            // In a three-turn draw, the first stop takes mCount from 3 to 2 and
                            // mSelectCount from 0 to 1, so the next spin uses the second result.
                            mCount--;
                            mSelectCount += 1;
                            if (mCount > 0) {

                                // The next spin starts after a 300 ms pause, and the runnable
                                // re-checks the view because the fragment may be destroyed during
                                // that pause.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (wheelSurfView != null && mSelectCountData != null) {
                                            // The target is (prize count + 2) − location, the same
                                            // formula getDrawDial uses: with 8 prizes, location 1
                                            // gives 9 and location 8 gives 2.
                                            Log.e("wheel", "转动位置===" + ((mPrizeList.size() + 2) - mSelectCountData.get(mSelectCount).getLocation()));
                                            wheelSurfView.startRotate((mPrizeList.size() + 2) - mSelectCountData.get(mSelectCount).getLocation(), mTurnTime);
                                        }
                                    }
                                }, 300);
                            } else {
                                // A draw of more than one turn waits 500 ms after its last stop
                                // before the trophy screen opens, while a single turn opens it at
                                // once. Both paths reset mSelectCount and broadcast "dial_stop".
                                if (mTurnNum > 1) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            mSelectCount = 0;
                                            initDialog();
                                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("dial_stop"));
                                        }
                                    }, 500);
                                } else {
                                    mSelectCount = 0;
                                    initDialog();
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("dial_stop"));

                                }

                            }
                        }
                    }

                }
            });
        }
    }



    /**
     * 排序bean类
     */
    class DialSortBean implements Comparator<DialBitmapList> {
        /**
         * @param o1 DialBitmapList
         * @param o2 DialBitmapList
         */
        @Override
        public int compare(DialBitmapList o1, DialBitmapList o2) {
            //升序排列
            return o1.getPosition() - o2.getPosition();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the trophy screen returning code 101 unlocks the buttons and links and lets a touch
        // outside finish the activity again; any other result leaves them as openDrawDial set
        // them.
        if (requestCode == DIAL_ACTIVITY_RESULT && resultCode == 101) {
            oneVisibility();
            getActivity().setFinishOnTouchOutside(true);
            btn1.setClickable(true);
            btn2.setClickable(true);
            btn3.setClickable(true);
            tvRecharge.setClickable(true);
            tvIntroduce.setClickable(true);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tvInform != null) {
            tvInform.stopScroll();
        }
        // With the view nulled, pending download handlers and delayed spin runnables return early
        // instead of touching a destroyed view.
        wheelSurfView = null;
    }

    private void initDialog() {
        Intent intent = new Intent(getActivity(), TrophyActivity.class);
        // A copy is passed, so clearing the list for the next draw leaves the extra's images.
        intent.putExtra("data", new ArrayList<>(mSelectImg));
        // The result comes back to onActivityResult under DIAL_ACTIVITY_RESULT, which unlocks the
        // controls.
        startActivityForResult(intent, DIAL_ACTIVITY_RESULT);
        mSelectImg.clear();
    }


    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void setPlayIntroduce(PlayIntroduceBean bean) {    //玩法介绍参数
        mPlayData = bean.getPlayIntroduce();
    }

    @Override
    public void getDrawDial(DrawDialBean bean) { //抽奖参数
        // A non-empty trade number is passed to mPresenter.setDrawEx before any spinning starts.
        mTradeNo = bean.getTradeNo();
        if (!TextUtils.isEmpty(mTradeNo)) {
            mPresenter.setDrawEx(mTradeNo);
        }
        // The new results replace the previous draw's list, spinning restarts from their first
        // entry, and tvMoney shows the balance returned with the draw.
        mSelectCount = 0;
        mSelectCountData = bean.getPrizeList();

        tvMoney.setText(bean.getBalance() + "");
        // When the turn interval is not positive, nothing spins and only a toast reports that the
        // turn time is unknown.
        if (mTurnTime > 0) {
            wheelSurfView.startRotate((mPrizeList.size() + 2) - mSelectCountData.get(mSelectCount).getLocation(), mTurnTime);
        } else {
            ToastUtils.showToast("转动时间未知");
        }

    }

    @OnClick({R.id.tv_introduce, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.tv_recharge})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_introduce:     //玩法介绍
                initDialogPlaying();
                break;
            case R.id.btn_1:        //转动
                // Each draw button uses the rule at its own index, taking that rule's turn count
                // as the draw size and its interval as the spin time. A click counts only when
                // Utils.isFastClick returns true.
                if (Utils.isFastClick() && mRuleList.size() > 0) {
                    int goldCoin = mRuleList.get(0).getTurnNum();
                    mTurnTime = mRuleList.get(0).getTurnInterval();
                    openDrawDial(goldCoin);
                }
                break;
            case R.id.btn_2:        //转动
                if (Utils.isFastClick() && mRuleList.size() >= 1) {
                    int goldCoin = mRuleList.get(1).getTurnNum();
                    mTurnTime = mRuleList.get(1).getTurnInterval();
                    openDrawDial(goldCoin);
                }
                break;
            case R.id.btn_3:        //转动
                if (Utils.isFastClick() && mRuleList.size() >= 2) {
                    int goldCoin = mRuleList.get(2).getTurnNum();
                    mTurnTime = mRuleList.get(2).getTurnInterval();
                    openDrawDial(goldCoin);
                }
                break;
            case R.id.tv_recharge:  //充值
                if (Utils.isFastClick()) {
                    // RechargeActivity is started without a result, so a new balance shows only
                    // after a later balance request.
                    startActivity(new Intent(getActivity(), RechargeActivity.class));
                }
                break;

        }
    }

    private void openDrawDial(int goldCoin) {
        // Clears any earlier error so that rotateEnd acts again for this draw, and the
        // "dial_start" local broadcast tells listeners that a draw has begun.
        isError = false;
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("dial_start"));
        mTurnNum = goldCoin;
        // A touch outside cannot finish the host activity while the draw runs. This and the
        // disabled controls are undone by onActivityResult, getBalance, getDrawError or showError.
        getActivity().setFinishOnTouchOutside(false);

        mCount = goldCoin;
        btn1.setClickable(false);
        btn2.setClickable(false);
        btn3.setClickable(false);
        tvRecharge.setClickable(false);
        tvIntroduce.setClickable(false);
        mSelectImg.clear();
        // The turn count and turntable id go to the presenter. getDrawDial continues the draw, and
        // getBalance, getDrawError and showError each unlock the controls.
        mPresenter.setDrawDial(goldCoin, mData.getTurntableId());
    }

    /**
     * 初始化玩法介绍
     */
    private void initDialogPlaying() {
        // Builds a centered dialog with a transparent background, and its button only dismisses
        // it.
        DialogPlus dialogPlus = DialogPlus.newDialog(getActivity())
                .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.dialog_playing_introduce))
                .create();
        dialogPlus.show();
        dialogPlus.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        TextView tvContent = (TextView) dialogPlus.findViewById(R.id.tv_content);
        // If the introduction is empty or has not arrived yet, the layout's own text stays in
        // place.
        if (!TextUtils.isEmpty(mPlayData)) {
            tvContent.setText(mPlayData);
        }
    }

    @Override
    public void getBalance() {
        // Ends the draw without spinning: it broadcasts "dial_stop", unlocks the controls and
        // shows the low-balance dialog, which offers a way to recharge.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("dial_stop"));
        getActivity().setFinishOnTouchOutside(true);
        btn1.setClickable(true);
        btn2.setClickable(true);
        btn3.setClickable(true);
        tvRecharge.setClickable(true);
        tvIntroduce.setClickable(true);
        showBalance();
    }

    @Override
    public void getDrawError() {
        // Stops the wheel and sets isError so that a rotateEnd from the halted spin neither starts
        // another spin nor opens the trophy screen; the balance is then reloaded.
        wheelSurfView.StopRote();
        mSelectImg.clear();
        isError = true;
        BalanceInquiry();
        ToastUtils.showToast("网络异常");
        getActivity().setFinishOnTouchOutside(true);
        btn1.setClickable(true);
        btn2.setClickable(true);
        btn3.setClickable(true);
        tvRecharge.setClickable(true);
        tvIntroduce.setClickable(true);

    }
    @Override
    public void onBalanceInfo(BanlanceInfoBean record) {//金币余额
        // The gold-coin count is a long and is shown unformatted.
        long balance = record.getGoldCoin();
        tvMoney.setText(balance + "");

    }

    private void showBalance() {
        NoBalanceDialog dialog = new NoBalanceDialog(getActivity());
        dialog.show();
        TextView mTVcontent = (TextView) dialog.findViewById(R.id.mTVcontent);
        Button mBTSure = (Button) dialog.findViewById(R.id.mBTSure);
        TextView mTvCont = (TextView) dialog.findViewById(R.id.mTVcont);
        Button mBTCancel = (Button) dialog.findViewById(R.id.mBTCancel);
        mTVcontent.setText("余额不足");
        mTvCont.setText("金币不够了，要先去充值哦~");
        mBTSure.setText("去充值");
        mBTCancel.setText("我没钱");
        // The confirm button dismisses the dialog and then opens RechargeActivity, while cancel
        // only dismisses it.
        mBTSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), RechargeActivity.class));
            }
        });
        mBTCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showError(String msg) {
        // Unlocks the controls as getDrawError does, also broadcasts "dial_stop" and shows the
        // given message as a toast, but does not stop the wheel.
        isError = true;
        BalanceInquiry();
        mSelectImg.clear();
        getActivity().setFinishOnTouchOutside(true);
        btn1.setClickable(true);
        btn2.setClickable(true);
        btn3.setClickable(true);
        tvRecharge.setClickable(true);
        tvIntroduce.setClickable(true);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("dial_stop"));
        ToastUtils.showToast(msg);
    }
    /**
     * 根据url获取 bitmap
     */
    public void returnBitMap(final String url, final int position,final Handler handler) {
        // Only the exact empty string is skipped here; a null or badly formed url ends the
        // download thread without sending a message.
        if ("".equals(url)) {
            return;
        }
        // The download runs off the main thread, and its result goes to the given handler, whose
        // looper decides where handleMessage runs; both callers here pass the main looper. The
        // message carries the bitmap in obj and the caller's position in arg1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imgUrl = null;
                try {
                    imgUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imgUrl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null when the bytes are not an image, and that null is
                    // still sent to the handler.
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    android.os.Message msg = handler.obtainMessage();
                    msg.obj = bitmap;
                    msg.arg1 = position;
                    handler.sendMessage(msg);

                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed download still reaches the handler, as an image it could not
                    // decode does, so the wheel is built without that picture.
                    handler.sendMessage(handler.obtainMessage(0, position, 0, null));
                }

            }
        }).start();


    }
}
