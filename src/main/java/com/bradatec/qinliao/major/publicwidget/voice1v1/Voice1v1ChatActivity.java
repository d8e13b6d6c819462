/*
 * Runs the one-to-one voice call screen for both the calling and the called side. On the caller
 * path (isCall true), initVaule reads the intent, starts the ringtone, schedules no-answer
 * timeouts, joins the Agora channel and joins the IM group named by roomId. On the callee path,
 * the presenter's OppoSiteInfo reply supplies token and roomId and joins the IM group, and
 * answering leads to StartCall, which joins the channel. The first Agora remote-audio callback
 * switches to the connected layout and sets isConnect, which decides whether a hang-up goes
 * through FinishCall or CloseCall. One shared Handler drives the per-minute deduction, the
 * balance-warning countdown and the elapsed-time display, and gifts are shown locally and
 * broadcast as group custom messages that the peer renders through the same views.
 */
package com.bradatec.qinliao.major.publicwidget.voice1v1;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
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
 * Acts as the Voice1v1ChatView for its presenter: replies such as OppoSiteInfo, StartCall,
 * UserDeduct, FinishCall, CloseCall and the gift results arrive through the view methods below and
 * drive the UI and the timers.
 */
public class Voice1v1ChatActivity extends BaseActivity<Voice1v1ChatPresenter> implements Voice1v1ChatView {

    private static final String LOG_TAG = Voice1v1ChatActivity.class.getSimpleName();
    /**
     * mCLWait is hidden once remote audio arrives; mCLOnTheCall starts hidden in initVaule and is
     * shown at that same moment.
     */
    @BindView(R.id.mCLWait)
    ConstraintLayout mCLWait;
    @BindView(R.id.mCLOnTheCall)
    ConstraintLayout mCLOnTheCall;


