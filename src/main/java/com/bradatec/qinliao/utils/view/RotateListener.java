package com.bradatec.qinliao.utils.view;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * WheelSurfView 转动回调。
 */
public interface RotateListener {

    /**
     * 转动结束；position 是 startRotate 传入的位置，des 是该扇区的文字（没有时为 ""）
     */
    void rotateEnd(int position, String des);

    /**
     * 转动中每一帧
     */
    void rotating(ValueAnimator valueAnimator);

    /**
     * 开始转动前，goImg 是中间的指针图
     */
    void rotateBefore(ImageView goImg);
}
