/*
 * Abstract base activity for a one-to-one video call, with Agora's RtcEngine for media and Tencent
 * IM for the room's group chat. The engine, camera manager, token, user id, room id and gender
 * codes are fields that the methods here read but never assign, so they must be set before the
 * video methods run. initVideoModule picks the local video path by gender. For "man", the engine
 * renders its own camera into a SurfaceView. Otherwise, a CameraVideoManager captures with
 * FaceUnity beauty processing and feeds the engine through an RtcVideoConsumer. Both paths then
 * join the channel. setupRemoteVideo places the peer's stream in one of two containers, and
 * onDestroy leaves the channel, saves the beauty settings, stops capture and destroys the engine.
 */
package com.bradatec.qinliao.major.publicwidget.video1v1;

import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.ui.BeautyControlView;
import com.opensource.svgaplayer.SVGAImageView;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.MyApplication;
import com.bradatec.qinliao.major.publicwidget.gift.BigGiftRootLayoutPush;
import com.bradatec.qinliao.major.publicwidget.gift.GiftRootLayout;
import com.bradatec.qinliao.major.publicwidget.gift.SvgaUtils;
import com.bradatec.qinliao.utils.PreprocessorFaceUnity;
import com.bradatec.qinliao.utils.RtcVideoConsumer;
import com.bradatec.qinliao.utils.SPUtil;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.gift.DialogGift;

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.capture.video.camera.VideoCapture;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

abstract public class Video1v1ChatClass extends BaseActivity<Video1v1ChatPresenter> implements Video1v1ChatView {

    public final static String TAG = "Video1v1ChatClass";

    /**
     * Constants
     **/
    private static final int CAPTURE_WIDTH = 1280;
    /**
     * Capture settings of 1280x720 at 24 fps are used only on the non-"man" path of
     * initVideoModule; the encoder settings in setupVideoConfig are separate.
     */
    private static final int CAPTURE_HEIGHT = 720;
    private static final int CAPTURE_FRAME_RATE = 24;
    @BindView(R.id.iv_beaty)
    ImageView iv_beaty;
    public VideoCanvas mLocalVideo;
    @BindView(R.id.local_video_view)
    TextureView mLocalContainer;
    @BindView(R.id.remote_video_view)
    RelativeLayout mRemoteContainer;
    @BindView(R.id.remote_video_view_woman)
    RelativeLayout remote_video_view_woman;
    /**
     * On the "man" path this holds the local preview with uid 0 until setupRemoteVideo replaces it
     * with the peer's canvas; onRemoteUserLeft matches against its uid.
     */
    public VideoCanvas mRemoteVideo;

    private SurfaceView mRemoteView;
    public RtcEngine mRtcEngine;
    public SvgaUtils mSvgaUtils;
    protected V2TIMSimpleMsgListener v2TIMSimpleMsgListener;

    public FURenderer mFURenderer;
    @BindView(R.id.mSvg)
    SVGAImageView mSvg;
    /**
     * Must be non-null when initVideoModule takes the non-"man" branch; it is set to null after a
     * capture error or on destroy.
     */
    protected CameraVideoManager mVideoManager;

    @BindView(R.id.beauty_control_view)
    BeautyControlView beautyControlView;
    GiftRootLayout mGiftRoot;
    public DialogGift dialogGift;
    BigGiftRootLayoutPush mGiftRootPushBig;
    protected V2TIMManager mV2TIMInstance;
    protected int userid;
    protected String token;
    protected String roomId;
    protected String genderCodeRece;
    protected String genderCode;
    /**
     * Chooses which gender code setupRemoteVideo reads: genderCode when true, genderCodeRece when
     * false.
     */
    protected boolean isCall;

    public Video1v1ChatClass() {
        // The IM manager singleton is fetched at construction so addMessageTimIntit can use it
        // without a lookup.
        mV2TIMInstance = V2TIMManager.getInstance();
    }

    @Override
    protected Video1v1ChatPresenter createPresenter() {
        return new Video1v1ChatPresenter(this);
    }

