/*
 * Runs one side of a one-to-one video call, either the caller or the callee as chosen by the
 * isCall intent extra. It rings, shows a waiting screen, and joins an Agora RTC engine. It listens
 * to a Tencent IM group, keyed by roomId, for gift broadcasts and balance warnings. Presenter
 * requests such as StartCall, UserDeduct, FinishCall, CloseCall and the gift sends report back
 * through the overridden callbacks below. A single main-thread Handler drives every timer: the 30
 * s and 45 s no-answer checks, the 60 s deduction loop, and the per-second countdown and call
 * clock. isConnect flips when the first remote frame arrives and decides how a hang-up is
 * reported.
 */
package com.bradatec.qinliao.major.publicwidget.video1v1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.my.ui.RechargeActivity;
import com.bradatec.qinliao.major.publicwidget.FinishChatActivity;
import com.bradatec.qinliao.major.publicwidget.gift.SvgaUtils;
import com.bradatec.qinliao.model.BanlanceInfoBean;
import com.bradatec.qinliao.model.ChannelGiftItemBean;
import com.bradatec.qinliao.model.FinishChatBean;
import com.bradatec.qinliao.model.GiftBean;
import com.bradatec.qinliao.model.GiftBigPushBean;
import com.bradatec.qinliao.model.GiftChannelListBean;
import com.bradatec.qinliao.model.GiftSendBean;
import com.bradatec.qinliao.model.OppoSiteInfoBean;
import com.bradatec.qinliao.model.RtmMessageBean;
import com.bradatec.qinliao.model.StartCallBean;
import com.bradatec.qinliao.model.UserDeductBean;
import com.bradatec.qinliao.utils.DialogUtils;
import com.bradatec.qinliao.utils.ToastUtils;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.event.Event;
import com.bradatec.qinliao.utils.gift.DialogGift;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Fields used here but not declared, such as mRtcEngine, roomId, token, genderCode,
 * genderCodeRece, mV2TIMInstance and the video containers, are inherited from Video1v1ChatClass.
 */
public class Video1v1ChatActivity extends Video1v1ChatClass {

    @BindView(R.id.mSDBg)
    SimpleDraweeView mSDBg;

    @BindView(R.id.mSDIcon)
    SimpleDraweeView mSDIcon;

    @BindView(R.id.mTVName)
    TextView mTVName;

    @BindView(R.id.mTVRece)
    TextView mTVRece;


    @BindView(R.id.mCLWait)
    ConstraintLayout mCLWait;

    @BindView(R.id.mLLHangUp)
    LinearLayout mLLHangUp;

    @BindView(R.id.mLLAnswer)
    LinearLayout mLLAnswer;

    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;


    @BindView(R.id.mTVState)
    TextView mTVState;

    @BindView(R.id.mCLOnTheCall)
    ConstraintLayout mCLOnTheCall;


    /**
     * The other party's user id. The caller side reads it from an intent extra, and the callee
     * side gets it from OppoSiteInfo. Each gift request sends it as the only entry of
     * receiveUserIds.
     */
    private int ReceiveUserId;

    /**
     * The other party's nickname, used as the collect name on the big-gift banner in sendGift.
     */
    private String ReceiveName;

    @BindView(R.id.iv_callgift)
    ImageView iv_callgift;

    /**
     * Becomes true only in onFirstRemoteVideoDecoded. Until then the 30 s and 45 s checks act, and
     * closeCalls sends CloseCall rather than FinishCall.
     */
    private boolean isConnect = false;

    /**
     * Comes from the recordId intent extra and is passed to every call-related presenter request.
     */
    private String recordId;

    /**
     * Recharge button. It is looked up in initView rather than bound, and is shown only while a
     * balance warning is active.
     */
    ImageView iv_rechagre;

    /**
     * Banner that shows the remaining-time countdown text built in the NoBalanceCall case.
     */
    TextView tv_insufficient;

    /**
     * Loaded from surplusSec in a BALANCE_WARN message or from a deduction response. Each
     * NoBalanceCall tick lowers it by one and formats it with secondToTime, so here it counts
     * seconds.
     */
    private long surplusMinutes;


    /**
     * Call clock shown only to the side whose gender value is not "man".
     */
    TextView tv_womanTime;

    /**
     * Seconds elapsed on the call clock, raised by one on each TimeCall tick.
     */
    private long Minutes = 0;

