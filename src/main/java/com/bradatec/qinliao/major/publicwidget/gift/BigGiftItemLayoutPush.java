/*
 * Shows one big gift push: the sender's avatar, name, gift name, collection name and an optional
 * blind-box line, inflated from item_gift_big. setData fills the views, and startAnimation slides
 * the avatar in and sets state to GIFTITEM_SHOW. The animation callbacks post a delayed handler
 * message, and when it fires the handler resets state to GIFTITEM_DEFAULT and calls
 * animListener.giftbigAnimEnd. A parent such as BigGiftRootLayoutPush reads state to decide
 * whether to queue a gift or show it now.
 */
package com.bradatec.qinliao.major.publicwidget.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.MyApplication;
import com.bradatec.qinliao.model.GiftBigPushBean;

public class BigGiftItemLayoutPush extends LinearLayout implements Animation.AnimationListener {


    public final String TAG = BigGiftItemLayoutPush.class.getSimpleName();
    //礼物状态，默认
    public static final int GIFTITEM_DEFAULT = 0;
    //礼物状态，显示进行中
    public static final int GIFTITEM_SHOW = 1;
    //礼物动画显示时间
    public static final int SHOW_TIME = 3000;

    private SimpleDraweeView crvheadimage;
    private TextView tvUserName;
    private TextView mTv_CollectName;
    private RelativeLayout mRlMangHe;
    private TextView mTVMangHe;
    private TextView mTv_GiftName;
    private Animation translateAnim;
    private Animation numAnim;

    private GiftAnimListener animListener;


    //模块状态：默认/使用中
    public int state = GIFTITEM_DEFAULT;

    /**
     * A free label read and written through getMyTag and setMyTag, kept apart from View's own
     * getTag and setTag.
     */
    public String tag;

    /**
     * The bean last passed to setData, returned by getGiftBean.
     */
    private GiftBigPushBean giftBean;


    public BigGiftItemLayoutPush(Context context) {
        super(context);
        init(context, null);
    }

    public BigGiftItemLayoutPush(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BigGiftItemLayoutPush(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("NewApi")
    public BigGiftItemLayoutPush(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    //初始化控件
    private void init(Context context, AttributeSet attrs) {
        // inflate attaches item_gift_big to this layout, so every findViewById below depends on
        // the ids in that layout.
        inflate(context, R.layout.item_gift_big, this);
        crvheadimage = (SimpleDraweeView) findViewById(R.id.crvheadimage);
        tvUserName = (TextView) findViewById(R.id.tv_UserName);
        mTv_CollectName = (TextView) findViewById(R.id.mTv_CollectName);
        mRlMangHe = (RelativeLayout) findViewById(R.id.mRlMangHe);
        mTVMangHe = (TextView) findViewById(R.id.mTVMangHe);
        mTv_GiftName = (TextView) findViewById(R.id.mTv_GiftName);

        initTranslateAnim();
        initNumAnim();
    }

    /**
     * Messages use what 0, the GIFTITEM_DEFAULT value that the animation callbacks pass in, to
     * mark the end of a display.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Both animation callbacks post a message. If the slide starts at 0 ms and ends at
                // 200 ms, messages are due at 3000 and 3200 ms. The first one clears the second,
                // so the end callback runs once per display.
                handler.removeCallbacksAndMessages(null);
                state = GIFTITEM_DEFAULT;
                if (null != animListener) {
                    animListener.giftbigAnimEnd();
                }
            }
        }
    };


    //数据设置
    public void setData(GiftBigPushBean giftBean) {
        this.giftBean = giftBean;
        // Glide is given the application context, so the avatar request is tied to the application
        // and not to the hosting screen.
        Glide.with(MyApplication.getmContext()).load(giftBean.getUserAvatar()).into(crvheadimage);
        mTv_GiftName.setText(giftBean.giftName);
        tvUserName.setText(giftBean.userName);
        // getBindboxname must not be null. An empty name hides the blind-box row, and any other
        // value is shown followed by a suffix.
        if (giftBean.getBindboxname().equals("")) {
            mRlMangHe.setVisibility(GONE);
        } else {
            mRlMangHe.setVisibility(VISIBLE);
            mTVMangHe.setText(giftBean.bindboxname + "开出");
        }
        mTv_CollectName.setText(giftBean.CollectName);

    }

    //开始播放动画
    public void startAnimation() {
        crvheadimage.startAnimation(translateAnim);
        state = GIFTITEM_SHOW;
    }

    //动画开始的时候调用
    @Override
    public void onAnimationStart(Animation animation) {
        // Starts the SHOW_TIME (3000 ms) countdown that ends the display through the handler.
        handler.sendEmptyMessageDelayed(GIFTITEM_DEFAULT, SHOW_TIME);
    }

    //动画结束的时候调用
    @Override
    public void onAnimationEnd(Animation animation) {

        handler.sendEmptyMessageDelayed(GIFTITEM_DEFAULT, SHOW_TIME);

    }

    //动画重复时候的调用
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    //初始化平移动画
    private void initTranslateAnim() {
        // Moves the avatar from 300 pixels left of its place back to its place in 200 ms.
        // Fill-after keeps it at the end position.
        translateAnim = new TranslateAnimation(Animation.ABSOLUTE, -300f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        translateAnim.setDuration(200);
        translateAnim.setFillAfter(true);
        translateAnim.setAnimationListener(this);
    }

    //初始化数字动画
    private void initNumAnim() {
        // Grows from half size to full size around the view's centre in 200 ms, and reports to the
        // same listener as the slide.
        numAnim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        numAnim.setDuration(200);
        numAnim.setAnimationListener(this);
    }

    public GiftBigPushBean getGiftBean() {
        return giftBean;
    }

    public int getState() {
        return state;
    }

    /**
     * Changing state by hand alters whether BigGiftRootLayoutPush.loadGift queues a new gift or
     * shows it at once.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getMyTag() {
        return tag;
    }

    public void setMyTag(String tag) {
        this.tag = tag;
    }

    public GiftAnimListener getAnimListener() {
        return animListener;
    }

    public void setAnimListener(GiftAnimListener animListener) {
        this.animListener = animListener;
    }
}