    /**
     * UI
     **/
    public void onLocalContainerClick(View view) {
        // switchView has an empty body here, so this click does nothing unless a subclass
        // overrides switchView.
        switchView(mLocalVideo);
        switchView(mRemoteVideo);
    }

    public void switchView(VideoCanvas videoCanvas) {

    }

    protected MyApplication application() {
        // Throws ClassCastException if the app's Application class is not MyApplication.
        return (MyApplication) getApplication();
    }

    /**
     * Local video management
     **/
    protected final CameraVideoManager videoManager() {
        return application().videoManager();
    }

    public void initVideoModule(String gender) {
        Log.e(TAG, "initVideoModule");

        // gender must be non-null, since equals is called on it. Only the exact string "man" takes
        // this branch; any other value, including "Man", uses the beauty capture path.
        if (gender.equals("man")) {
            iv_beaty.setVisibility(View.GONE);
            SurfaceView localView = RtcEngine.CreateRendererView(this);
            // Puts this SurfaceView's surface above other surface views in the window, so the
            // preview is not hidden under another video surface.
            localView.setZOrderMediaOverlay(true);
            mRemoteContainer.addView(localView);
            // The local preview is stored in mRemoteVideo with uid 0 until setupRemoteVideo
            // replaces it with the remote canvas.
            mRemoteVideo = new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, 0);
            mRtcEngine.setupLocalVideo(mRemoteVideo);
        } else {
            iv_beaty.setVisibility(View.VISIBLE);
            // On a capture error the manager is stopped and nulled here, so the later null check
            // in onDestroy skips stopping it a second time.
            mVideoManager.setCameraStateListener(new VideoCapture.VideoCaptureStateListener() {
                @Override
                public void onFirstCapturedFrame(int width, int height) {
                    Log.e(TAG, "onFirstCapturedFrame: " + width + "x" + height);
                }

                @Override
                public void onCameraCaptureError(int error, String msg) {
                    Log.e(TAG, "onCameraCaptureError: error:" + error + " " + msg);
                    if (mVideoManager != null) {
                        mVideoManager.stopCapture();
                        mVideoManager = null;
                    }
                }
            });

            // The preprocessor must be a PreprocessorFaceUnity or this cast throws. Only this
            // branch sets mFURenderer, so it stays null on the "man" path.
            mFURenderer = ((PreprocessorFaceUnity) mVideoManager.getPreprocessor()).getFURenderer();

            beautyControlView.setOnFaceUnityControlListener(mFURenderer);
            // Restores the parameter string saved by PreseRvationVaule; the empty default means no
            // saved settings are applied.
            String beatury = (String) SPUtil.get(this, "BeautyFile", "Beauty", "");
            if (!TextUtils.isEmpty(beatury))
                beautyControlView.setFuRendpParameter(beatury);
            mVideoManager.setPictureSize(CAPTURE_WIDTH, CAPTURE_HEIGHT);
            mVideoManager.setFrameRate(CAPTURE_FRAME_RATE);
            mVideoManager.setFacing(0);
            mVideoManager.setLocalPreviewMirror(0);
            Log.e(TAG, "startCapture");
            mVideoManager.setLocalPreview(mLocalContainer);
            // On this path the engine takes its frames from an external video source instead of
            // its own camera.
            RtcVideoConsumer videoConsumer = new RtcVideoConsumer();
            mRtcEngine.setVideoSource(videoConsumer);
            mVideoManager.startCapture();
        }
        // Runs after either branch, so the renderer or the video source is already in place when
        // the channel is joined.
        joinChannel(token + "", userid, roomId);
    }

    public void PreseRvationVaule() {
        // Nothing is saved when the beauty renderer was never created, as on the "man" path.
        if (mFURenderer != null) {
            String fuParam = mFURenderer.getFuRendpParameter();

            SPUtil.put(this, "BeautyFile", "Beauty", fuParam);
            Logger.d(fuParam);
        }
    }


    public void setupVideoConfig() {
        mRtcEngine.enableVideo();
        // The encoder sends 640x360 at 15 fps in fixed portrait, whatever the capture size.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        // broadcaster role
        mRtcEngine.setClientRole(1);
    }

    public void joinChannel(String token, int uid, String roomId) {
        // Example: an empty token, or the placeholder text, becomes null, so the engine joins
        // without a token.
        if (TextUtils.isEmpty(token) || TextUtils.equals(token, "#YOUR ACCESS TOKEN#")) {
            token = null; // default, no token
        }
        // Agora returns 0 on success and a negative code on failure; the code is only logged, not
        // acted on.
        int i = mRtcEngine.joinChannel(token, roomId, "Extra Optional Data", uid);
        Logger.d(i + "");
    }

    @Override
    protected void onDestroy() {
        // The engine leaves the channel before the static destroy, and capture is stopped in
        // between, so no frames reach an engine that is already torn down. mRtcEngine must not be
        // used after this.
        super.onDestroy();
        mRtcEngine.leaveChannel();
        PreseRvationVaule();
        if (mVideoManager != null) {
            mVideoManager.stopCapture();
            mVideoManager = null;
        }
        RtcEngine.destroy();
    }

    @Override
    public void showError(String content) {
        ToastUtils.showToast(content);
    }

    public void setupRemoteVideo(int uid) {
        if (isCall) {
            // Example: as caller with genderCode "man", the peer goes into remote_video_view_woman
            // and the local TextureView is hidden; otherwise the peer goes into mRemoteContainer.
            if (genderCode.equals("man")) {
                remote_video_view_woman.setVisibility(View.VISIBLE);
                mLocalContainer.setVisibility(View.GONE);
                SurfaceView surfaceView = RtcEngine.CreateRendererView(this);
                mRemoteVideo = new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                mRtcEngine.setupRemoteVideo(mRemoteVideo);
                remote_video_view_woman.addView(surfaceView);
            } else {
                SurfaceView surfaceView = RtcEngine.CreateRendererView(this);
                mRemoteVideo = new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                mRtcEngine.setupRemoteVideo(mRemoteVideo);
                mRemoteContainer.addView(surfaceView);
            }
        } else {
            // As receiver, genderCodeRece decides the container in the same way, but the local
            // TextureView is left visible.
            if (genderCodeRece.equals("man")) {
                remote_video_view_woman.setVisibility(View.VISIBLE);
                SurfaceView surfaceView = RtcEngine.CreateRendererView(this);
                mRemoteVideo = new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                mRtcEngine.setupRemoteVideo(mRemoteVideo);
                remote_video_view_woman.addView(surfaceView);
            } else {
                SurfaceView surfaceView = RtcEngine.CreateRendererView(this);
                mRemoteVideo = new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                mRtcEngine.setupRemoteVideo(mRemoteVideo);
                mRemoteContainer.addView(surfaceView);
            }
        }

    }

    public void onRemoteUserLeft(int uid) {
        // Only the current remote canvas is removed; a uid that doesn't match it, or a null
        // canvas, is ignored.
        if (mRemoteVideo != null && mRemoteVideo.uid == uid) {
            removeFromParent(mRemoteVideo);
            mRemoteVideo = null;
        }
    }

    /**
     * Returns the group the canvas view was detached from, or null when the canvas is null or its
     * view has no parent.
     */
    public ViewGroup removeFromParent(VideoCanvas canvas) {
        if (canvas != null) {
            ViewParent parent = canvas.view.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(canvas.view);
                return group;
            }
        }
        return null;
    }

    /**
     * Sets the room group's receive option and then joins the group. Both calls are asynchronous
     * and issued back to back without waiting for each other, and their outcomes are only logged.
     */
    public void addMessageTimIntit() {
        // 2: receive group messages without notification
        V2TIMManager.getGroupManager().setReceiveMessageOpt("" + roomId, 2, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Logger.d("接收消息设置失败" + code + desc + roomId);
            }

            @Override
            public void onSuccess() {
                Logger.d("接收消息设置成功");
            }
        });
        // The second argument is the join message sent with the request.
        mV2TIMInstance.joinGroup("" + roomId, "来了欢迎～", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Logger.d("加入失败" + code + desc);
            }

            @Override
            public void onSuccess() {
                Logger.d("加入成功");
            }
        });
    }

}
