/*
 * Queues big gift pushes and plays them one at a time in the child item view whose id is
 * mGiftItemPushBig. Gifts are stored in a TreeMap ordered by descending key, where each key is the
 * gift's sortNum plus a random int. showGift removes the highest-key gift, fills the item and
 * plays the enter animation. When the item's timer ends, giftbigAnimEnd plays the exit animation,
 * and its end calls showGift again until the queue is empty. The item reference is found in
 * onLayout, so loading gifts needs a layout pass to have happened.
 */
package com.bradatec.qinliao.major.publicwidget.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bradatec.qinliao.R;
import com.bradatec.qinliao.model.GiftBigPushBean;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeMap;

public class BigGiftRootLayoutPush extends LinearLayout implements Animation.AnimationListener, GiftAnimListener {
    public final String TAG = BigGiftRootLayoutPush.class.getSimpleName();


    /**
     * Played when a gift appears. It is loaded from R.anim.gift_out_big and has no listener.
     */
    private Animation firstGiftItemInAnim;
    /**
     * Played when a gift leaves. It is loaded from R.anim.gift_in_big, and its listener is this
     * class, so its end starts the next gift.
     */
    private Animation firstGiftItemOutAnim;
    private BigGiftItemLayoutPush mGiftItemLayoutPush;
    /**
     * The comparator reverses Long order, so with keys 10 and 7 the first entry is 10 and is shown
     * first.
     */
    private final TreeMap<Long, GiftBigPushBean> giftBeanTreeMap = new TreeMap<>(new Comparator<Long>() {
        @Override
        public int compare(Long o1, Long o2) {
            return o2.compareTo(o1);
        }
    });


    public BigGiftRootLayoutPush(Context context) {
        super(context);
        init(context);
    }

    public BigGiftRootLayoutPush(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BigGiftRootLayoutPush(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("NewApi")
    public BigGiftRootLayoutPush(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {

        firstGiftItemInAnim = AnimationUtils.loadAnimation(context, R.anim.gift_out_big);
        firstGiftItemInAnim.setFillAfter(true);
        firstGiftItemOutAnim = AnimationUtils.loadAnimation(context, R.anim.gift_in_big);
        firstGiftItemOutAnim.setFillAfter(true);
        firstGiftItemOutAnim.setAnimationListener(this);


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The item is looked up again and given this class as its listener only when the bounds
        // change and a child exists.
        if (changed) {
            if (getChildCount() == 0) {
                return;
            } else {
                mGiftItemLayoutPush = (BigGiftItemLayoutPush) findViewById(R.id.mGiftItemPushBig);
                mGiftItemLayoutPush.setAnimListener(this);
            }
        }
    }


    public void loadGift(GiftBigPushBean gift) {
        if (null == giftBeanTreeMap) {
            return;
        }
        // A fresh random int is added to sortNum. Because it can be anywhere in the int range, it
        // usually outweighs sortNum in the ordering: sortNum 5 with offset -100 gives key -95. An
        // equal key would replace the gift already stored under it.
        int nKey = new Random().nextInt();
        this.giftBeanTreeMap.put(gift.getSortNum() + nKey, gift);
        // While the item is showing, the gift only waits in the queue. It is picked up when the
        // current exit animation ends.
        if (mGiftItemLayoutPush.getState() == BigGiftItemLayoutPush.GIFTITEM_SHOW) {//显示礼物
            return;
        } else {
            showGift();
        }
    }

    /**
     * When the queue is empty the gift is stored and shown at once. Otherwise it is only stored,
     * even if the item is idle.
     */
    public void addGift(GiftBigPushBean gift) {
        if (null == giftBeanTreeMap) {
            return;
        }
        int nKey = new Random().nextInt();
        if (giftBeanTreeMap.size() == 0) {
            giftBeanTreeMap.put(gift.getSortNum() + nKey, gift);
            showGift();
        } else {
            Iterator<Long> iterator = giftBeanTreeMap.keySet().iterator();
            boolean bPut = false;
            // On its first pass the loop stores the gift under sortNum plus the random offset and
            // then leaves.
            while (iterator.hasNext()) {
                Long nKeyOld = iterator.next();
                GiftBigPushBean gift2 = giftBeanTreeMap.get(nKeyOld);
                String strUserIdentifier1 = gift.getUserName() + gift.getGiftName();
                String strUserIdentifier2 = gift2.getUserName() + gift2.getGiftName();
                giftBeanTreeMap.put(gift.getSortNum() + nKey, gift);
                bPut = true;
                break;
            }
            if (bPut == false) {
                giftBeanTreeMap.put(gift.getSortNum(), gift);
            }
        }
    }

    /**
     * Does nothing on an empty queue. Otherwise it plays both the item-wide enter animation and
     * the item's own avatar slide, which starts the display timer.
     */
    public void showGift() {
        if (isEmpty()) {
            return;
        }

        mGiftItemLayoutPush.setData(getGift());
        mGiftItemLayoutPush.setVisibility(VISIBLE);
        mGiftItemLayoutPush.startAnimation(firstGiftItemInAnim);
        mGiftItemLayoutPush.startAnimation();
    }


    /**
     * Removes and returns the highest-key gift, or returns null when the queue is empty.
     */
    public GiftBigPushBean getGift() {
        GiftBigPushBean gift = null;
        if (giftBeanTreeMap.size() != 0) {
            gift = giftBeanTreeMap.firstEntry().getValue();
            Long nFirstKey = giftBeanTreeMap.firstKey();
            giftBeanTreeMap.remove(nFirstKey);
        }
        return gift;
    }

    public boolean isEmpty() {
        return null == giftBeanTreeMap || giftBeanTreeMap.size() == 0;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //退出动画结束后继续显示队列中的下一个礼物
        showGift();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Not used for big gifts, so it does nothing here.
     */
    @Override
    public void giftAnimEnd(int i) {
    }

    @Override
    public void giftbigAnimEnd() {
        // The item has already reset its state to default, so a gift loaded during this exit is
        // shown at once. The exit animation's end then calls showGift for the next gift.
        mGiftItemLayoutPush.startAnimation(firstGiftItemOutAnim);
    }
}
