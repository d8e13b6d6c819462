/*
 * Queues incoming gifts and shows them as banners in a fixed number of stacked slots. loadGift
 * appends to the queue, and showGift hands the head of the queue to each idle slot. When a slot
 * finishes its slide-in, hold and fade, it calls giftAnimEnd, which runs showGift again to refill
 * it. The shared state is the queue plus each slot's showing flag. Detaching from the window drops
 * the queue and stops every slot without further callbacks.
 */
package com.bradatec.qinliao.major.publicwidget.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradatec.qinliao.model.GiftBean;

import java.util.ArrayList;

/**
 * 小礼物横幅：收到的礼物排队，最多同时显示 ITEM_COUNT 条，每条从左滑入、停留 SHOW_TIME 后淡出，
 * 空出的位置接着显示队列里的下一个。
 */
public class GiftRootLayout extends LinearLayout implements GiftAnimListener {

    private static final int ITEM_COUNT = 2;
    //礼物显示时间
    public static final int SHOW_TIME = 3000;

    /**
     * Pending gifts in arrival order; index 0 is the next one shown.
     */
    private final ArrayList<GiftBean> mGiftQueue = new ArrayList<>();
    private final GiftItem[] mItems = new GiftItem[ITEM_COUNT];

    public GiftRootLayout(Context context) {
        super(context);
        init(context);
    }

