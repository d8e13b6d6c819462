/*
 * Result callbacks from JCameraView: a photo bitmap, or a recorded video's file path with its
 * first frame. Either bitmap may be null when decoding or frame extraction fails.
 */
package com.bradatec.qinliao.utils.camera;

import android.graphics.Bitmap;

/**
 * JCameraView 拍照 / 录像结果回调。
 */
public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