    /**
     * Keeps only one NoBalanceCall countdown running, however many BALANCE_WARN messages arrive.
     * It is reset when a deduction response carries no warning; while set, later warnings only
     * refresh surplusMinutes.
     */
    private boolean FlagWarning = false;

    /**
     * Keeps the TimeCall loop from being started twice. Nothing in this class clears it, so the
     * clock starts at most once per activity.
     */
    private boolean TimeFlag = false;


    /**
     * Looping ring played while the call is not yet connected.
     */
    private MediaPlayer mPlayer;

    /**
     * One-shot hang-up sound created by startHangUpRinging.
     */
    private MediaPlayer mPlayerHangUp;

    @Override
    protected Video1v1ChatPresenter createPresenter() {
        return new Video1v1ChatPresenter(this);
    }


    /**
     * A cancel from the other side just closes the screen with no server request. A refusal goes
     * through closeCalls so the record is closed on the server.
     */
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getType().equals("CALL_CANCEL")) {//对方取消回调
            ToastUtils.showToast("对方已经取消");
            finish();
        } else if (event.getType().equals("CALL_REFUSE")) {
            ToastUtils.showToast("对方已经拒绝");
            closeCalls("USER_FINISH");//用户挂断或者取消
        }

    }

    /**
     * Restores USER_IS_BELL, which initView set to false. It drops every queued Handler message so
     * no timer fires after destruction, then unregisters the IM listener added by addlisterTim.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.USER_IS_BELL = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            stopRinging();
        }
        if (v2TIMSimpleMsgListener != null) {
            mV2TIMInstance.removeSimpleMsgListener(v2TIMSimpleMsgListener);
        }
    }


    @Override
    protected void initView() {
        // Cleared here and set back in onDestroy, so the flag is false for the whole life of this
        // screen.
        Constants.USER_IS_BELL = false;
        setGoneTitle();
        PicImmersionBar();
        mSvgaUtils = new SvgaUtils(Video1v1ChatActivity.this, mSvg);
        mSvgaUtils.initAnimator();
        mGiftRootPushBig = findViewById(R.id.mGiftRootPushBig);
        mGiftRoot = findViewById(R.id.mGiftRoot);

        tv_insufficient = findViewById(R.id.tv_insufficient);

        tv_womanTime = findViewById(R.id.tv_womanTimeVideo);

        iv_rechagre = findViewById(R.id.iv_rechagre);

        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        isCall = intent.getBooleanExtra("isCall", true);
        // The video manager and engine must exist before setupVideoConfig and initVideoModule use
        // them.
        initFUrenderer();
        initializeEngine();//初始化声网
        setupVideoConfig();
        userid = intent.getIntExtra("UserId", 0);
        mCLOnTheCall.setVisibility(View.GONE);
        // The ring starts for both caller and callee. It is stopped when the first remote frame
        // arrives or in onDestroy.
        startRinging();//铃声响起
        if (isCall) {
            mTVRece.setText("正在等待对方接受邀请…");
            mSDIcon.setImageURI(intent.getStringExtra("ReceiveIcon"));
            Utils.showUrlBlur(mSDBg, intent.getStringExtra("ReceiveIcon"), 1, 10);
            mTVName.setText(intent.getStringExtra("ReceiveName"));
            ReceiveName = intent.getStringExtra("ReceiveName");
            ReceiveUserId = intent.getIntExtra("ReceiveUserId", 0);
            // On the caller side, token, genderCode and roomId come only from the intent.
            // genderCode must be non-null because it is compared with equals right below and in
            // the handler.
            token = intent.getStringExtra("token");
            genderCode = intent.getStringExtra("genderCode");
            roomId = intent.getStringExtra("roomId");
            mLLHangUp.setVisibility(View.GONE);
            mLLAnswer.setVisibility(View.GONE);
            mSDBg.setVisibility(View.VISIBLE);
            mRemoteContainer.setVisibility(View.VISIBLE);
            mLocalContainer.setVisibility(View.VISIBLE);
            iv_cancel.setVisibility(View.VISIBLE);
            mTVState.setVisibility(View.VISIBLE);
            // Both checks are queued on the caller side only. At 30 s the user just gets a hint;
            // at 45 s an unanswered call is closed.
            handler.sendEmptyMessageDelayed(AutoHangUp, 30 * 1000);
            handler.sendEmptyMessageDelayed(AutoHangUpPlatform, 45 * 1000);
            // The caller starts the deduction loop only when its own gender value is "man". A
            // callee with genderCodeRece "man" starts it in StartCall instead.
            if (genderCode.equals("man")) {
                handler.sendEmptyMessageDelayed(BalanceDeduct, 60 * 1000);
            }
            initVideoModule(genderCode);
            // roomId is already set at this point, which the listener needs because it compares
            // roomId with each incoming group id.
            addlisterTim();
            addMessageTimIntit();

        } else {

            mTVRece.setText("邀请你语音交友…");
            mRemoteContainer.setVisibility(View.GONE);
            mLocalContainer.setVisibility(View.GONE);
            mTVState.setVisibility(View.GONE);
            iv_cancel.setVisibility(View.GONE);
            mSDBg.setVisibility(View.VISIBLE);
            mLLHangUp.setVisibility(View.VISIBLE);
            mLLAnswer.setVisibility(View.VISIBLE);
            // The callee has no room data yet. The OppoSiteInfo callback fills it in and registers
            // the IM listener then.
            mPresenter.OppoSiteInfo(recordId);
        }


    }

    /**
     * Any failure while creating the engine is logged and rethrown as a RuntimeException, which
     * ends the activity. Nothing below runs without an engine.
     */
    public void initializeEngine() {
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(), Constants.Agora_App_Id, mRtcEventHandler);
            // Uses the live-broadcasting channel profile for the one-to-one call.
            mRtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Keeps the video manager that the non-"man" side uses for camera switching.
     */
    public void initFUrenderer() {
        mVideoManager = videoManager();
    }


    /**
     * Any of these taps first hides the beauty panel. The beauty button then shows it again, so
     * that button toggles it back on.
     */
    @SuppressLint("WrongConstant")
    @OnClick({R.id.iv_turnCream, R.id.iv_callgift, R.id.iv_cancel, R.id.mLLHangUp, R.id.mLLAnswer, R.id.iv_beaty, R.id.iv_rechagre})
    public void onClick(View view) {
        if (beautyControlView.getVisibility() == View.VISIBLE) {
            beautyControlView.setVisibility(View.GONE);
        }
        switch (view.getId()) {
            case R.id.iv_rechagre://充值
                Intent intent1 = new Intent(this, RechargeActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_beaty://美颜
                beautyControlView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_callgift://打开礼物
                // Each guarded action runs only when Utils.isFastClick() returns true, which
                // filters repeated taps.
                if (Utils.isFastClick()) {
                    mPresenter.getGiftTitleList();
                }
                break;
            case R.id.iv_cancel://取消挂断
                if (Utils.isFastClick()) {
                    closeCalls("USER_FINISH");//用户挂断或者取消
                }
                break;

            case R.id.iv_turnCream://切换摄像头
                // The "man" side switches through the RTC engine, and every other side switches
                // through the video manager.
                if (genderCode.equals("man")) {
                    mRtcEngine.switchCamera();
                } else {
                    mVideoManager.switchCamera();
                }
                break;
            case R.id.mLLAnswer://接听
                if (Utils.isFastClick()) {
                    // Asks the server to start the call. On success, the StartCall callback starts
                    // video and, if needed, deduction.
                    mPresenter.StartCall(recordId);
                }
                break;
            case R.id.mLLHangUp://挂断
                if (Utils.isFastClick()) {
                    closeCalls("USER_FINISH");//用户挂断或者取消
                }
                break;
        }

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The exact text "本次通话失败" closes the screen with no request. Any other text containing
     * "finish" closes it and also reports FinishCall. All remaining errors are only shown as a
     * toast.
     */
    @Override
    public void showError(String msg) {
        if (msg.equals("本次通话失败")) {
            finish();
            return;
        }
        if (msg.contains("finish")) {
            finish();
            mPresenter.FinishCall("USER_FINISH", recordId + "");
        } else {
            ToastUtils.showToast(msg);
        }
    }

    /**
     * Code 100040 closes the screen. Code 305001 hides the keyboard and shows the no-balance
     * dialog. Other codes are ignored.
     */
    @Override
    public void onErrorCode(int code, String msg) {
        if (code == 100040) {
            finish();
        } else if (code == 305001) {
            Utils.closeInput(this);
            DialogUtils.showNoBlance(this, "Dialog");
        }
    }

    /**
     * 控制模块
     */

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The Handler is built with no Looper argument while the activity is constructed, so these
        // cases run on the main thread and may touch views directly.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only a hint; the call keeps ringing until the 45 s message.
                case AutoHangUp:
                    if (!isConnect)
                        ToastUtils.showToast("对方手机可能不在身边，请稍后再试");
                    break;
                // The call is still unconnected at this point, so closeCalls sends CloseCall.
                case AutoHangUpPlatform:
                    if (!isConnect) {
                        ToastUtils.showToast("对方无应答");
                        closeCalls("USER_FINISH");
                    }
                    break;
                case BalanceDeduct:
                    // The next deduction is queued from the UserDeduct callback rather than here,
                    // so requests never overlap and stay at least 60 s apart.
                    mPresenter.UserDeduct(recordId);
                    break;
                case NoBalanceCall:
                    // The caller side reads genderCode and the callee side reads genderCodeRece.
                    // Only a "man" value ends the call at zero; otherwise the countdown just stops
                    // without being requeued. Example: surplusMinutes 3 shows 2, 1, 0 on three
                    // ticks, and the fourth tick, about 4 s after start, sends FinishCall.
                    if (surplusMinutes < 1) {
                        if (isCall) {
                            if (genderCode.equals("man")) {
                                mPresenter.FinishCall("USER_FINISH", recordId + "");
                            }
                        } else {
                            if (genderCodeRece.equals("man")) {
                                mPresenter.FinishCall("USER_FINISH", recordId + "");
                            }
                        }

                    } else {
                        surplusMinutes--;
                        String time = Utils.secondToTime(surplusMinutes);
                        if (isCall) {
                            if (genderCode.equals("man")) {
                                tv_insufficient.setText("提醒：\n余额不足，视频将在" + time + "秒后自动关闭");
                            } else {
                                tv_insufficient.setText("提醒：\n对方余额不足，视频将在" + time + "秒后自动关闭");
                            }
                        } else {
                            if (genderCodeRece.equals("man")) {
                                tv_insufficient.setText("提醒：\n余额不足，视频将在" + time + "秒后自动关闭");
                            } else {
                                tv_insufficient.setText("提醒：\n对方余额不足，视频将在" + time + "秒后自动关闭");
                            }
                        }
                        // The tick requeues itself only while time remains, so reaching zero ends
                        // the loop.
                        handler.sendEmptyMessageDelayed(NoBalanceCall, 1000);
                    }

                    break;
                // Requeues itself every second with no stop condition, so the clock runs until
                // onDestroy clears the queue.
                case TimeCall:
                    Minutes++;
                    String time = Utils.secondToTime(Minutes);
                    if (isCall) {
                        if (!genderCode.equals("man")) {
                            tv_womanTime.setText("" + time);
                        }
                    } else {
                        if (!genderCodeRece.equals("man")) {
                            tv_womanTime.setText("" + time);
                        }
                    }

                    handler.sendEmptyMessageDelayed(TimeCall, 1000);
                    break;
            }

        }
    };


    /**
     * These values are only message identifiers for the Handler. The actual delays are passed
     * where each message is posted, so every value only needs to stay distinct.
     */
    private final static int AutoHangUp = 3000;//30秒未接通提示

    private final static int AutoHangUpPlatform = 4500;//45秒无应答自动挂断

    private final static int BalanceDeduct = 1000;//余额扣款

    private final static int NoBalanceCall = 10000;//余额不足倒计时

    private final static int TimeCall = 20000;//通话时长计时


    /**
     * Once connected, the call is ended with FinishCall, whose response opens the summary screen.
     * Before that, CloseCall just closes this screen. The type, such as USER_FINISH or
     * USER_INTERRUPT, is passed through unchanged.
     */
    public void closeCalls(String type) {
        if (isConnect) {
            mPresenter.FinishCall(type, recordId);
        } else {
            mPresenter.CloseCall(type, recordId);
        }
    }


    /**
     * Hands the server's summary to the finish screen and closes this one.
     */
    @Override
    public void FinishCall(FinishChatBean bean) {
        Intent intent = new Intent(this, FinishChatActivity.class);
        intent.putExtra("finishChatBean", bean);
        startActivity(intent);
        finish();
    }

    @Override
    public void CloseCall() {
        finish();
    }

    /**
     * Callee side only. This is the only place genderCodeRece, token and roomId are set for the
     * callee, so StartCall and the listener depend on it having arrived.
     */
    @Override
    public void OppoSiteInfo(OppoSiteInfoBean bean) {
        genderCodeRece = bean.getGenderCode();
        token = bean.getAgoraToken();
        roomId = bean.getRoomId();
        ReceiveName = bean.getOppositeNickname();
        Utils.showUrlBlur(mSDBg, bean.getOppositeAvatarUrl(), 1, 10);
        ReceiveUserId = bean.getOppositeUserId();
        mSDBg.setImageURI(bean.getOppositeAvatarUrl() + "");
        mSDIcon.setImageURI(bean.getOppositeAvatarUrl());
        mTVName.setText(bean.getOppositeNickname() + "");
        addlisterTim();
        addMessageTimIntit();
    }

    /**
     * Called when answering succeeds. A "man" value starts the 60 s deduction loop, matching the
     * caller's rule in initView.
     */
    @Override
    public void StartCall(StartCallBean bean) {
        if (genderCodeRece.equals("man")) {
            handler.sendEmptyMessageDelayed(BalanceDeduct, 60 * 1000);
        }
        initVideoModule(genderCodeRece);
    }

    @Override
    public void UserDeduct(UserDeductBean bean) {
        // The warning fields only control the banner here. The per-second countdown is started by
        // the BALANCE_WARN group message; a response without a warning stops it.
        if (bean.isWarn()) {
            surplusMinutes = bean.getSurplusMinutes();
            tv_insufficient.setVisibility(View.VISIBLE);
            iv_rechagre.setVisibility(View.VISIBLE);
        } else {
            // Clearing FlagWarning and removing queued ticks lets a later BALANCE_WARN start a
            // fresh countdown.
            surplusMinutes = 0;
            handler.removeMessages(NoBalanceCall);
            FlagWarning = false;
            tv_insufficient.setVisibility(View.GONE);
            iv_rechagre.setVisibility(View.GONE);
        }
        // The next deduction is queued after every response, with or without a warning, which
        // keeps the loop going.
        handler.sendEmptyMessageDelayed(BalanceDeduct, 60 * 1000);
    }

    /**
     * Balance info needs no handling on this screen.
     */
    @Override
    public void onBanlanceInfo(BanlanceInfoBean bean) {

    }

    @Override
    public void onGiftTitleList(GiftChannelListBean bean) {
        GiftDialog(bean);
    }

    /**
     * Both the coin and backpack send paths end in sendGift, which plays the effect and broadcasts
     * it.
     */
    @Override
    public void GiftSend(GiftSendBean bean) {
        sendGift(bean);
    }

    @Override
    public void PackGiftSend(GiftSendBean bean) {
        sendGift(bean);
    }

    /**
     * Opens the gift picker with the current coin balance. Its three callbacks build request
     * parameters with ReceiveUserId as the only recipient. Coin gifts go through SendGift with
     * type GIFT. Expensive gifts are always sent with num 1. Backpack props go through
     * PackSendGift with sendUserId and no type field.
     */
    public void GiftDialog(GiftChannelListBean bean) {
        dialogGift = new DialogGift(this, bean.getItemList(), bean.getCurrentGoldCoin() + "", "CALL_VIDEO");
        dialogGift.show(getSupportFragmentManager(), "dialog");
        dialogGift.setOnGiveGiftClickListener(new DialogGift.onGiveGiftListener() {
                                                  @Override
                                                  public void onDisMiss() {

                                                  }

                                                  @Override
                                                  public void SmallGift(String TargedId, String num, String type) {
                                                      List<String> list = new ArrayList<>();
                                                      list.add(ReceiveUserId + "");
                                                      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
                                                      params.put("num", num + "");
                                                      params.put("receiveUserIds", list);
                                                      params.put("scene", "CALL_VIDEO");
                                                      params.put("type", "GIFT");
                                                      params.put("targetId", TargedId + "");
                                                      mPresenter.SendGift(params);
                                                  }

                                                  @Override
                                                  public void PropGift(String TargedId, String num, String type) {
                                                      //道具赠送
                                                      List<String> list = new ArrayList<>();
                                                      list.add(ReceiveUserId + "");
                                                      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
                                                      params.put("num", num + "");
                                                      params.put("receiveUserIds", list);
                                                      params.put("scene", "CALL_VIDEO");
                                                      params.put("sendUserId", Constants.UserId + "");
                                                      params.put("targetId", TargedId + "");
                                                      mPresenter.PackSendGift(params);
                                                  }

                                                  @Override
                                                  public void ExpensiveGift(ChannelGiftItemBean bean) {
                                                      List<String> list = new ArrayList<>();
                                                      list.add(ReceiveUserId + "");
                                                      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
                                                      params.put("num", "1");
                                                      params.put("receiveUserIds", list);
                                                      params.put("scene", "CALL_VIDEO");
                                                      params.put("type", "GIFT");
                                                      params.put("targetId", bean.getTargetId() + "");
                                                      mPresenter.SendGift(params);
                                                  }
                                              }
        );
    }

    /**
     * Updates the balance in the dialog, then handles each returned item. GIFT and PROP items are
     * animated locally and broadcast to the room. CollectMessage drops messages from this user, so
     * the sender sees the effect only through this local path. BLIND_BOX items are skipped.
     */
    public void sendGift(GiftSendBean bean) {
        dialogGift.setMoney(bean.getCurrentGoldCoin() + "");
        for (int i = 0; i < bean.getItemList().size(); i++) {
            if (bean.getItemList().get(i).getType().equals("GIFT") ||
                    bean.getItemList().get(i).getType().equals("PROP")) {
                // BIG_GIFT plays the SVGA animation and the large banner. Every other gift type
                // goes to the small gift banner with its count and bonus.
                if (bean.getItemList().get(i).getGift().getGiftType().equals("BIG_GIFT")) {
                    mSvgaUtils.startAnimator(bean.getItemList().get(i).getGift().getPicSvgaUrl());
                    GiftBigPushBean bigPushBean = new GiftBigPushBean();
                    bigPushBean.setSortNum(bean.getItemList().get(i).getGift().getTargetId());
                    bigPushBean.setGiftName(bean.getItemList().get(i).getGift().getName() + "");
                    bigPushBean.setUserName(Constants.NickName);
                    bigPushBean.setUserAvatar(Constants.UserImg);
                    bigPushBean.setBindboxname("");
                    bigPushBean.setCollectName(ReceiveName + "");
                    mGiftRootPushBig.loadGift(bigPushBean);

                } else {
                    GiftBean giftBean = new GiftBean();
                    giftBean.setGroup(bean.getItemList().get(i).getGift().getNum());
                    giftBean.setSortNum(bean.getItemList().get(i).getGift().getTargetId());
                    giftBean.setGiftImage(bean.getItemList().get(i).getGift().getPicUrl());
                    giftBean.setGiftName(bean.getItemList().get(i).getGift().getName() + "");
                    giftBean.setBonuses(bean.getItemList().get(i).getGift().getWinInfo().getBonuses());
                    giftBean.setUserName(Constants.NickName);
                    giftBean.setGiftType(bean.getItemList().get(i).getGift().getGiftType());
                    giftBean.setUserAvatar(Constants.UserImg);
                    giftBean.setBindboxname("");
                    mGiftRoot.loadGift(giftBean);
                }
                bean.getItemList().get(i).getGift().isChatRoomPush();
                // The receiving side parses this bean's JSON in setMsgGift. It reads keys such as
                // messageType, giftType, num, targetId, name, picUrl, picSvgaUrl, receiveNickname
                // and bonuses, so the serialized field names must keep matching them.
                RtmMessageBean rtmMessageBean = new RtmMessageBean(bean.getItemList().get(i).getReceiverAvatarUrl() + "",
                        bean.getItemList().get(i).getreceiveNickname() + "",
                        "",
                        bean.getItemList().get(i).getGift().getNum(),
                        bean.getItemList().get(i).getGift().getGiftType(),
                        bean.getItemList().get(i).getGift().getUnit(),
                        bean.getItemList().get(i).getGift().getPicSvgaUrl(),
                        bean.getItemList().get(i).getGift().getPicUrl(),
                        bean.getItemList().get(i).getGift().getName(),
                        "GIFT",
                        bean.getItemList().get(i).getGift().getTargetId(),
                        bean.getTradeNo(),
                        bean.getItemList().get(i).getGift().getWinInfo().getBonuses()
                );
                sendMessage(rtmMessageBean);
                // Only props come from the backpack, so only they refresh its remaining count.
                if (bean.getItemList().get(i).getType().equals("PROP")) {
                    dialogGift.RefrePack(bean.getRemainingNum());
                }

            } else if (bean.getItemList().get(i).getType().equals("BLIND_BOX")) {


            }
        }
    }

    /**
     * Serializes the bean with Gson and sends it as a high-priority custom message to the roomId
     * group. getBytes() uses the platform default charset, as does the new String decoding in the
     * listener. Failures are only logged; code 10017 shows one of two toasts depending on whether
     * Constants.Token is empty.
     */
    public void sendMessage(RtmMessageBean bean) {
        Gson gson = new Gson();
        String strEntity = gson.toJson(bean);
        Logger.d(strEntity + "");
        try {
            byte[] data = strEntity.getBytes();
            Logger.d(strEntity + data);
            mV2TIMInstance.sendGroupCustomMessage(data, roomId, V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {

                }

                @Override
                public void onError(int code, String desc) {
                    Logger.d("发送失败" + code + desc);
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


    //收到群消息
    public void addlisterTim() {
        // 监听C2C消息，以及群消息
        v2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
            // Messages sent directly to this user are only logged; call handling uses the group
            // messages below.
            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                super.onRecvC2CCustomMessage(msgID, sender, customData);
                Logger.d(msgID + sender + customData);
                String str = new String(customData);

            }

            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                super.onRecvC2CTextMessage(msgID, sender, text);
            }

            // Custom group messages carry gift broadcasts. Only those for this call's roomId are
            // passed to CollectMessage.
            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                Logger.d(msgID + groupID + sender + customData);
                String str = new String(customData);
                if (roomId.equals(groupID)) {
                    CollectMessage(str, sender);
                }
            }

            // Text group messages carry server JSON. Only msgTypeEnum BALANCE_WARN is acted on;
            // other values fall through. A missing key throws JSONException, which is caught and
            // logged.
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                String text2 = new String(text);
                if (roomId.equals(groupID)) {
                    Logger.d(msgID + groupID + sender + text);
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(text);
                        switch (jsonObject.getString("msgTypeEnum")) {
                            case "BALANCE_WARN":
                                org.json.JSONObject jsub = jsonObject.getJSONObject("obj");
                                // With warn true, the "man" side sees the countdown banner and
                                // recharge button, and the other side sees the banner next to its
                                // call clock.
                                if (jsub.getBoolean("warn")) {
                                    surplusMinutes = jsub.getLong("surplusSec");
                                    if (isCall) {
                                        if (genderCode.equals("man")) {
                                            tv_insufficient.setVisibility(View.VISIBLE);
                                            iv_rechagre.setVisibility(View.VISIBLE);
                                            tv_womanTime.setVisibility(View.GONE);
                                        } else {
                                            tv_womanTime.setVisibility(View.VISIBLE);
                                            tv_insufficient.setVisibility(View.VISIBLE);
                                            iv_rechagre.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (genderCodeRece.equals("man")) {
                                            tv_insufficient.setVisibility(View.VISIBLE);
                                            iv_rechagre.setVisibility(View.VISIBLE);
                                            tv_womanTime.setVisibility(View.GONE);
                                        } else {
                                            tv_womanTime.setVisibility(View.VISIBLE);
                                            tv_insufficient.setVisibility(View.VISIBLE);
                                            iv_rechagre.setVisibility(View.GONE);
                                        }
                                    }
                                    // Only the first warning starts the countdown. Later ones just
                                    // update surplusMinutes, which the running loop picks up on
                                    // its next tick.
                                    if (!FlagWarning) {
                                        FlagWarning = !FlagWarning;
                                        handler.sendEmptyMessageDelayed(NoBalanceCall, 1000);
                                    }

                                } else {
                                    tv_insufficient.setVisibility(View.GONE);
                                    iv_rechagre.setVisibility(View.GONE);
                                }
                                // This runs for every BALANCE_WARN, with warn true or false, so
                                // the first such message starts the non-"man" side's call clock.
                                if (isCall) {
                                    if (!genderCode.equals("man")) {
                                        tv_womanTime.setVisibility(View.VISIBLE);
                                        if (!TimeFlag) {
                                            TimeFlag = !TimeFlag;
                                            handler.sendEmptyMessageDelayed(TimeCall, 1000);
                                        }
                                    }
                                } else {
                                    if (!genderCodeRece.equals("man")) {
                                        tv_womanTime.setVisibility(View.VISIBLE);
                                        if (!TimeFlag) {
                                            TimeFlag = !TimeFlag;
                                            handler.sendEmptyMessageDelayed(TimeCall, 1000);
                                        }
                                    }
                                }
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Registered once per path, after roomId is known, and removed in onDestroy.
        mV2TIMInstance.addSimpleMsgListener(v2TIMSimpleMsgListener);
    }

    /**
     * Drops messages whose sender id equals this user's id, because sendGift already showed them
     * locally. Only messageType GIFT is handled, and malformed JSON is logged and ignored.
     */
    public void CollectMessage(String jsonArray, V2TIMGroupMemberInfo sender) {
        if (!sender.getUserID().equals(Constants.UserId + "")) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(jsonArray);
                Logger.d(jsonObject.toString() + "");
                switch (jsonObject.getString("messageType")) {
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
     * The banner's name and avatar come from the IM sender's member info, not from the payload.
     * The rest of the fields are read from the JSON built in sendGift.
     */
    public void setMsgGift(org.json.JSONObject jsonObject, V2TIMGroupMemberInfo sender) {
        try {
            if (jsonObject.getString("giftType").equals("BIG_GIFT")) {
                String url = jsonObject.getString("picSvgaUrl");
                mSvgaUtils.startAnimator(url);
                GiftBigPushBean bean = new GiftBigPushBean();
                bean.setSortNum(jsonObject.getInt("targetId"));
                bean.setGiftName(jsonObject.getString("name") + "");
                bean.setUserName(sender.getNickName() + "");
                bean.setUserAvatar(sender.getFaceUrl());
                bean.setBindboxname("");
                bean.setCollectName(jsonObject.getString("receiveNickname"));
                mGiftRootPushBig.loadGift(bean);

            } else {
                GiftBean giftBean = new GiftBean();
                giftBean.setGroup(jsonObject.getInt("num"));
                giftBean.setSortNum(jsonObject.getInt("targetId"));
                giftBean.setGiftImage(jsonObject.getString("picUrl"));
                giftBean.setGiftName(jsonObject.getString("name") + "");
                giftBean.setBonuses(jsonObject.getLong("bonuses"));
                giftBean.setUserName(sender.getNickName() + "");
                giftBean.setGiftType(jsonObject.getString("giftType"));
                giftBean.setBindboxname("");
                giftBean.setUserAvatar(sender.getFaceUrl());
                mGiftRoot.loadGift(giftBean);
            }


        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    /**
     * Builds a new looping player from the raw ring resource each time it is called.
     */
    protected void startRinging() {
        mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.basic_ring);
        mPlayer.setLooping(true);
        mPlayer.start();
    }

    protected void startHangUpRinging() {
        mPlayerHangUp = MediaPlayer.create(getApplicationContext(), R.raw.basic_hangup);
        mPlayerHangUp.start();
    }

    /**
     * Each player is stopped, released and nulled only if it is currently playing. A player that
     * exists but is not playing is left as it is.
     */
    protected void stopRinging() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (mPlayerHangUp != null && mPlayerHangUp.isPlaying()) {
            mPlayerHangUp.stop();
            mPlayerHangUp.release();
            mPlayerHangUp = null;
        }
    }


    /**
     * Engine callbacks that touch views post their work with runOnUiThread.
     */
    public final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Masking with 0xFFFFFFFFL prints the uid as an unsigned 32-bit value, so -1
                    // is logged as 4294967295.
                    Logger.d("Join channel success, uid: " + (uid & 0xFFFFFFFFL));

                }
            });
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopRinging();
                    mCLWait.setVisibility(View.GONE);
                    mRemoteContainer.setVisibility(View.VISIBLE);
                    mLocalContainer.setVisibility(View.VISIBLE);
                    mTVState.setVisibility(View.VISIBLE);
                    iv_cancel.setVisibility(View.VISIBLE);
                    mCLOnTheCall.setVisibility(View.VISIBLE);
                    mTVState.setText("挂断");
                    isConnect = true;
                    Logger.d("First remote video decoded, uid: " + (uid & 0xFFFFFFFFL));
                    setupRemoteVideo(uid);
                }
            });
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
        }

        // When the remote user leaves, its view is removed and the call is ended with
        // USER_INTERRUPT. Because isConnect is set by then, this normally goes through FinishCall.
        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d("User offline, uid: " + (uid & 0xFFFFFFFFL));
                    onRemoteUserLeft(uid);
                    closeCalls("USER_INTERRUPT");//用户掉线通话结束
                }
            });
        }

        @Override
        public void onWarning(int warn) {
            super.onWarning(warn);
            Logger.d(warn + "");
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            Logger.d(err + "");
        }
    };


    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video1v1_chat;
    }
}