    public GiftRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // 6 dp converted to pixels, e.g. 12 px at density 2.
        int margin = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < ITEM_COUNT; i++) {
            mItems[i] = new GiftItem(context, i, this);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = margin;
            addView(mItems[i], lp);
        }
    }

    /**
     * 加入队列，有空位就马上显示。
     */
    public void loadGift(GiftBean gift) {
        if (gift == null) {
            return;
        }
        mGiftQueue.add(gift);
        showGift();
    }

    /**
     * Slots are walked in order, so the top slot is filled first, and the loop stops as soon as
     * the queue runs out. Example: two idle slots and three queued gifts fill both slots and leave
     * one gift waiting until a slot calls giftAnimEnd.
     */
    private void showGift() {
        for (GiftItem item : mItems) {
            if (mGiftQueue.isEmpty()) {
                return;
            }
            if (!item.isShowing()) {
                item.show(mGiftQueue.remove(0));
            }
        }
    }

    /**
     * Reports only the queue, so it can be true while banners are still on screen.
     */
    public boolean isEmpty() {
        return mGiftQueue.isEmpty();
    }

    /**
     * The slot index is not used; any finished slot triggers a refill of every idle slot.
     */
    @Override
    public void giftAnimEnd(int nGiftCountFlag) {
        //一条显示结束，空出位置
        showGift();
    }

    @Override
    public void giftbigAnimEnd() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The queue is cleared before the slots are released, so no pending gift shows after
        // detachment. release does not call giftAnimEnd, so nothing refills them.
        mGiftQueue.clear();
        for (GiftItem item : mItems) {
            item.release();
        }
    }

    /**
     * 一条礼物横幅：头像、“昵称 / 送出 礼物名”、礼物图、数量。
     */
    private static class GiftItem extends LinearLayout {
        private final int mIndex;
        private final GiftAnimListener mListener;
        /**
         * Each slot has its own main-looper handler and showing flag. show() sets the flag and
         * schedules mHide; finish() clears the flag and notifies the listener.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final ImageView mIvAvatar;
        private final TextView mTvUserName;
        private final TextView mTvGiftName;
        private final ImageView mIvGift;
        private final TextView mTvNum;
        private boolean mShowing;

        private final Runnable mHide = new Runnable() {
            @Override
            public void run() {
                AlphaAnimation out = new AlphaAnimation(1f, 0f);
                out.setDuration(300);
                out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // After the 300 ms fade starts, mFinish is scheduled for 400 ms later as a
                // fallback in case the fade's end callback never fires. Whichever of the two
                // reaches finish() first does the work; the second returns early because mShowing
                // is already false.
                startAnimation(out);
                //动画没跑（不在窗口中）时也要结束
                mHandler.postDelayed(mFinish, 400);
            }
        };

        private final Runnable mFinish = new Runnable() {
            @Override
            public void run() {
                finish();
            }
        };

        GiftItem(Context context, int index, GiftAnimListener listener) {
            super(context);
            mIndex = index;
            mListener = listener;
            float d = getResources().getDisplayMetrics().density;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setPadding((int) (4 * d), (int) (4 * d), (int) (12 * d), (int) (4 * d));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#80000000"));
            bg.setCornerRadius(24 * d);
            setBackground(bg);
            setVisibility(INVISIBLE);

            mIvAvatar = new ImageView(context);
            addView(mIvAvatar, new LayoutParams((int) (36 * d), (int) (36 * d)));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setPadding((int) (6 * d), 0, (int) (6 * d), 0);
            mTvUserName = new TextView(context);
            mTvUserName.setTextColor(Color.WHITE);
            mTvUserName.setTextSize(13);
            mTvUserName.setSingleLine(true);
            mTvGiftName = new TextView(context);
            mTvGiftName.setTextColor(Color.parseColor("#FFE066"));
            mTvGiftName.setTextSize(12);
            mTvGiftName.setSingleLine(true);
            texts.addView(mTvUserName);
            texts.addView(mTvGiftName);
            addView(texts);

            mIvGift = new ImageView(context);
            addView(mIvGift, new LayoutParams((int) (40 * d), (int) (40 * d)));

            mTvNum = new TextView(context);
            mTvNum.setTextColor(Color.parseColor("#FFE066"));
            mTvNum.setTextSize(20);
            mTvNum.setPadding((int) (6 * d), 0, 0, 0);
            addView(mTvNum);
        }

        boolean isShowing() {
            return mShowing;
        }

        void show(GiftBean gift) {
            mShowing = true;
            Context app = getContext().getApplicationContext();
            // Glide is bound to the application context, so these loads are not tied to the
            // activity's lifecycle.
            Glide.with(app).load(gift.getUserAvatar()).apply(RequestOptions.circleCropTransform()).into(mIvAvatar);
            Glide.with(app).load(gift.getGiftImage()).into(mIvGift);
            mTvUserName.setText(gift.getUserName());
            // Example: box name "A", gift "B" and bonuses 5 give "A开出 送出 B  中奖5金币". With no box
            // name and zero bonuses only "送出 B" remains.
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(gift.getBindboxname())) {
                text.append(gift.getBindboxname()).append("开出 ");
            }
            text.append("送出 ").append(gift.getGiftName());
            if (gift.getBonuses() > 0) {
                text.append("  中奖").append(gift.getBonuses()).append("金币");
            }
            mTvGiftName.setText(text);
            mTvNum.setText("x" + gift.getGroup());
            setVisibility(VISIBLE);
            // Slides in over 300 ms from one own width to the left to the resting position.
            TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            in.setDuration(300);
            startAnimation(in);
            // Timeline for one gift: slide-in from 0 to 300 ms, hold until 3000 ms, fade from 3000
            // to 3300 ms, then finish at 3300 ms, or by the fallback at 3400 ms at the latest.
            mHandler.postDelayed(mHide, SHOW_TIME);
        }

        private void finish() {
            if (!mShowing) {
                return;
            }
            // The pending fallback must be cancelled here. Otherwise, if giftAnimEnd gives this
            // slot a new gift at 3300 ms, the old fallback firing at 3400 ms would end that new
            // gift almost at once.
            mHandler.removeCallbacks(mFinish);
            mShowing = false;
            clearAnimation();
            setVisibility(INVISIBLE);
            mListener.giftAnimEnd(mIndex);
        }

        void release() {
            // Drops every pending mHide and mFinish at once and resets the slot silently, without
            // calling the listener.
            mHandler.removeCallbacksAndMessages(null);
            mShowing = false;
            clearAnimation();
            setVisibility(INVISIBLE);
        }
    }
}
