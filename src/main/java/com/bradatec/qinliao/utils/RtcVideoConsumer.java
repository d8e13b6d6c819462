/*
 * Bridges frames from the capture framework to the RTC engine. The engine drives the IVideoSource
 * side: onInitialize hands over its frame consumer, and onStart connects this object to the camera
 * channel as an off-screen consumer, then opens the gate. onStop and onDispose close the gate and
 * disconnect. While the gate is open, onConsumeFrame forwards each texture frame to the engine's
 * consumer.
 */
package com.bradatec.qinliao.utils;

import android.opengl.GLES20;

import io.agora.capture.framework.modules.channels.ChannelManager;
import io.agora.capture.framework.modules.channels.VideoChannel;
import io.agora.capture.framework.modules.consumers.IVideoConsumer;
import io.agora.capture.video.camera.VideoCaptureFrame;
import io.agora.capture.video.camera.VideoModule;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.AgoraVideoFrame;

/**
 * 把采集模块（美颜后）的帧交给 RtcEngine：对采集模块是离屏消费者，对 RtcEngine 是自定义视频源。
 */
public class RtcVideoConsumer implements IVideoConsumer, IVideoSource {

    /**
     * Set by onInitialize and cleared by onDispose. It is volatile so the frame path sees these
     * writes.
     */
    private volatile IVideoFrameConsumer mRtcConsumer;
    /**
     * Gate for forwarding: true only between onStart and onStop or onDispose.
     */
    private volatile boolean mValidInRtc;
    /**
     * Channel last connected, so onStop and onDispose disconnect the same one.
     */
    private int mChannelId = ChannelManager.ChannelID.CAMERA;

    // ---------------- IVideoConsumer（采集模块一侧） ----------------

    @Override
    public void onConsumeFrame(VideoCaptureFrame frame, VideoChannel.ChannelContext context) {
        // Read once into a local so onDispose cannot null it between the check and the call.
        IVideoFrameConsumer consumer = mRtcConsumer;
        if (!mValidInRtc || consumer == null || frame == null || frame.format == null) {
            return;
        }
        // Maps the GL texture target to the engine's frame format. 2D is what
        // PreprocessorFaceUnity sets; any other target is sent as OES.
        int format = frame.format.getTexFormat() == GLES20.GL_TEXTURE_2D
                ? AgoraVideoFrame.FORMAT_TEXTURE_2D : AgoraVideoFrame.FORMAT_TEXTURE_OES;
        consumer.consumeTextureFrame(frame.textureId, format, frame.format.getWidth(), frame.format.getHeight(),
                frame.rotation, frame.timestamp, frame.textureTransform);
    }

    @Override
    public void connectChannel(int channelId) {
        mChannelId = channelId;
        VideoModule.instance().connectConsumer(this, channelId, IVideoConsumer.TYPE_OFF_SCREEN);
    }

    @Override
    public void disconnectChannel(int channelId) {
        VideoModule.instance().disconnectConsumer(this, channelId);
    }

    @Override
    public void setMirrorMode(int mode) {
    }

    @Override
    public Object getDrawingTarget() {
        //离屏消费者，没有显示目标
        return null;
    }

    /**
     * Off-screen consumer with no surface, so it reports no measured size.
     */
    @Override
    public int onMeasuredWidth() {
        return 0;
    }

    @Override
    public int onMeasuredHeight() {
        return 0;
    }

    @Override
    public void recycle() {
    }

    @Override
    public String getId() {
        return "RtcVideoConsumer";
    }

    // ---------------- IVideoSource（RtcEngine 一侧） ----------------

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        mRtcConsumer = consumer;
        return true;
    }

    @Override
    public boolean onStart() {
        // The channel is connected before the flag is set, so frames that arrive in between are
        // dropped by the gate check.
        connectChannel(ChannelManager.ChannelID.CAMERA);
        mValidInRtc = true;
        return true;
    }

    @Override
    public void onStop() {
        // The gate closes first, so no frame is forwarded while the consumer disconnects.
        mValidInRtc = false;
        disconnectChannel(mChannelId);
    }

    @Override
    public void onDispose() {
        mValidInRtc = false;
        // Dropped so the engine's consumer is not used or held after dispose.
        mRtcConsumer = null;
        disconnectChannel(mChannelId);
    }

    @Override
    public int getBufferType() {
        // Tells the engine that frames arrive as GPU textures, which matches consumeTextureFrame.
        return MediaIO.BufferType.TEXTURE.intValue();
    }

    @Override
    public int getCaptureType() {
        return MediaIO.CaptureType.CAMERA.intValue();
    }

    @Override
    public int getContentHint() {
        return MediaIO.ContentHint.NONE.intValue();
    }
}
