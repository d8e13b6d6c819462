/*
 * Plugs FaceUnity beauty rendering into the capture framework's preprocessing stage. The
 * constructor initialises the library and builds a renderer that takes OES camera textures.
 * initPreprocessor and releasePreprocessor create and destroy its GL surface state.
 * onPreProcessFrame swaps each frame's texture for the rendered one and marks it as 2D.
 * enablePreProcess only sets a flag, so while it is off, frames pass through untouched.
 */
package com.bradatec.qinliao.utils;

import android.content.Context;
import android.opengl.GLES20;

import com.faceunity.nama.FURenderer;

import io.agora.capture.framework.modules.channels.VideoChannel;
import io.agora.capture.framework.modules.processors.IPreprocessor;
import io.agora.capture.video.camera.VideoCaptureFrame;

/**
 * 采集模块的预处理器：每帧交给 FaceUnity 做美颜，输出 2D 纹理。
 */
public class PreprocessorFaceUnity implements IPreprocessor {

    private final Context mContext;
    private final FURenderer mFURenderer;
    private boolean mEnabled = true;

    public PreprocessorFaceUnity(Context context) {
        // The application context is used so the renderer does not keep an Activity alive.
        mContext = context.getApplicationContext();
        FURenderer.initFURenderer(mContext);
        mFURenderer = new FURenderer.Builder(mContext)
                .setInputTextureType(FURenderer.INPUT_TEXTURE_EXTERNAL_OES)
                .build();
    }

    @Override
    public VideoCaptureFrame onPreProcessFrame(VideoCaptureFrame outFrame, VideoChannel.ChannelContext context) {
        // A frame without a format is returned unchanged, because the width and height come from
        // it.
        if (!mEnabled || outFrame == null || outFrame.format == null) {
            return outFrame;
        }
        outFrame.textureId = mFURenderer.onDrawFrameSingleInput(outFrame.textureId,
                outFrame.format.getWidth(), outFrame.format.getHeight());
        // The rendered output is a 2D texture. Consumers read this value to pick their format, as
        // RtcVideoConsumer does.
        outFrame.format.setTexFormat(GLES20.GL_TEXTURE_2D);
        return outFrame;
    }

    @Override
    public void initPreprocessor() {
        mFURenderer.onSurfaceCreated();
    }

    @Override
    public void enablePreProcess(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public void releasePreprocessor(VideoChannel.ChannelContext context) {
        mFURenderer.onSurfaceDestroyed();
    }

    public FURenderer getFURenderer() {
        return mFURenderer;
    }
}
