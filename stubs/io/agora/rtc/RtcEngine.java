// Stand-in for Agora RTC SDK io.agora.rtc.RtcEngine: no media; joining/leaving a channel is reported to the handler on the main looper.
// The peer on the other device is played through remoteJoin/remoteLeave (its media arriving / going away).
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    /** 与 SDK 相同的错误码 */
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_INITIALIZED = -7;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private static RtcEngine sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IRtcEngineEventHandler mHandler;
    private boolean mDestroyed;
    private String mChannel;
    private long mJoinTime;
    private boolean mVideoEnabled;
    private IVideoSource mVideoSource;
    private final Set<Integer> mRemotes = new LinkedHashSet<>();

    private RtcEngine() {
    }

    /** 与 SDK 一样只有一个实例；再次 create 时换用新的回调 */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (sInstance == null) {
            sInstance = new RtcEngine();
        }
        sInstance.mHandler = handler;
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance == null) return;
        RtcEngine engine = sInstance;
        sInstance = null;
        if (engine.mVideoSource != null) {
            engine.mVideoSource.onDispose();
            engine.mVideoSource = null;
        }
        engine.mChannel = null;
        engine.mDestroyed = true;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * This and the calls below up to switchCamera, except enableVideo, only return 0 (or
     * ERR_NOT_INITIALIZED after destroy) and change nothing, whereas the SDK applies the profile,
     * role, encoder settings, speaker routing, video canvases and camera switch.
     */
    public int setChannelProfile(int profile) {
        return mDestroyed ? ERR_NOT_INITIALIZED : 0;
    }

    public int setClientRole(int role) {
        return mDestroyed ? ERR_NOT_INITIALIZED : 0;
    }

    public int enableVideo() {
        if (mDestroyed) return ERR_NOT_INITIALIZED;
        mVideoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return mDestroyed ? ERR_NOT_INITIALIZED : 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return mDestroyed ? ERR_NOT_INITIALIZED : 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return mDestroyed ? ERR_NOT_INITIALIZED : 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return mDestroyed ? ERR_NOT_INITIALIZED : 0;
    }

    public int switchCamera() {
        return mDestroyed ? ERR_NOT_INITIALIZED : 0;
    }

    /** 自定义视频源：帧交给一个不发送任何数据的消费者 */
    public boolean setVideoSource(IVideoSource source) {
        if (mDestroyed) return false;
        if (mVideoSource != null && mVideoSource != source) {
            mVideoSource.onDispose();
        }
        mVideoSource = source;
        return source == null || source.onInitialize(new DroppingConsumer());
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (mDestroyed) return ERR_NOT_INITIALIZED;
        if (channelName == null || channelName.isEmpty()) return ERR_INVALID_ARGUMENT;
        if (mChannel != null) return ERR_JOIN_CHANNEL_REJECTED;
        mChannel = channelName;
        mJoinTime = SystemClock.elapsedRealtime();
        final String channel = channelName;
        final int uid = optionalUid != 0 ? optionalUid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        if (mVideoEnabled && mVideoSource != null) {
            mVideoSource.onStart();
        }
        final IRtcEngineEventHandler handler = mHandler;
        if (handler != null) {
            // The join is reported at once with elapsed 0 and no connection is made, whereas the
            // SDK calls onJoinChannelSuccess after reaching the server.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onJoinChannelSuccess(channel, uid, 0);
                }
            });
        }
        return 0;
    }

    /** 对端设备进入本机所在的频道：回调 onUserJoined、远端音频解码、（开了视频时）首帧视频；本机不在该频道时返回 false */
    public static synchronized boolean remoteJoin(String channel, final int uid) {
        final RtcEngine e = sInstance;
        if (e == null || channel == null || !channel.equals(e.mChannel) || !e.mRemotes.add(uid)) return false;
        final IRtcEngineEventHandler handler = e.mHandler;
        final boolean video = e.mVideoEnabled;
        if (handler != null) {
            e.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onUserJoined(uid, 0);
                    handler.onRemoteAudioStateChanged(uid, 2, 0, 0);
                    // The size is fixed at 640x360 and elapsed at 0, whereas the SDK reports the
                    // decoded frame's own size and the time since joining.
                    if (video) handler.onFirstRemoteVideoDecoded(uid, 640, 360, 0);
                }
            });
        }
        return true;
    }

    /** 对端离开本机所在的频道：回调 onUserOffline */
    public static synchronized boolean remoteLeave(String channel, final int uid) {
        final RtcEngine e = sInstance;
        if (e == null || channel == null || !channel.equals(e.mChannel) || !e.mRemotes.remove(uid)) return false;
        final IRtcEngineEventHandler handler = e.mHandler;
        if (handler != null) {
            e.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onUserOffline(uid, 0);
                }
            });
        }
        return true;
    }

    public int leaveChannel() {
        if (mDestroyed) return ERR_NOT_INITIALIZED;
        if (mChannel == null) return 0;
        mChannel = null;
        mRemotes.clear();
        if (mVideoSource != null) {
            mVideoSource.onStop();
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - mJoinTime) / 1000);
        final IRtcEngineEventHandler handler = mHandler;
        if (handler != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.onLeaveChannel(stats);
                }
            });
        }
        return 0;
    }

    /** 没有网络媒体：交来的帧直接丢弃 */
    private static class DroppingConsumer implements IVideoFrameConsumer {
        @Override
        public void consumeByteBufferFrame(java.nio.ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp) {
        }

        @Override
        public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
        }

        @Override
        public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix) {
        }
    }
}
