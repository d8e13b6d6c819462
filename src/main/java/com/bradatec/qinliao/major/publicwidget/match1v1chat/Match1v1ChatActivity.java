/*
 * Runs one matched one-to-one audio or video call. Call details come from the launching intent, or
 * from the presenter when joining a waiting call. The call joins an Agora channel and a Tencent IM
 * group under the same room ID, and onDestroy tears both down. For video, the "man" side uses the
 * engine's own camera, while the other side captures through a shared camera manager with a
 * FaceUnity beauty preprocessor. One Handler drives three timers: a per-minute deduction chain, a
 * per-second low-balance countdown and a per-second elapsed-time counter. Gifts are sent through
 * the presenter, played locally and broadcast to the room as IM custom messages; gifts from the
 * other party arrive through the same group.
 */
package com.bradatec.qinliao.major.publicwidget.match1v1chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.ui.BeautyControlView;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.BaseActivity;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.base.MyApplication;
import com.bradatec.qinliao.major.my.ui.RechargeActivity;
import com.bradatec.qinliao.major.publicwidget.FinishChatActivity;
import com.bradatec.qinliao.major.publicwidget.gift.BigGiftRootLayoutPush;
import com.bradatec.qinliao.major.publicwidget.gift.GiftRootLayout;
import com.bradatec.qinliao.major.publicwidget.gift.SvgaUtils;
import com.bradatec.qinliao.model.ChannelGiftItemBean;
import com.bradatec.qinliao.model.FinishChatBean;
import com.bradatec.qinliao.model.GiftBean;
import com.bradatec.qinliao.model.GiftBigPushBean;
import com.bradatec.qinliao.model.GiftChannelListBean;
import com.bradatec.qinliao.model.GiftSendBean;
import com.bradatec.qinliao.model.JoinMatchingBean;
import com.bradatec.qinliao.model.OppoSiteInfoBean;
import com.bradatec.qinliao.model.RtmMessageBean;
import com.bradatec.qinliao.model.StartCallBean;
import com.bradatec.qinliao.model.UserDeductBean;
import com.bradatec.qinliao.utils.DialogUtils;
import com.bradatec.qinliao.utils.PreprocessorFaceUnity;
import com.bradatec.qinliao.utils.RtcVideoConsumer;
import com.bradatec.qinliao.utils.SPUtil;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.gift.DialogGift;

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.capture.video.camera.VideoCapture;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class Match1v1ChatActivity extends BaseActivity<Match1v1ChatPresenter> implements Match1v1ChatView {


    public final static String TAG = Match1v1ChatActivity.class.getSimpleName();
    @BindView(R.id.mSvg)
    SVGAImageView mSvg;
    @BindView(R.id.local_video_view)
    TextureView mLocalContainer;
    @BindView(R.id.remote_video_view)
    RelativeLayout remote_video_view;
    @BindView(R.id.remote_video_view_woman)
    RelativeLayout remote_video_view_woman;
    @BindView(R.id.mSDBgVoice)
    SimpleDraweeView mSDBgVoice;
    @BindView(R.id.mCLMatchVideo)
    ConstraintLayout mCLMatchVideo;
    @BindView(R.id.iv_turnCream)
    ImageView iv_turnCream;
    @BindView(R.id.iv_beaty)
    ImageView iv_beaty;
    @BindView(R.id.beauty_control_view)
    BeautyControlView beautyControlView;

    /**
     * These gift and warning views are looked up by hand in initView rather than bound, so they
     * are null until initView has run.
     */
    GiftRootLayout mGiftRoot;
    BigGiftRootLayoutPush mGiftRootPushBig;
    TextView tv_insufficient;
    TextView tv_womanTime;
    ImageView iv_rechagre;

    /**
     * One IM manager is used to join the room group, register the message listener, and send gift
     * broadcasts.
     */
    protected V2TIMManager mV2TIMInstance = V2TIMManager.getInstance();

    /**
     * "VIDEO_MATCH_CALL_TARGET" selects the video call. Any other value is treated as audio in
     * initLayout, onClick, onDestroy and the gift requests.
     */
    private String type;

    /**
     * The call record ID passed to StartCall, OppoSiteInfo, UserDeduct and FinishCall. In the
     * matched path it is the response's record ID turned into a string.
     */
    private String mRecordId;
    /**
     * Compared with "man" throughout. That side alone starts the deduction chain, uses the engine
     * camera, and sees its own low-balance text instead of the elapsed timer.
     */
    private String GenderCode;
    /**
     * The other party, and the only entry of receiveUserIds in every gift request.
     */
    private int ReceiveUserId;
    /**
     * Remaining count for the low-balance countdown. It is set from UserDeduct's getSurplusMinutes
     * or from BALANCE_WARN's "surplusSec", and drops by one on each 1000 ms tick of message 10000.
     */
    private long surplusMinutes;
    /**
     * Counts ticks of message 20000, one per second, shown on tv_womanTime for the non-man side.
     */
    private long Minutes = 0;
    /**
     * Used both as the Agora channel name and as the IM group ID, so media and messages share one
     * room key.
     */
    private String RoomId;
    private String AgoraToken;

    private RtcEngine mRtcEngineVoice;

    private JoinMatchingBean joinMatchingBean;

    /**
     * True while the countdown chain runs. It keeps a second BALANCE_WARN from starting a parallel
     * chain, which would decrement twice per second. UserDeduct clears it when there is no
     * warning.
     */
    private boolean FlagWarning = false;

    /**
     * Starts the elapsed timer only once. It is never cleared, so the timer runs until onDestroy
     * empties the handler.
     */
    private boolean TimeFlag = false;

    /**
     * Capture settings for the custom camera path only. The encoder is configured separately in
     * initVideo.
     */
    private static final int CAPTURE_WIDTH = 1280;
    private static final int CAPTURE_HEIGHT = 720;
    private static final int CAPTURE_FRAME_RATE = 24;

    /**
     * "Wait" joins a pending call by record ID and fetches its details; any other value expects a
     * joinMatchingBean extra with everything already filled in.
     */
    private String joinStyle;

    /**
     * Created in onGiftTitleList. sendGift writes the new balance into it, so the gift-send
     * responses rely on the dialog having been opened first.
     */
    public DialogGift dialogGift;


    @Override
    protected Match1v1ChatPresenter createPresenter() {
        return new Match1v1ChatPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match1v1_chat;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initView() {
        // Global flag held false for the lifetime of this screen and set back to true in
        // onDestroy.
        Constants.USER_IS_BELL = false;
        setGoneTitle();

        // The SVGA helper must exist before sendGift or setMsgGift play a big-gift animation.
        mSvgaUtils = new SvgaUtils(this, mSvg);
        mSvgaUtils.initAnimator();
        mGiftRootPushBig = findViewById(R.id.mGiftRootPushBig);

        mGiftRoot = findViewById(R.id.mGiftRoot);
        tv_insufficient = findViewById(R.id.tv_insufficient);
        tv_womanTime = findViewById(R.id.tv_womanTime);
        iv_rechagre = findViewById(R.id.iv_rechagre);
        PicImmersionBar();
        initLayout();
    }

    /**
     * Picks the data source and the media type, then starts setup. In the "Wait" path GenderCode,
     * AgoraToken, RoomId and ReceiveUserId stay unset until the OppoSiteInfo callback, so every
     * step that needs them is deferred to it.
     */
    private void initLayout() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");

        joinStyle = intent.getStringExtra("joinStyle");

        if (joinStyle.equals("Wait")) {
            mRecordId = intent.getStringExtra("mRecordId");
            mPresenter.StartCall(mRecordId);
        } else {
            joinMatchingBean = (JoinMatchingBean) intent.getSerializableExtra("joinMatchingBean");
            GenderCode = joinMatchingBean.getCallResponse().getGenderCode();
            AgoraToken = joinMatchingBean.getCallResponse().getAgoraToken();
            RoomId = joinMatchingBean.getCallResponse().getRoomId();
            // The record ID is concatenated with "" to get the string form used in every presenter
            // request.
            mRecordId = joinMatchingBean.getCallResponse().getRecordId() + "";
            ReceiveUserId = joinMatchingBean.getCallResponse().getOppositeUserId();

        }


        // The scene stored here is later handed to the gift dialog.
        if (type.equals("VIDEO_MATCH_CALL_TARGET")) {//视频
            scene = "CALL_VIDEO";
            mCLMatchVideo.setVisibility(View.VISIBLE);
            mSDBgVoice.setVisibility(View.GONE);
            iv_beaty.setVisibility(View.VISIBLE);

            // initVideo creates the video engine in both join styles; only the module setup and
            // channel join wait for room details.
            initVideo();
        } else {
            scene = "CALL_AUDIO";
            //语音
            mCLMatchVideo.setVisibility(View.GONE);
            mSDBgVoice.setVisibility(View.VISIBLE);
            iv_turnCream.setVisibility(View.GONE);
            iv_beaty.setVisibility(View.GONE);
            // For a waiting audio call no engine is created here. initVoice runs from OppoSiteInfo
            // once the token and room are known.
            if (joinStyle.equals("Wait")) {//等待加入
                mPresenter.OppoSiteInfo(mRecordId);
            } else {
                initVoice();
                // Shows the other party's avatar, blurred, as the audio-call background; the
                // numeric arguments go straight to Utils.
                Utils.showUrlBlur(mSDBgVoice, joinMatchingBean.getCallResponse().getOppositeAvatarUrl(), 1, 10);
                // The listener is registered before the group join, the same order used in
                // OppoSiteInfo and initVideo.
                addlisterTim();
                addMessageTimIntit();
            }
        }

    }

    /**
     * Creates the audio engine with mRtcEventHandler, starts billing for the "man" side, joins the
     * room channel as Constants.UserId, and routes sound to the speaker. GenderCode, AgoraToken
     * and RoomId must already be set.
     */
    private void initVoice() {
        try {
            mRtcEngineVoice = RtcEngine.create(getBaseContext(), Constants.Agora_App_Id, mRtcEventHandler);
            mRtcEngineVoice.setChannelProfile(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRtcEngineVoice.setChannelProfile(0);
        //开启定时器
        if (GenderCode.equals("man")) {
            // The first deduction fires 60 s after joining. Each later one is scheduled by
            // UserDeduct, so the chain lasts only as long as deduction responses keep arriving.
            handler.sendEmptyMessageDelayed(1000, 60 * 1000);
        }
        mRtcEngineVoice.joinChannel(AgoraToken, "" + RoomId, "Extra Optional Data", Constants.UserId);
        mRtcEngineVoice.setEnableSpeakerphone(true);
    }

    private MyApplication application() {
        return (MyApplication) getApplication();
    }

    public FURenderer mFURenderer;

    /**
     * The camera manager is owned by the application and shared. This screen stops its capture and
     * drops its reference on destroy or on capture error.
     */
    private final CameraVideoManager videoManager() {
        return application().videoManager();
    }

    public CameraVideoManager mVideoManager;
    public RtcEngine mRtcEngineVideo;
    public VideoCanvas mLocalVideo;
    public VideoCanvas mRemoteVideo;


    //创建视频
    private void initVideo() {
        // Creates the video engine with mRtcEventHandlerVideo and configures encoding. The module
        // setup and channel join then run either now or from OppoSiteInfo.
        try {
            mVideoManager = videoManager();
            mRtcEngineVideo = RtcEngine.create(getBaseContext(), Constants.Agora_App_Id, mRtcEventHandlerVideo);
            mRtcEngineVideo.setChannelProfile(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRtcEngineVideo.enableVideo();
        // Encoder output is 640x360 at 15 fps in fixed portrait, while the custom capture path
        // records at 1280x720 and 24 fps.
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        mRtcEngineVideo.setVideoEncoderConfiguration(configuration);
        mRtcEngineVideo.setClientRole(1);
        if (joinStyle.equals("Wait")) {//等待加入
            mPresenter.OppoSiteInfo(mRecordId);
        } else {
            initVideoModule(GenderCode);
            addlisterTim();
            addMessageTimIntit();
        }
    }

    /**
     * Sets up the local video for the given side and then joins the channel. It must run after
     * initVideo created the engine and after AgoraToken and RoomId are set.
     */
    public void initVideoModule(String GenderCode) {
        Log.e(TAG, "initVideoModule");

        if (GenderCode.equals("man")) {//男生
            iv_beaty.setVisibility(View.GONE);
            // Billing starts here for the video "man" side, just as in initVoice.
            handler.sendEmptyMessageDelayed(1000, 60 * 1000);
            // The engine-rendered local view goes into remote_video_view with media overlay
            // Z-order. When the other side's first frame arrives, setupRemoteVideo puts that video
            // in remote_video_view_woman.
            SurfaceView surfaceView = RtcEngine.CreateRendererView(this);
            surfaceView.setZOrderMediaOverlay(true);
            remote_video_view.addView(surfaceView);
            mRemoteVideo = new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, 0);
            mRtcEngineVideo.setupLocalVideo(mRemoteVideo);
        } else {//女生
            iv_beaty.setVisibility(View.VISIBLE);
            // On a capture error, capture stops and mVideoManager becomes null, so the turn-camera
            // click and onDestroy skip it.
            mVideoManager.setCameraStateListener(new VideoCapture.VideoCaptureStateListener() {
                @Override
                public void onFirstCapturedFrame(int width, int height) {
                    Log.e(TAG, "onFirstCapturedFrame: " + width + "x" + height);
                }

                @Override
                public void onCameraCaptureError(int error, String message) {
                    Log.e(TAG, "onCameraCaptureError: error:" + error + " " + message);
                    if (mVideoManager != null) {
                        mVideoManager.stopCapture();
                        mVideoManager = null;
                    }
                }
            });

            // Assumes the application's manager uses a PreprocessorFaceUnity preprocessor. Its
            // renderer drives the beauty panel, and PreseRvationVaule saves its settings.
            mFURenderer = ((PreprocessorFaceUnity) mVideoManager.getPreprocessor()).getFURenderer();
            beautyControlView.setOnFaceUnityControlListener(mFURenderer);//美颜
            //美颜值
            String BeautyFile = (String) SPUtil.get(this, "BeautyFile", "Beauty", "");
            // Restores beauty settings that PreseRvationVaule saved in an earlier video call; an
            // empty value keeps the defaults.
            if (!TextUtils.isEmpty(BeautyFile)) {
                beautyControlView.setFuRendpParameter(BeautyFile);
            }
            mVideoManager.setPictureSize(CAPTURE_WIDTH, CAPTURE_HEIGHT);
            mVideoManager.setFrameRate(CAPTURE_FRAME_RATE);
            // Configure camera facing and video mirror
            mVideoManager.setFacing(0);
            mVideoManager.setLocalPreviewMirror(0);
            Log.e(TAG, "startCapture");
            mVideoManager.setLocalPreview(mLocalContainer);
            // Configure RtcEngine's video source to custom, feed it with the video frame

            mRtcEngineVideo.setVideoSource(new RtcVideoConsumer());
            // Capture starts only after the preview view and the RtcVideoConsumer video source are
            // in place, so the engine sends the manager's frames instead of using its own camera
            // on this side.
            mVideoManager.startCapture();
        }
        // Both branches end by joining the channel with the same token and room.
        joinChannelVideo();
    }

    /**
     * Joins RoomId as Constants.UserId; the return code is only logged and not acted on.
     */
    public void joinChannelVideo() {
        int ret = mRtcEngineVideo.joinChannel(AgoraToken, RoomId, "Extra Optional Data", Constants.UserId);
        Logger.d("" + ret);
    }

    /**
     * Engine callbacks arrive off the main thread, so any view or presenter work is posted with
     * runOnUiThread.
     */
    public final IRtcEngineEventHandler mRtcEventHandlerVideo = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // uid & 0xFFFFFFFFL prints the uid as unsigned, so a uid of -1 logs as
                    // 4294967295.
                    Logger.d("Join channel success, uid: Video" + (uid & 0xFFFFFFFFL));
                }
            });

        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d("First remote video decoded, uid: " + (uid & 0xFFFFFFFFL));
                    // The remote view is created only once a first frame has been decoded, with
                    // that frame's uid.
                    setupRemoteVideo(uid);
                }
            });
        }

        @Override
        public void onRemoteVideoStateChanged(final int uid, final int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserOffline(final int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d("User offline, uid: Video" + (uid & 0xFFFFFFFFL));
                    // When the other user leaves, the call ends with reason "USER_INTERRUPT", and
                    // the presenter's FinishCall callback opens the summary.
                    mPresenter.FinishCall("USER_INTERRUPT", mRecordId + "");
                }
            });
        }

        @Override
        public void onWarning(int warn) {
            super.onWarning(warn);
            Logger.d(warn + "Video");
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            Logger.d(err + "Video");
        }
    };


    /**
     * Audio-call handler. Only onUserOffline acts; the other callbacks only log.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.FinishCall("USER_INTERRUPT", "" + mRecordId);
                    Log.d("Assist_", "onUserOffline" + uid + "  " + reason);
                }
            });
        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.d("Assist_", "onUserMuteAudio" + uid + "  " + muted);

                }
            });
        }


        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            Log.d("Assist_", "onUserJoined" + uid + "  " + elapsed);
        }
    };


    /**
     * Every click first hides the beauty panel, so iv_beaty works as the only way to reopen it.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_turnCream, R.id.iv_callgift, R.id.iv_beaty, R.id.iv_rechagre})
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        if (beautyControlView.getVisibility() == View.VISIBLE) {
            beautyControlView.setVisibility(View.GONE);
        }
        switch (view.getId()) {
            case R.id.iv_cancel:
                mPresenter.FinishCall("USER_FINISH", "" + mRecordId);
                break;
            case R.id.iv_turnCream:
                // The "man" side switches the engine camera. The other side switches the capture
                // manager, which may already be null after a capture error.
                if (GenderCode.equals("man")) {
                    mRtcEngineVideo.switchCamera();
                } else if (mVideoManager != null) {
                    mVideoManager.switchCamera();
                }
                break;
            case R.id.iv_beaty:
                beautyControlView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_rechagre:
                startActivity(new Intent(this, RechargeActivity.class));
                break;

            // Requests the gift list for this call's scene; the result opens the dialog in
            // onGiftTitleList.
            case R.id.iv_callgift:
                if (type.equals("VIDEO_MATCH_CALL_TARGET")) {//视频

                    mPresenter.getGiftTitleList("CALL_VIDEO");

                } else {
                    //语音
                    mPresenter.getGiftTitleList("CALL_AUDIO");
                }

                break;

        }
    }


    /**
     * Errors whose text contains "finish" close the screen and also request FinishCall with
     * "USER_FINISH"; any other error is shown as a toast.
     */
    @Override
    public void showError(String msg) {
        if (msg.contains("finish")) {
            finish();
            mPresenter.FinishCall("USER_FINISH", "" + mRecordId);
        } else {
            ToastUtils.showToast(msg);
        }
    }

    /**
     * Only code 305001 is handled: the keyboard is closed and the no-balance dialog shown. Other
     * codes are ignored.
     */
    @Override
    public void onErrorCode(int msg, String message) {
        if (msg == 305001) {
            Utils.closeInput(this);
            DialogUtils.showNoBlance(this, "Dialog");
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * Created on the main thread, so all three timers run there. Message 1000 triggers a
     * deduction, 10000 is the one-second low-balance countdown, and 20000 is the one-second
     * elapsed counter. onDestroy removes them all.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000://每一分钟扣费

                    // This only sends the request; the next 1000 message is scheduled from
                    // UserDeduct.
                    mPresenter.UserDeduct(mRecordId + "");
                    break;
                // Example with surplusMinutes 2: the first tick sets 1, shows secondToTime(1) and
                // reschedules. The next tick sets 0 and reschedules. The third finds 0 < 1, so the
                // "man" side finishes the call, and the other side just stops ticking.
                case 10000:
                    //余额不足倒计时
                    if (surplusMinutes < 1) {
                        if (GenderCode.equals("man")) {
                            mPresenter.FinishCall("USER_FINISH", "" + mRecordId);
                        }
                    } else {
                        surplusMinutes--;
                        String Time = Utils.secondToTime(surplusMinutes);
                        if (GenderCode.equals("man")) {
                            // The "man" side is told its own balance is low; the other side is
                            // told the opposite party's balance is low.
                            tv_insufficient.setText("提醒：\n余额不足，视频将在" + Time + "秒后自动关闭");
                        } else {
                            tv_insufficient.setText("提醒：\n对方余额不足，视频将在" + Time + "秒后自动关闭");

                        }
                        handler.sendEmptyMessageDelayed(10000, 1000);
                    }
                    break;
                case 20000:
                    // Example: after 90 ticks the label shows Utils.secondToTime(90).
                    Minutes++;
                    String Time = Utils.secondToTime(Minutes);
                    if (!GenderCode.equals("man")) {
                        tv_womanTime.setText("" + Time);
                    }
                    handler.sendEmptyMessageDelayed(20000, 1000);
                    break;
            }
        }
    };

    @Override
    public void StartCall(StartCallBean data) {

    }

    /**
     * Opens the summary screen with the finish data and closes this call.
     */
    @Override
    public void FinishCall(FinishChatBean finishChatBean) {
        Intent intent = new Intent(this, FinishChatActivity.class);
        intent.putExtra("finishChatBean", finishChatBean);
        startActivity(intent);
        finish();
    }

    /**
     * Completion of the "Wait" path. It stores the other party and call details, then runs the
     * setup the matched path does directly. For video the engine already exists from initVideo, so
     * only the module is built; for audio the engine is created here.
     */
    @Override
    public void OppoSiteInfo(OppoSiteInfoBean jsonObject) {
        ReceiveUserId = jsonObject.getOppositeUserId();
        if (type.equals("VIDEO_MATCH_CALL_TARGET")) {
            GenderCode = jsonObject.getGenderCode();
            AgoraToken = jsonObject.getAgoraToken();
            RoomId = jsonObject.getRoomId();
            initVideoModule(jsonObject.getGenderCode());
        } else {
            GenderCode = jsonObject.getGenderCode();
            AgoraToken = jsonObject.getAgoraToken();
            RoomId = jsonObject.getRoomId();
            Utils.showUrlBlur(mSDBgVoice, jsonObject.getOppositeAvatarUrl(), 1, 10);
            initVoice();
        }
        addlisterTim();
        addMessageTimIntit();
    }

    /**
     * With a warning it stores the remaining count and shows the low-balance text and recharge
     * button; the countdown itself is started only by BALANCE_WARN messages. Without one it
     * cancels any countdown, clears FlagWarning and hides both views. Either way the next
     * deduction follows in 60 s.
     */
    @Override
    public void UserDeduct(UserDeductBean data) {
        if (data.isWarn()) {
            surplusMinutes = data.getSurplusMinutes();
            tv_insufficient.setVisibility(View.VISIBLE);
            iv_rechagre.setVisibility(View.VISIBLE);
        } else {
            surplusMinutes = 0;
            handler.removeMessages(10000);
            FlagWarning = false;
            tv_insufficient.setVisibility(View.GONE);
            iv_rechagre.setVisibility(View.GONE);
        }
        handler.sendEmptyMessageDelayed(1000, 60 * 1000);
    }

    /**
     * Leaves the channel and releases the engine for the call's media type. It then removes the IM
     * listener and empties the handler, so no deduction or countdown fires after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.USER_IS_BELL = true;

        if (type.equals("VIDEO_MATCH_CALL_TARGET")) {
            mRtcEngineVideo.leaveChannel();
            // Beauty parameters saved here are read back by initVideoModule in the next video
            // call.
            PreseRvationVaule();
            if (mVideoManager != null) {
                mVideoManager.stopCapture();
                mVideoManager = null;
            }
            RtcEngine.destroy();

        } else {
            if (mRtcEngineVoice != null) {
                mRtcEngineVoice.leaveChannel();
            }
            RtcEngine.destroy();
        }
        if (v2TIMSimpleMsgListener != null) {
            mV2TIMInstance.removeSimpleMsgListener(v2TIMSimpleMsgListener);
        }
        if (handler != null) {
            // Passing null removes every pending message and callback: deduction, countdown and
            // elapsed timer.
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Only the non-man video side ever sets mFURenderer, so only that side saves anything.
     */
    public void PreseRvationVaule() {
        if (mFURenderer != null) {
            String fuRendpParameter = mFURenderer.getFuRendpParameter();
            SPUtil.put(this, "BeautyFile", "Beauty", fuRendpParameter);
            Logger.d(fuRendpParameter);
        }
    }

    /**
     * The "man" side shows the remote video in remote_video_view_woman and hides the TextureView,
     * while its own engine view stays in remote_video_view. The other side adds the remote video
     * to remote_video_view and keeps its camera preview in mLocalContainer.
     */
    public void setupRemoteVideo(int uid) {
        if (GenderCode.equals("man")) {
            remote_video_view_woman.setVisibility(View.VISIBLE);
            mLocalContainer.setVisibility(View.GONE);
            SurfaceView surfaceView = RtcEngine.CreateRendererView(this);
            mRtcEngineVideo.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            remote_video_view_woman.addView(surfaceView);
        } else {
            SurfaceView surfaceView = RtcEngine.CreateRendererView(this);
            mRtcEngineVideo.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            remote_video_view.addView(surfaceView);
        }
    }

    /**
     * "CALL_VIDEO" or "CALL_AUDIO", set in initLayout and passed to the gift dialog.
     */
    private String scene;

    /**
     * Builds the gift dialog from the item list, the coin balance as a string and the scene.
     * ExpensiveGift and SmallGift post a "GIFT" request to SendGift. PropGift posts to
     * PackSendGift with sendUserId and no type; both responses end in sendGift.
     */
    @Override
    public void onGiftTitleList(GiftChannelListBean data) {
        dialogGift = new DialogGift(Match1v1ChatActivity.this, data.getItemList(), "" + data.getCurrentGoldCoin(), scene);
        dialogGift.show(getSupportFragmentManager(), "dialog");
        dialogGift.setOnGiveGiftClickListener(new DialogGift.onGiveGiftListener() {
            @Override
            public void ExpensiveGift(ChannelGiftItemBean item) {

                // The only receiver is the other party of this call.
                List<String> receiveUserIds = new ArrayList<>();
                receiveUserIds.add("" + ReceiveUserId);
                JSONObject jsonObject = new JSONObject();
                // An expensive gift is always sent as a count of "1", whatever the dialog shows.
                jsonObject.put("num", "1");
                jsonObject.put("receiveUserIds", receiveUserIds);
                if (type.equals("VIDEO_MATCH_CALL_TARGET")) {//视频
                    jsonObject.put("scene", "CALL_VIDEO");

                } else {
                    //语音
                    jsonObject.put("scene", "CALL_AUDIO");

                }
                jsonObject.put("type", "GIFT");
                jsonObject.put("targetId", "" + item.getTargetId());
                mPresenter.SendGift(jsonObject);


            }

            @Override
            public void SmallGift(String targetId, String number, String giftType) {

                List<String> receiveUserIds = new ArrayList<>();
                receiveUserIds.add("" + ReceiveUserId);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("num", "" + number);
                jsonObject.put("receiveUserIds", receiveUserIds);
                // Scene is chosen from this call's type, since the dialog passes giftType, not a
                // scene. Any type other than the video call type is treated as an audio call.
                if (type.equals("VIDEO_MATCH_CALL_TARGET")) {//视频
                    jsonObject.put("scene", "CALL_VIDEO");

                } else {
                    //语音
                    jsonObject.put("scene", "CALL_AUDIO");

                }
                jsonObject.put("type", "GIFT");
                jsonObject.put("targetId", "" + targetId);
                mPresenter.SendGift(jsonObject);
            }

            @Override
            public void PropGift(String targetId, String number, String giftType) {
                // Prop gifts come from the user's pack, so they go to the pack endpoint, whose
                // response refreshes the pack count in sendGift.
                List<String> receiveUserIds = new ArrayList<>();
                receiveUserIds.add("" + ReceiveUserId);
                JSONObject object = new JSONObject();
                object.put("num", "" + number);
                object.put("receiveUserIds", receiveUserIds);
                if (type.equals("VIDEO_MATCH_CALL_TARGET")) {//视频
                    object.put("scene", "CALL_VIDEO");

                } else {
                    //语音
                    object.put("scene", "CALL_AUDIO");

                }

                // sendUserId is added only to the prop request.
                object.put("sendUserId", "" + Constants.UserId);
                object.put("targetId", "" + targetId);
                mPresenter.PackSendGift(object);
            }

            @Override
            public void onDisMiss() {

            }

        });
    }

    /**
     * 普通礼物赠送
     */
    @Override
    public void GiftSend(GiftSendBean bean) {
        sendGift(bean);
    }

    /**
     * 道具礼物赠送
     */
    @Override
    public void PackGiftSend(GiftSendBean bean) {
        sendGift(bean);
    }

    public void sendGift(GiftSendBean bean) {
        // The balance shown in the dialog is updated from the response before any item is played.
        dialogGift.setMoney("" + bean.getCurrentGoldCoin());

        for (int i = 0; i < bean.getItemList().size(); i++) {
            if (bean.getItemList().get(i).getType().equals("GIFT") || bean.getItemList().get(i).getType().equals("PROP")) {
                // A BIG_GIFT plays a full-screen SVGA and a banner; every other gift type goes
                // into the gift row with its count, image and bonuses. Items whose type is neither
                // GIFT nor PROP are skipped entirely.
                if (bean.getItemList().get(i).getGift().getGiftType().equals("BIG_GIFT")) {
                    //播放动画
                    mSvgaUtils.startAnimator(bean.getItemList().get(i).getGift().getPicSvgaUrl());

                    GiftBigPushBean bigPushBean = new GiftBigPushBean();
                    bigPushBean.setSortNum(bean.getItemList().get(i).getGift().getTargetId());
                    bigPushBean.setGiftName("" + bean.getItemList().get(i).getGift().getName());
                    // Local playback shows the current user as the sender, taken from Constants.
                    bigPushBean.setUserName(Constants.NickName);
                    bigPushBean.setUserAvatar(Constants.UserImg);
                    bigPushBean.setBindboxname("");
                    bigPushBean.setCollectName(bean.getItemList().get(i).getreceiveNickname());
                    mGiftRootPushBig.loadGift(bigPushBean);
                } else {
                    //自己播放
                    GiftBean giftBean = new GiftBean();
                    giftBean.setGroup(bean.getItemList().get(i).getGift().getNum());
                    giftBean.setSortNum(bean.getItemList().get(i).getGift().getTargetId());
                    giftBean.setGiftImage(bean.getItemList().get(i).getGift().getPicUrl());
                    giftBean.setGiftName("" + bean.getItemList().get(i).getGift().getName());
                    giftBean.setBonuses(bean.getItemList().get(i).getGift().getWinInfo().getBonuses());
                    giftBean.setUserName(Constants.NickName);
                    giftBean.setGiftType(bean.getItemList().get(i).getGift().getGiftType());
                    giftBean.setUserAvatar(Constants.UserImg);
                    giftBean.setBindboxname("");
                    mGiftRoot.loadGift(giftBean);
                }
                //发送消息
                boolean chatRoomPush = bean.getItemList().get(i).getGift().isChatRoomPush();
                // Each played item is broadcast to the room. The receiving side's CollectMessage
                // expects messageType "GIFT", and setMsgGift reads giftType, picSvgaUrl, targetId,
                // name, receiveNickname, num, picUrl and bonuses from the payload.
                sendMessage(new RtmMessageBean(bean.getItemList().get(i).getReceiverAvatarUrl(), "" + bean.getItemList().get(i).getreceiveNickname(), "", bean.getItemList().get(i).getGift().getNum(), bean.getItemList().get(i).getGift().getGiftType(), bean.getItemList().get(i).getGift().getUnit(), bean.getItemList().get(i).getGift().getPicSvgaUrl(), bean.getItemList().get(i).getGift().getPicUrl(), bean.getItemList().get(i).getGift().getName(), "GIFT", bean.getItemList().get(i).getGift().getTargetId(), bean.getTradeNo(), bean.getItemList().get(i).getGift().getWinInfo().getBonuses()));


                // For a PROP item the dialog's pack count is refreshed with the remaining number.
                if (bean.getItemList().get(i).getType().equals("PROP")) {
                    dialogGift.RefrePack(bean.getRemainingNum());
                }
            }
        }

    }


    //动画
    public SvgaUtils mSvgaUtils;

    public void addMessageTimIntit() {
        // Sets the receive option for the room group and then joins it with a greeting; both
        // results are only logged.
        mV2TIMInstance.getGroupManager().setReceiveMessageOpt("" + RoomId, 2, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Logger.d("接收消息设置失败" + code + desc + RoomId);
            }

            @Override
            public void onSuccess() {
                Logger.d("接收消息设置成功");
            }
        });

        mV2TIMInstance.joinGroup("" + RoomId, "来了欢迎～", new V2TIMCallback() {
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

    /**
     * Kept in a field so onDestroy can remove the same listener instance.
     */
    protected V2TIMSimpleMsgListener v2TIMSimpleMsgListener;

    /**
     * Group messages for other groups are ignored. For RoomId, only text messages with msgTypeEnum
     * BALANCE_WARN and custom messages are acted on; C2C messages are only logged or dropped.
     */
    public void addlisterTim() {
        //添加消息监听器
        v2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
            /**
             * 收到群文本消息
             */
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                String strContent = new String(text);
                if (RoomId.equals(groupID)) {
                    Logger.d(msgID + groupID + sender + text);
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(text);
                        String msgTypeEnum = jsonObject.getString("msgTypeEnum");
                        switch (msgTypeEnum) {
                            // When obj.warn is true, the remaining count is stored, the warning
                            // views are shown per side, and the countdown starts if not already
                            // running. When false, the views are hidden but a running countdown is
                            // left alone; only UserDeduct cancels it.
                            case "BALANCE_WARN":
                                org.json.JSONObject object = jsonObject.getJSONObject("obj");
                                boolean warn = object.getBoolean("warn");
                                if (warn) {
                                    // A later warning replaces the count of a countdown already
                                    // running, so the existing chain continues from the new value.
                                    surplusMinutes = object.getLong("surplusSec");
                                    if (GenderCode.equals("man")) {
                                        tv_insufficient.setVisibility(View.VISIBLE);
                                        iv_rechagre.setVisibility(View.VISIBLE);
                                        tv_womanTime.setVisibility(View.GONE);
                                    } else {
                                        tv_womanTime.setVisibility(View.VISIBLE);
                                        tv_insufficient.setVisibility(View.VISIBLE);
                                        iv_rechagre.setVisibility(View.GONE);
                                    }
                                    if (FlagWarning == false) {
                                        FlagWarning = !FlagWarning;
                                        handler.sendEmptyMessageDelayed(10000, 1000);
                                    }
                                } else {
                                    tv_insufficient.setVisibility(View.GONE);
                                    iv_rechagre.setVisibility(View.GONE);
                                }
                                // On every BALANCE_WARN, whether warn is true or false, the
                                // non-man side shows the elapsed time; its timer starts on the
                                // first such message.
                                if (!GenderCode.equals("man")) {
                                    tv_womanTime.setVisibility(View.VISIBLE);

                                    if (TimeFlag == false) {
                                        TimeFlag = !TimeFlag;
                                        handler.sendEmptyMessageDelayed(20000, 1000);
                                    }
                                }
                                break;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * 收到群自定义消息
             */
            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                Logger.d(msgID + groupID + sender + customData);
                // The bytes are decoded with the platform default charset, the same one
                // sendMessage uses for encoding.
                String strContent = new String(customData);

                if (RoomId.equals(groupID)) {
                    CollectMessage(strContent, sender);
                }
            }

            /**
             * 收到 C2C 自定义（信令）消息
             */
            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                super.onRecvC2CCustomMessage(msgID, sender, customData);
                Logger.d(msgID + sender + customData);
                String strContent = new String(customData);
            }

            /**
             * 收到 C2C 文本消息
             */
            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                super.onRecvC2CTextMessage(msgID, sender, text);
            }


        };

        mV2TIMInstance.addSimpleMsgListener(v2TIMSimpleMsgListener);
    }

    public void CollectMessage(String message, V2TIMGroupMemberInfo sender) {
        // Messages from this user's own ID are dropped, because sendGift has already played them
        // locally. Unparsable JSON is only logged, and only messageType "GIFT" is handled.
        if (!sender.getUserID().equals(Constants.UserId + "")) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(message);
                Logger.d(jsonObject.toString() + "");
                String messageType = jsonObject.getString("messageType");
                switch (messageType) {
                    case "GIFT":
                        setMsgGift(jsonObject, sender);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Mirrors sendGift's local display, but the sender's name and avatar come from the IM member
     * info. A missing key throws JSONException, and that gift is not shown.
     */
    public void setMsgGift(org.json.JSONObject jsonObject, V2TIMGroupMemberInfo sender) {
        try {
            String giftType = jsonObject.getString("giftType");
            if (giftType.equals("BIG_GIFT")) {
                String picSvgaUrl = jsonObject.getString("picSvgaUrl");
                mSvgaUtils.startAnimator(picSvgaUrl);
                GiftBigPushBean bigPushBean = new GiftBigPushBean();
                bigPushBean.setSortNum(jsonObject.getInt("targetId"));
                bigPushBean.setGiftName("" + jsonObject.getString("name"));
                bigPushBean.setUserName(sender.getNickName() + "");
                bigPushBean.setUserAvatar(sender.getFaceUrl());
                bigPushBean.setBindboxname("");
                bigPushBean.setCollectName(jsonObject.getString("receiveNickname"));
                mGiftRootPushBig.loadGift(bigPushBean);
            } else {
                GiftBean giftBean = new GiftBean();
                giftBean.setGroup(jsonObject.getInt("num"));
                giftBean.setSortNum(jsonObject.getInt("targetId"));
                giftBean.setGiftImage(jsonObject.getString("picUrl"));
                giftBean.setGiftName("" + jsonObject.getString("name"));
                giftBean.setBonuses(jsonObject.getLong("bonuses"));
                giftBean.setUserName(sender.getNickName() + "");
                giftBean.setGiftType(giftType);
                giftBean.setBindboxname("");
                giftBean.setUserAvatar(sender.getFaceUrl());
                mGiftRoot.loadGift(giftBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送消息
     */

    public void sendMessage(RtmMessageBean bean) {
        // The bean is serialized with Gson and sent to the RoomId group as a custom message with
        // the priority value passed as is. Success is ignored, and failures are logged.
        String toJson = new Gson().toJson(bean);
        Logger.d("" + toJson);
        try {
            byte[] bytes = toJson.getBytes();
            Logger.d(toJson + bytes);
            mV2TIMInstance.sendGroupCustomMessage(bytes, RoomId, 1, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage message) {
                }

                @Override
                public void onError(int code, String desc) {
                    Logger.d("发送失败" + code + desc);
                    // For code 10017 the toast depends on whether Constants.Token is empty: a
                    // login prompt when it is, a muted notice otherwise.
                    if (code == 10017) {
                        if (TextUtils.isEmpty(Constants.Token)) {
                            ToastUtils.showToast("请先登录，获得更多权益");
                        } else {
                            ToastUtils.showToast("您已被禁言");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