    @BindView(R.id.mSDIcon)
    SimpleDraweeView mSDIcon;
    @BindView(R.id.mTVName)
    TextView mTVName;
    @BindView(R.id.mTVRece)
    TextView mTVRece;
    @BindView(R.id.mTVState)
    TextView mTVState;
    /**
     * iv_rechagre, tv_insufficient and tv_womanTime are not bound by ButterKnife; initView looks
     * them up, so they are null until initView runs.
     */
    ImageView iv_rechagre;
    @BindView(R.id.mLLHangUp)
    LinearLayout mLLHangUp;
    @BindView(R.id.mLLAnswer)
    LinearLayout mLLAnswer;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.mSDBg)
    SimpleDraweeView mSDBg;
    TextView tv_insufficient;
    TextView tv_womanTime;
    /**
     * The caller gets token and roomId from the intent, and the callee gets them from
     * OppoSiteInfo. roomId is used both as the Agora channel name and as the IM group ID.
     */
    private String token;
    private String roomId;
    private String recordId;
    /**
     * genderCode is set only on the caller path and genderCodeRece only in OppoSiteInfo; every
     * branch that reads them checks isCall first to pick the one for this side.
     */
    private String genderCode;
    private String genderCodeRece;
    /**
     * Set from a UserDeduct reply or from a BALANCE_WARN "surplusSec" value, then decremented once
     * per second by the countdown message until it drops below 1.
     */
    private long surplusMinutes;
    /**
     * True when this side placed the call; it defaults to true when the intent has no "isCall"
     * extra.
     */
    private boolean isCall;
    /**
     * mPlayer loops the ringtone while waiting, and mPlayerHangUp plays a one-shot sound; both are
     * released through stopRinging.
     */
    private MediaPlayer mPlayer;
    private MediaPlayer mPlayerHangUp;
    /**
     * Peer user ID, sent as the only entry of receiveUserIds in every gift request; it is 0 if the
     * caller's intent lacks the extra and nothing has arrived yet on the callee side.
     */
    private int ReceiveUserId;
    /**
     * 礼物
     */
    @BindView(R.id.mSvg)
    SVGAImageView mSvg;
    /**
     * svga 大礼物动画
     */
    public SvgaUtils mSvgaUtils;
    /**
     * 礼物弹窗
     */
    public DialogGift dialogGift;
    /**
     * 礼物推送
     */
    GiftRootLayout mGiftRoot;
    /**
     * 大礼物推送
     */
    BigGiftRootLayoutPush mGiftRootPushBig;

    @Override
    protected Voice1v1ChatPresenter createPresenter() {
        // The presenter keeps this activity as its view, so every request below reports back
        // through the Voice1v1ChatView callbacks.
        return new Voice1v1ChatPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice1v1_chat;
    }

    @Override
    protected void addListener() {
    }

    /**
     * Arrives through the event bus, since isRegisterEventBus returns true. On CALL_CANCEL the
     * screen only closes, without a server call, while CALL_REFUSE goes through closeCalls so the
     * presenter reports the end.
     */
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getType().equals("CALL_CANCEL")) {
            ToastUtils.showToast("对方已经取消");
            finish();
        } else if (event.getType().equals("CALL_REFUSE")) {
            ToastUtils.showToast("对方已经拒绝");
            closeCalls("USER_FINISH");
        }
    }

    /**
     * Order matters: the SVGA helper and the looked-up views must exist before any gift or warning
     * can touch them, and initAgora must run before initVaule because the caller path calls
     * JoinChannel, which uses mRtcEngine.
     */
    @Override
    protected void initView() {
        setGoneTitle();
        mSvgaUtils = new SvgaUtils(this, mSvg);
        mSvgaUtils.initAnimator();
        mGiftRootPushBig = findViewById(R.id.mGiftRootPushBig);
        mGiftRoot = findViewById(R.id.mGiftRoot);
        tv_insufficient = findViewById(R.id.tv_insufficientVoice);
        tv_womanTime = findViewById(R.id.tv_womanTimeVoice);
        iv_rechagre = findViewById(R.id.iv_rechagre);
        PicImmersionBar();
        initAgora();
        initVaule();
    }

    private void initVaule() {
        // Cleared while this screen is open and set back to true in onDestroy.
        Constants.USER_IS_BELL = false;
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        isCall = intent.getBooleanExtra("isCall", true);
        // userid is passed to joinChannel as this side's Agora uid; a missing extra gives 0.
        userid = intent.getIntExtra("UserId", 0);
        mCLOnTheCall.setVisibility(View.GONE);
        // Both sides ring until the remote-audio callback or onDestroy calls stopRinging.
        startRinging();
        if (isCall) {
            mTVRece.setText("正在等待对方接受邀请…");
            mSDIcon.setImageURI(intent.getStringExtra("ReceiveIcon"));
            Utils.showUrlBlur(mSDBg, intent.getStringExtra("ReceiveIcon"), 1, 10);
            mTVName.setText(intent.getStringExtra("ReceiveName"));
            token = intent.getStringExtra("token");
            ReceiveUserId = intent.getIntExtra("ReceiveUserId", 0);
            genderCode = intent.getStringExtra("genderCode");
            roomId = intent.getStringExtra("roomId");
            mLLHangUp.setVisibility(View.GONE);
            mLLAnswer.setVisibility(View.GONE);
            mSDBg.setVisibility(View.VISIBLE);
            iv_cancel.setVisibility(View.VISIBLE);
            mTVState.setVisibility(View.VISIBLE);
            // No-answer timeouts: after 30 seconds a reminder toast appears if still not
            // connected, and after 45 seconds the call is closed through closeCalls with
            // USER_FINISH.
            handler.sendEmptyMessageDelayed(3000, 30000);
            handler.sendEmptyMessageDelayed(4500, 45000);
            // Starts the deduction chain for the caller only when genderCode is "man": the first
            // UserDeduct request goes out 60 seconds after dialing, and each UserDeduct reply
            // schedules the next one.
            if (genderCode.equals("man")) {
                handler.sendEmptyMessageDelayed(1000, 60000);
            }
            // The channel is joined first, then the IM listener is registered before the group
            // join, so group messages for roomId have a receiver.
            JoinChannel();
            addlisterTim();
            addMessageTimIntit();
        } else {
            mTVRece.setText("邀请你语音交友…");
            mTVState.setVisibility(View.GONE);
            iv_cancel.setVisibility(View.GONE);
            mSDBg.setVisibility(View.VISIBLE);
            mLLHangUp.setVisibility(View.VISIBLE);
            mLLAnswer.setVisibility(View.VISIBLE);
            // The callee joins nothing yet; it waits for OppoSiteInfo to deliver the token and
            // roomId.
            mPresenter.OppoSiteInfo(recordId);
        }
    }

    /**
     * Joins the Agora channel roomId with profile 0, using token and userid. If joinChannel
     * returns -7, it creates a fresh engine with the same event handler and retries once. The
     * retry's result is only logged, and any exception is printed and swallowed.
     */
    public void JoinChannel() {
        mRtcEngine.setChannelProfile(0);
        int co = mRtcEngine.joinChannel(token, "" + roomId, "Extra Optional Data", userid);
        Logger.d(co + "");
        if (co == -7) {
            try {
                mRtcEngine = RtcEngine.create(getBaseContext(), Constants.Agora_App_Id, mRtcEventHandler);
                mRtcEngine.setChannelProfile(0);
                mRtcEngine.setChannelProfile(0);
                int con = mRtcEngine.joinChannel(token, "" + roomId, "Extra Optional Data", userid);
                Logger.d(con + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initAgora() {
        try {
            // If creation throws, the exception is only printed and mRtcEngine stays null.
            mRtcEngine = RtcEngine.create(getBaseContext(), Constants.Agora_App_Id, mRtcEventHandler);
            mRtcEngine.setChannelProfile(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every action except recharge runs only when Utils.isFastClick() returns true. Answer asks
     * the presenter to StartCall, the gift button loads the gift list that onGiftTitleList shows,
     * and hang-up and cancel both close with USER_FINISH.
     */
    @OnClick({R.id.mLLAnswer, R.id.mLLHangUp, R.id.iv_cancel, R.id.iv_callgift, R.id.iv_rechagre})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rechagre:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.mLLAnswer:
                if (Utils.isFastClick())
                    mPresenter.StartCall(recordId);
                break;
            case R.id.iv_callgift:
                if (Utils.isFastClick())
                    mPresenter.getGiftTitleList();
                break;
            case R.id.mLLHangUp:
                if (Utils.isFastClick())
                    closeCalls("USER_FINISH");
                break;
            case R.id.iv_cancel:
                if (Utils.isFastClick())
                    closeCalls("USER_FINISH");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The teardown order restores the ring flag and then drops every pending handler message,
        // so no deduction, countdown or timeout fires after the screen is gone. It then
        // unregisters the IM listener, stops the sounds, leaves the channel and destroys the
        // engine.
        super.onDestroy();
        Constants.USER_IS_BELL = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (v2TIMSimpleMsgListener != null) {
            mV2TIMInstance.removeSimpleMsgListener(v2TIMSimpleMsgListener);
            v2TIMSimpleMsgListener = null;
        }
        stopRinging();
        mRtcEngine.leaveChannel();
        RtcEngine.destroy();
        mRtcEngine = null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Only this exact message closes silently. Any message containing "finish" closes the
        // screen and also asks the presenter to FinishCall with USER_FINISH, and every other
        // message is shown as a toast.
        if (msg.equals("本次通话失败")) {
            finish();
        } else if (msg.contains("finish")) {
            finish();
            mPresenter.FinishCall("USER_FINISH", recordId + "");
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onErrorCode(int code, String msg) {
        // Code 100040 closes the screen, while 305001 hides the keyboard and opens the no-balance
        // dialog; other codes are ignored.
        if (code == 100040) {
            finish();
        } else if (code == 305001) {
            Utils.closeInput(this);
            DialogUtils.showNoBlance(this, "Dialog");
        }
    }

    @Override
    public void FinishCall(FinishChatBean bean) {
        // Hands the server's end-of-call bean to FinishChatActivity and closes this screen.
        Intent FinishChatActivity = new Intent(this, FinishChatActivity.class);
        FinishChatActivity.putExtra("finishChatBean", bean);
        startActivity(FinishChatActivity);
        finish();
    }

    @Override
    public void CloseCall() {
        finish();
    }

    /**
     * The call is treated as connected only after remote audio arrived. In that case FinishCall
     * ends it and leads to the result screen; otherwise CloseCall just ends the pending
     * invitation. The type is USER_FINISH for user actions, refusal and the 45-second timeout, and
     * USER_INTERRUPT when Agora reports the peer offline.
     */
    public void closeCalls(String type) {
        if (isConnect) {
            mPresenter.FinishCall(type, recordId);
        } else {
            mPresenter.CloseCall(type, recordId);
        }
    }

    @Override
    public void OppoSiteInfo(OppoSiteInfoBean bean) {
        // Callee side only: this fills the peer's avatar, name and IDs and joins the IM group, but
        // it does not join the Agora channel; that waits for StartCall after the user answers.
        genderCodeRece = bean.getGenderCode();
        Utils.showUrlBlur(mSDBg, bean.getOppositeAvatarUrl(), 1, 10);
        mSDIcon.setImageURI(bean.getOppositeAvatarUrl());
        ReceiveUserId = bean.getOppositeUserId();
        mTVName.setText("" + bean.getOppositeNickname());
        token = bean.getAgoraToken();
        roomId = bean.getRoomId();
        addlisterTim();
        addMessageTimIntit();
    }

    @Override
    public void StartCall(StartCallBean bean) {
        // Runs after the presenter confirms the answer. When genderCodeRece is "man", the first
        // deduction is scheduled 60 seconds out, and then the channel is joined.
        if (genderCodeRece.equals("man")) {
            handler.sendEmptyMessageDelayed(1000, 60000);
        }
        JoinChannel();
    }

    @Override
    public void UserDeduct(UserDeductBean bean) {
        // A warn reply stores the remaining count and shows the low-balance text and the recharge
        // button; any other reply resets the count to 0 and hides both. Either way the next
        // deduction is scheduled 60 seconds later, so the chain continues for as long as replies
        // keep arriving.
        if (bean.isWarn()) {
            surplusMinutes = bean.getSurplusMinutes();
            tv_insufficient.setVisibility(View.VISIBLE);
            iv_rechagre.setVisibility(View.VISIBLE);
        } else {
            surplusMinutes = 0;
            tv_insufficient.setVisibility(View.GONE);
            iv_rechagre.setVisibility(View.GONE);
        }
        handler.sendEmptyMessageDelayed(1000, 60000);
    }

    @Override
    public void onGiftTitleList(GiftChannelListBean bean) {
        // Builds a new dialog on each tap from the fetched gift list and coin balance; sendGift
        // later updates this instance's coin display.
        dialogGift = new DialogGift(this, bean.getItemList(), bean.getCurrentGoldCoin() + "", "CALL_AUDIO");
        dialogGift.show(getSupportFragmentManager(), "dialog");
        // Each choice builds a request with the peer as sole receiver and scene CALL_AUDIO. For
        // example, with ReceiveUserId 42, a small gift with targetId "7" and num "3" gives
        // {"num":"3","receiveUserIds":["42"],"scene":"CALL_AUDIO","type":"GIFT","targetId":"7"}.
        dialogGift.setOnGiveGiftClickListener(new DialogGift.onGiveGiftListener() {
            @Override
            public void onDisMiss() {

            }

            @Override
            public void ExpensiveGift(ChannelGiftItemBean bean2) {
                List<String> receiveUserIds = new ArrayList<>();
                receiveUserIds.add("" + ReceiveUserId);
                JSONObject JsonParam = new JSONObject();
                // Expensive gifts are always sent with a count of one, whatever the dialog offers.
                JsonParam.put("num", "1");
                JsonParam.put("receiveUserIds", receiveUserIds);
                JsonParam.put("scene", "CALL_AUDIO");
                JsonParam.put("type", "GIFT");
                JsonParam.put("targetId", "" + bean2.getTargetId());
                mPresenter.SendGift(JsonParam);
            }

            @Override
            public void SmallGift(String targetId, String num, String key) {
                List<String> receiveUserIds = new ArrayList<>();
                receiveUserIds.add("" + ReceiveUserId);
                JSONObject JsonParam = new JSONObject();
                JsonParam.put("num", num + "");
                JsonParam.put("receiveUserIds", receiveUserIds);
                JsonParam.put("scene", "CALL_AUDIO");
                JsonParam.put("type", "GIFT");
                JsonParam.put("targetId", targetId + "");
                mPresenter.SendGift(JsonParam);
            }

            @Override
            public void PropGift(String targetId, String num, String key) {
                List<String> receiveUserIds = new ArrayList<>();
                receiveUserIds.add("" + ReceiveUserId);
                JSONObject JsonParam = new JSONObject();
                JsonParam.put("num", num + "");
                JsonParam.put("receiveUserIds", receiveUserIds);
                JsonParam.put("scene", "CALL_AUDIO");
                // Backpack props carry the sender ID instead of a type and go through
                // PackSendGift, whose reply arrives at PackGiftSend.
                JsonParam.put("sendUserId", "" + Constants.UserId);
                JsonParam.put("targetId", "" + targetId);
                mPresenter.PackSendGift(JsonParam);
            }
        });
    }

    @Override
    public void GiftSend(GiftSendBean bean) {
        // Both paid gifts and backpack props end in sendGift, which displays and broadcasts them
        // the same way.
        sendGift(bean);
    }

    @Override
    public void PackGiftSend(GiftSendBean bean) {
        sendGift(bean);
    }


    /**
     * ============================== V2TIM ======================================
     */

    private V2TIMManager mV2TIMInstance = V2TIMManager.getInstance();


    /**
     * Sets the receive option 2 for group roomId and joins that group with a greeting. Both
     * requests are issued back to back without waiting for each other, and their results are only
     * logged.
     */
    public void addMessageTimIntit() {
        //设置群消息接收选项
        mV2TIMInstance.getGroupManager().setReceiveMessageOpt(roomId + "", 2, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.d("接收消息设置成功");
            }

            @Override
            public void onError(int code, String desc) {
                Logger.d("接收消息设置失败" + code + desc + roomId);
            }
        });
        mV2TIMInstance.joinGroup(roomId + "", "来了欢迎～", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.d("加入成功");
            }

            @Override
            public void onError(int code, String desc) {
                Logger.d("加入失败" + code + desc);
            }
        });
    }

    /**
     * Kept in a field so onDestroy can unregister it from the shared V2TIMManager.
     */
    private V2TIMSimpleMsgListener v2TIMSimpleMsgListener;

    /**
     * Registers a listener on the process-wide V2TIMManager, so it receives messages from every
     * conversation. The C2C callbacks only log. Group custom messages for roomId go to
     * CollectMessage, and group text messages for roomId are parsed as JSON, where only
     * msgTypeEnum BALANCE_WARN is acted on.
     */
    public void addlisterTim() {
        v2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                super.onRecvC2CTextMessage(msgID, sender, text);
            }

            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                super.onRecvC2CCustomMessage(msgID, sender, customData);
                Logger.d(msgID + sender + customData);
                String s = new String(customData);
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                Logger.d(msgID + groupID + sender + customData);
                String s = new String(customData);
                // Because the listener is global, messages from any group other than this call's
                // roomId are ignored.
                if (roomId.equals(groupID)) {
                    CollectMessage(s, sender);
                }
            }

            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                String s = new String(text);
                if (roomId.equals(groupID)) {
                    Logger.d(msgID + groupID + sender + text);
                    try {
                        // Expected shape: {"msgTypeEnum":"BALANCE_WARN","obj":...}, where obj is
                        // read as a string and parsed again with fastjson for "warn" and
                        // "surplusSec". A missing key throws JSONException, which is printed, and
                        // the message is dropped.
                        org.json.JSONObject json = new org.json.JSONObject(text);
                        String msgTypeEnum = json.getString("msgTypeEnum");
                        int typeIndex = -1;
                        switch (msgTypeEnum) {
                            case "BALANCE_WARN":
                                typeIndex = 0;
                                break;
                        }

                        switch (typeIndex) {
                            case 0:
                                JSONObject jsonObject = JSONObject.parseObject(json.getString("obj"));
                                // When warn is true, the side whose gender code is "man" sees the
                                // low-balance text and the recharge button, and the other side
                                // sees the low-balance text with its elapsed-time view instead.
                                if (jsonObject.getBoolean("warn")) {
                                    surplusMinutes = jsonObject.getLong("surplusSec");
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
                                    // FlagWarning starts the one-second countdown chain only once.
                                    // Later warnings only overwrite surplusMinutes, which the
                                    // running chain picks up on its next tick.
                                    if (!FlagWarning) {
                                        FlagWarning = !FlagWarning;
                                        handler.sendEmptyMessageDelayed(10000, 1000);
                                    }
                                } else {
                                    tv_insufficient.setVisibility(View.GONE);
                                    iv_rechagre.setVisibility(View.GONE);
                                }
                                // The non-"man" side starts its elapsed-time counter on the first
                                // BALANCE_WARN, whatever warn says, and TimeFlag keeps it to a
                                // single chain.
                                if (isCall) {
                                    if (!genderCode.equals("man")) {
                                        tv_womanTime.setVisibility(View.VISIBLE);
                                        if (!TimeFlag) {
                                            TimeFlag = !TimeFlag;
                                            handler.sendEmptyMessageDelayed(20000, 1000);
                                        }
                                    }
                                } else {
                                    if (!genderCodeRece.equals("man")) {
                                        tv_womanTime.setVisibility(View.VISIBLE);
                                        if (!TimeFlag) {
                                            TimeFlag = !TimeFlag;
                                            handler.sendEmptyMessageDelayed(20000, 1000);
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
        mV2TIMInstance.addSimpleMsgListener(v2TIMSimpleMsgListener);
    }

    public void CollectMessage(String json, V2TIMGroupMemberInfo sender) {
        // Skips messages sent by this user, so a gift this user sent is not shown twice; sendGift
        // has already displayed it locally.
        if (!sender.getUserID().equals(Constants.UserId + "")) {
            try {
                org.json.JSONObject json1 = new org.json.JSONObject(json);
                Logger.d(json1.toString() + "");
                String messageType = json1.getString("messageType");
                int typeIndex = -1;
                switch (messageType) {
                    case "GIFT":
                        typeIndex = 0;
                        break;

                }

                // Only messageType GIFT is handled; any other type passes through both switches
                // without effect.
                switch (typeIndex) {
                    case 0:
                        setMsgGift(json1, sender);
                        break;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 设置礼物
     *
     * @param text   礼物消息内容
     * @param sender 发送者
     */
    public void setMsgGift(org.json.JSONObject text, V2TIMGroupMemberInfo sender) {
        try {
            // BIG_GIFT plays the SVGA animation and then loads a banner into the big-gift layout.
            // Any other type loads the regular gift view with count and bonuses. A missing key
            // throws JSONException, which is printed; for a big gift the animation has already
            // started by then.
            String giftType = text.getString("giftType");
            if (giftType.equals("BIG_GIFT")) {
                String picSvgaUrl = text.getString("picSvgaUrl");
                mSvgaUtils.startAnimator(picSvgaUrl);
                GiftBigPushBean giftBean = new GiftBigPushBean();
                giftBean.setSortNum(text.getInt("targetId"));
                giftBean.setGiftName("" + text.getString("name"));
                giftBean.setUserName("" + sender.getNickName());
                giftBean.setUserAvatar(sender.getFaceUrl());
                giftBean.setBindboxname("");
                giftBean.setCollectName(text.getString("receiveNickname"));
                mGiftRootPushBig.loadGift(giftBean);
            } else {
                GiftBean giftBean = new GiftBean();
                giftBean.setGroup(text.getInt("num"));
                giftBean.setSortNum(text.getInt("targetId"));
                giftBean.setGiftImage(text.getString("picUrl"));
                giftBean.setGiftName("" + text.getString("name"));
                giftBean.setBonuses(text.getLong("bonuses"));
                giftBean.setUserName("" + sender.getNickName());
                giftBean.setGiftType(giftType);
                giftBean.setBindboxname("");
                giftBean.setUserAvatar(sender.getFaceUrl());
                mGiftRoot.loadGift(giftBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendGift(GiftSendBean bean) {
        // dialogGift is created in onGiftTitleList, which always comes before a send reply, so the
        // coin display here refers to the open dialog.
        dialogGift.setMoney(bean.getCurrentGoldCoin() + "");
        for (int i = 0; i < bean.getItemList().size(); i++) {
            // Only GIFT and PROP items are displayed and broadcast, one group message each;
            // BLIND_BOX items and any other type are skipped.
            if (bean.getItemList().get(i).getType().equals("GIFT") || bean.getItemList().get(i).getType().equals("PROP")) {
                // Mirrors setMsgGift on the receiving side: big gifts get the animation and
                // banner, the rest get the regular gift view. The sender name and avatar come from
                // Constants because this user is the sender.
                if (bean.getItemList().get(i).getGift().getGiftType().equals("BIG_GIFT")) {  //是大礼物显示动画
                    mSvgaUtils.startAnimator(bean.getItemList().get(i).getGift().getPicSvgaUrl());
                    GiftBigPushBean giftBigPushBean = new GiftBigPushBean();
                    giftBigPushBean.setSortNum(bean.getItemList().get(i).getGift().getTargetId());//礼物id
                    giftBigPushBean.setGiftName(bean.getItemList().get(i).getGift().getName() + "");
                    giftBigPushBean.setUserName(Constants.NickName);
                    giftBigPushBean.setUserAvatar(Constants.UserImg);
                    giftBigPushBean.setBindboxname("");
                    giftBigPushBean.setCollectName(bean.getItemList().get(i).getreceiveNickname());

                    mGiftRootPushBig.loadGift(giftBigPushBean);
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
                //发送礼物消息
                RtmMessageBean rtmMessageBean = new RtmMessageBean(
                        bean.getItemList().get(i).getReceiverAvatarUrl(),
                        bean.getItemList().get(i).getreceiveNickname() + "",
                        "", bean.getItemList().get(i).getGift().getNum(),
                        bean.getItemList().get(i).getGift().getGiftType(),
                        bean.getItemList().get(i).getGift().getUnit(),
                        bean.getItemList().get(i).getGift().getPicSvgaUrl(),
                        bean.getItemList().get(i).getGift().getPicUrl(),
                        bean.getItemList().get(i).getGift().getName(),
                        "GIFT", bean.getItemList().get(i).getGift().getTargetId(),
                        bean.getTradeNo(),
                        bean.getItemList().get(i).getGift().getWinInfo().getBonuses());
                sendMessage(rtmMessageBean);

                // For props, the dialog's backpack count is refreshed from the remaining number in
                // the reply.
                if (bean.getItemList().get(i).getType().equals("PROP")) {
                    dialogGift.RefrePack(bean.getRemainingNum());
                }
            } else if (bean.getItemList().get(i).getType().equals("BLIND_BOX")) {
                // 盲盒不做处理
            }
        }
    }


    /**
     * Serializes the bean with Gson, converts it to bytes with the platform default charset and
     * sends it to group roomId with priority argument 1. The peer receives it in
     * onRecvGroupCustomMessage. Success is ignored, and on error 10017 the toast depends on
     * whether Constants.Token is empty.
     */
    public void sendMessage(RtmMessageBean bean) {
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        Logger.d(json + "");
        try {
            byte[] data = json.getBytes();
            Logger.d(json + "" + data);
            mV2TIMInstance.sendGroupCustomMessage(data, roomId, 1, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                }

                @Override
                public void onError(int code, String desc) {
                    Logger.d("发送失败" + code + desc);
                    if (code == 10017) {
                        if (TextUtils.isEmpty(Constants.Token))
                            ToastUtils.showToast("请先登录，获得更多权益");
                        else
                            ToastUtils.showToast("您已被禁言");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Override
    protected boolean isRegisterEventBus() {
        // Required for receiveEvent to get the cancel and refuse events.
        return true;
    }


    /**
     * =============================== AGORA ========================================
     */
    private RtcEngine mRtcEngine;
    private int userid;
    /**
     * Set only by the remote-audio callback and never reset; it selects FinishCall or CloseCall
     * and cancels the no-answer timeouts.
     */
    private boolean isConnect = false;
    /**
     * FlagWarning and TimeFlag each start their one-second chain only the first time; once set,
     * they stay set.
     */
    private boolean FlagWarning = false;
    private boolean TimeFlag = false;
    /**
     * Agora reports these callbacks off the UI thread, so every view change and call end is posted
     * through runOnUiThread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserOffline(int uid, int reason) {
            // Any peer leaving the channel, for any reason, ends the call with USER_INTERRUPT.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeCalls("USER_INTERRUPT");
                    Logger.d(LOG_TAG, "onUserOffline" + uid + "  " + reason);
                }
            });
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d(LOG_TAG, "onUserMuteAudio" + uid + "  " + muted);
                }
            });
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            // Any remote audio state change, whatever its state value, is treated as connected.
            // The ringtone stops, the layout switches to the in-call view, and the speakerphone is
            // turned on. The steps can repeat on later changes without harm.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopRinging();
                    mCLWait.setVisibility(View.GONE);
                    mTVState.setVisibility(View.VISIBLE);
                    iv_cancel.setVisibility(View.VISIBLE);
                    mCLOnTheCall.setVisibility(View.VISIBLE);
                    mTVState.setText("挂断");
                    mRtcEngine.setEnableSpeakerphone(true);
                    isConnect = true;
                    Logger.d(LOG_TAG, "onRemoteAudioStateChanged" + uid + "  " + state);
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            Logger.d("onUserJoined" + uid + "  " + elapsed);
        }
    };


    /*** ============================== 场景计时 =====================================*/
    private long Minutes = 0;
    /**
     * One handler on the main thread serves every timer, keyed by message id. 1000 runs a
     * deduction, 10000 is a countdown tick, 3000 and 4500 are the no-answer timeouts, and 20000 is
     * the elapsed-time tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:  //扣费计时1分钟
                    mPresenter.UserDeduct(recordId);
                    break;
                case 10000:             //弹框计时 1秒

                    // Example: with surplusMinutes 3, the ticks show 2, 1 and 0. The next tick
                    // finds 0, which is below 1, and ends the call if this side's gender code is
                    // "man"; otherwise the chain just stops.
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
                                // The text differs by who is short of balance: the "man" side
                                // reads about its own balance, the other side about the peer's.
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
                        // Reschedules itself each second until the count drops below 1 or
                        // onDestroy removes pending messages.
                        handler.sendEmptyMessageDelayed(10000, 1000);
                    }
                    break;
                case 3000: //30秒未连接
                    // Only reminds the user; the call keeps ringing until the 45-second check.
                    if (!isConnect) {
                        ToastUtils.showToast("对方手机可能不在身边，请稍后再试");
                    }
                    break;
                case 4500: //45秒未连接
                    // Still unconnected after 45 seconds, so the invitation is closed as
                    // USER_FINISH, which goes through CloseCall since isConnect is false.
                    if (!isConnect) {
                        ToastUtils.showToast("对方无应答");
                        closeCalls("USER_FINISH");
                    }
                    break;
                case 20000:  //计时
                    // Minutes goes up by one per tick, that is, per second, and is formatted by
                    // secondToTime. Only the non-"man" side's label is updated, and the chain runs
                    // until onDestroy.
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
                    handler.sendEmptyMessageDelayed(20000, 1000);
                    break;
                default:
                    break;
            }
        }
    };


    /*** ============================== 铃声 =====================================*/


    protected void startRinging() {
        // Loops the bundled ring sound until stopRinging; it is created with the application
        // context.
        mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.basic_ring);
        mPlayer.setLooping(true);   // 设置循环
        mPlayer.start();
    }

    protected void startHangUpRinging() {
        // Plays once without looping; stopRinging releases it only if it is still playing.
        mPlayerHangUp = MediaPlayer.create(getApplicationContext(), R.raw.basic_hangup);
        mPlayerHangUp.start();
    }

    protected void stopRinging() {
        // Each player is stopped, released and cleared only while it is playing; a null or
        // already-stopped player is left as it is.
        if (null != mPlayer && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (null != mPlayerHangUp && mPlayerHangUp.isPlaying()) {
            mPlayerHangUp.stop();
            mPlayerHangUp.release();
            mPlayerHangUp = null;
        }
    }
}
