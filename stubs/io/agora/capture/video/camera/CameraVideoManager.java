// Stand-in for the Agora video-capture module's io.agora.capture.video.camera.CameraVideoManager: keeps the settings, opens no camera and produces no frames.
package io.agora.capture.video.camera;

import android.content.Context;
import android.view.TextureView;

import io.agora.capture.framework.modules.processors.IPreprocessor;

public class CameraVideoManager {
    private final IPreprocessor mPreprocessor;
    private VideoCapture.VideoCaptureStateListener mStateListener;
    private TextureView mLocalPreview;
    private int mWidth = 640;
    private int mHeight = 480;
    private int mFrameRate = 24;
    private int mFacing;
    private int mMirrorMode;
    private boolean mCapturing;

    public CameraVideoManager(Context context, IPreprocessor preprocessor) {
        mPreprocessor = preprocessor;
        // 与模块一样，预处理器在通道建立时初始化
        if (mPreprocessor != null) {
            mPreprocessor.initPreprocessor();
        }
    }

    public IPreprocessor getPreprocessor() {
        return mPreprocessor;
    }

    /**
     * The listener is only stored and never called here, while the module reports
     * onFirstCapturedFrame and onCameraCaptureError to it once a camera runs.
     */
    public void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        mStateListener = listener;
    }

    public void setPictureSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setFrameRate(int frameRate) {
        mFrameRate = frameRate;
    }

    public void setFacing(int facing) {
        mFacing = facing;
    }

    public void setLocalPreviewMirror(int mode) {
        mMirrorMode = mode;
    }

    public void setLocalPreview(TextureView textureView) {
        mLocalPreview = textureView;
    }

    public void startCapture() {
        mCapturing = true;
    }

    public void stopCapture() {
        mCapturing = false;
    }

    public void switchCamera() {
        mFacing = mFacing == 0 ? 1 : 0;
    }
}
