/*
 * Callback for JCameraView's back and confirm buttons. Back always passes an empty string; confirm
 * passes the current video path.
 */
package com.bradatec.qinliao.utils.camera;

/**
 * JCameraView 左右按钮点击；name 是当前录好的视频文件路径（没有时为 ""）。
 */
public interface ClickListener {

    void onClick(String name);
}
