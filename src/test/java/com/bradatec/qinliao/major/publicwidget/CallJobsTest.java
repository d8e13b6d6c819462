/*
 * Exercises one-to-one calls through the screens and the backend: speed matching from the home
 * widgets, the match call screen, calling from a profile's price dialog, video and voice sessions
 * for caller and callee, incoming invitations, the summary and the call history. Each test sets
 * balances with recharge, makes the other party act through its own backend client, and sees that
 * party's media through RtcEngine.remoteJoin and remoteLeave and its messages through ImHub.
 * Charging is checked on the coin balance: recharge(…, 2) leaves 330, a video minute costs 60 and
 * a voice minute 30.
 */
package com.bradatec.qinliao.major.publicwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradatec.qinliao.AppTest;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.major.home.ui.JoinMatchingActivity;
import com.bradatec.qinliao.major.msg.ui.ConversationRecordActivity;
import com.bradatec.qinliao.major.my.ui.MyAuthenticationActivity;
import com.bradatec.qinliao.major.my.ui.PersonalinformationActivity;
import com.bradatec.qinliao.major.publicwidget.match1v1chat.Match1v1ChatActivity;
import com.bradatec.qinliao.major.publicwidget.video1v1.Video1v1ChatActivity;
import com.bradatec.qinliao.major.publicwidget.voice1v1.Voice1v1ChatActivity;
import com.bradatec.qinliao.model.FinishChatBean;
import com.bradatec.qinliao.utils.dialog.NoBalanceDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import io.agora.rtc.RtcEngine;
import standin.backend.BackendServer;
import standin.im.ImHub;

/** Speed match, match call screen, calling a user, video/voice sessions, incoming calls, summary, history. */
public class CallJobsTest extends AppTest {

    @Before
    public void callHost() {
        // 铃声：Robolectric 的 MediaPlayer 只播放声明过的媒体（一小时长，循环播放不会在测试里重新开始）
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0));
        // 上个测试没有关闭的通话界面还占着声网引擎的频道
        RtcEngine.destroy();
    }

    private static Map<String, Object> body(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Reads alternating key/value arguments, so body("recordId", id) gives {recordId=id}. An
        // odd count throws ArrayIndexOutOfBoundsException and a non-String key throws
        // ClassCastException.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The main screen, once its IM login is done: a call invitation reaches only a logged-in IM user. */
    private static void openMainLoggedInToIm() {
        open(MainActivity.class);
        // Compares as strings because the IM login id is the numeric user id in text form.
        waitFor("IM login", () -> ("" + Constants.UserId).equals(ImHub.loginUser()));
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The next started screen of that class (other screens started meanwhile are skipped). */
    private static Intent started(Class<?> cls) {
        // A one-element array lets the lambda hand the matching intent back out.
        Intent[] next = new Intent[1];
        waitFor("start of " + cls.getSimpleName(), () -> {
            Intent i;
            // Drains the application's queue of started screens. Intents for other classes are
            // consumed and dropped, so a later started() cannot find them.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** A debounced button (Utils.isFastClick, 500 ms of wall time). */
    private static void tap(Activity a, int id) {
        try {
            // 550 ms keeps each tap outside the 500 ms debounce window, so a tap that closely
            // follows another is not ignored.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(a, id);
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void clickRow(RecyclerView rv, int position) {
        waitFor("row " + position, () -> {
            // Advances the looper 20 ms per poll so the RecyclerView can lay out and bind the row
            // before it is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        // Clicks the row's item view, then idles so the work its click handler posts runs before
        // the caller checks.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The call-price dialog of a profile, then its video or voice row. */
    private PersonalinformationActivity callFromProfile(BackendServer.Client peer, int row) {
        // Granting microphone, camera and storage first keeps the call from detouring into a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonalinformationActivity.class).putExtra("mUserid", peer.userId);
        PersonalinformationActivity p = open(PersonalinformationActivity.class, i);
        // Waits for the name 小美 on the profile, so this helper fits only peers registered under
        // that name.
        waitFor("profile", () -> "小美".equals(text(p, R.id.mTextName_personal)));
        // the price dialog reads the prices that the profile loads by a request of its own
        waitFor("call prices", () -> {
            try {
                // Reads the private items field by reflection; if the field is missing, the test
                // fails with AssertionError instead of waiting out the timeout.
                Field prices = PersonalinformationActivity.class.getDeclaredField("items");
                prices.setAccessible(true);
                return prices.get(p) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // Once the price dialog shows, clicking the given row (video or voice) starts the call.
        // The profile is returned so callers can read the dialog's prices.
        tap(p, R.id.mLLCall);
        waitFor("price dialog", () -> decor(p).findViewById(R.id.mLLVideo) != null);
        decor(p).findViewById(row).performClick();
        return p;
    }

    /** The app user (a man with coins) calls 小美 by video from her profile; the call screen is open. */
    private Video1v1ChatActivity videoCallToWoman(BackendServer.Client woman) {
        callFromProfile(woman, R.id.mLLVideo);
        // Opens the screen from the intent the profile actually started, so its recordId and
        // roomId extras are available to the test.
        return open(Video1v1ChatActivity.class, started(Video1v1ChatActivity.class));
    }

    /** 小美 answers on her device (start/call) and her video reaches the app. */
    private static void peerAnswers(BackendServer.Client peer, String recordId, String roomId) {
        // The peer starts the call record on the backend. The test then waits until the RTC engine
        // reports the peer in the room and idles so the app reacts to it.
        peer.data("POST", "/live-application/call/record/start/call", body("recordId", recordId));
        waitFor("peer media", () -> RtcEngine.remoteJoin(roomId, peer.userId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FinishChatBean summary() {
        // Takes the next started summary screen and returns the bean it was given, without opening
        // the screen.
        return (FinishChatBean) started(FinishChatActivity.class).getSerializableExtra("finishChatBean");
    }

    // J18
    @Test
    public void videoSpeedMatchFromHomeWidgetOpensCallScreenAndExitLeavesMatch() {
        BackendServer.Client woman = server.register("13900000001", "小美", "woman");
        recharge(loginExisting("13900000002", "阿强", "man"), 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MainActivity main = open(MainActivity.class);
        RecyclerView widgets = main.findViewById(R.id.mRVTopList);
        // Waits for all four home widgets before clicking row 0.
        waitFor("widgets", () -> widgets.getAdapter().getItemCount() == 4);
        clickRow(widgets, 0); // 视频速配

        Intent join = started(JoinMatchingActivity.class);
        assertEquals("VIDEO", join.getStringExtra("type"));
        JoinMatchingActivity j = open(JoinMatchingActivity.class, join);
        assertEquals("视频速配", text(j, R.id.mTVTitle));
        // The call intent marks the app user as caller and names the registered woman as the
        // partner.
        Intent call = started(Video1v1ChatActivity.class);
        assertTrue(call.getBooleanExtra("isCall", false));
        assertEquals("小美", call.getStringExtra("ReceiveName"));
        assertEquals("man", call.getStringExtra("genderCode"));
        // The first message in the C2C conversation between the woman and the app user must be the
        // call invitation.
        assertTrue(new String(ImHub.messages(ImHub.c2cKey("" + woman.userId, "" + Constants.UserId)).get(0)
                .getCustomElem().getData()).contains("CALL_INVITE"));

        click(j, R.id.mTVExitMatch);
        waitFor("left the match", j::isFinishing);
    }

    // J18 rules: a woman must pass real-person authentication; without permission nothing opens
    @Test
    public void womanMatchNeedsRealPersonAuthAndMicPermission() {
        BackendServer.Client me = loginExisting("13900000003", "小丽", "woman");
        MainActivity main = open(MainActivity.class);
        RecyclerView widgets = main.findViewById(R.id.mRVTopList);
        waitFor("widgets", () -> widgets.getAdapter().getItemCount() == 4);

        clickRow(widgets, 1); // 语音速配: the microphone is asked for, nothing else opens
        // Without RECORD_AUDIO the first start is the system permission request. After a second of
        // looper time, no started intent may be for JoinMatchingActivity and no dialog may have
        // appeared.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        idleFor(1);
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(i.getComponent()).contains("JoinMatchingActivity"));
        }
        assertNull(decor(main).findViewById(R.id.btn_sure));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        clickRow(widgets, 1);
        // With the permission granted but no real-person authentication, a dialog offers
        // authentication, and its confirm button opens MyAuthenticationActivity.
        waitFor("auth dialog", () -> decor(main).findViewById(R.id.btn_sure) != null);
        decor(main).findViewById(R.id.btn_sure).performClick();
        started(MyAuthenticationActivity.class);

        // Applying through the backend gives her an authentication record, after which the same
        // widget opens a VOICE match.
        me.data("POST", "/user-application/realPeopleAuthRecord/apply", body("videoSampleUrl", "seed/sample.mp4"));
        clickRow(widgets, 1);
        assertEquals("VOICE", started(JoinMatchingActivity.class).getStringExtra("type"));
    }

    // J19
    @Test
    public void matchCallScreenFromJoinIntentConnectsChargesAndHangsUp() {
        BackendServer.Client man = loginExisting("13900000004", "阿强", "man");
        recharge(man, 2);
        BackendServer.Client woman = server.register("13900000005", "小美", "woman");
        // The man joins first and gets success false because nobody is waiting. The woman's join
        // then matches him and returns the record and room ids used below.
        assertFalse(man.data("POST", "/live-application/call/record/join/match", body("scene", "VIDEO")).getAsJsonObject().get("success").getAsBoolean());
        JsonObject matched = woman.data("POST", "/live-application/call/record/join/match", body("scene", "VIDEO")).getAsJsonObject();
        String recordId = matched.getAsJsonObject("callResponse").get("recordId").getAsString();
        String roomId = matched.getAsJsonObject("callResponse").get("roomId").getAsString();

        // as JoinMatchingActivity.onEventBusCome builds it for a VIDEO_MATCH_CALL_TARGET event
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Match1v1ChatActivity.class)
                .putExtra("type", "VIDEO_MATCH_CALL_TARGET").putExtra("joinStyle", "Wait").putExtra("mRecordId", recordId);
        Match1v1ChatActivity a = open(Match1v1ChatActivity.class, intent);
        // Starting the call charges the first video minute at once: 330 - 60 = 270.
        waitFor("started and charged", () -> server.goldCoin(man.userId) == 270);
        waitFor("peer media", () -> RtcEngine.remoteJoin(roomId, woman.userId));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.remote_video_view_woman).getVisibility());

        // Time runs in 2 s steps until the second minute is charged, 270 - 60 = 210; hanging up
        // then reports 2 minutes.
        waitFor("second minute charged", () -> {
            idleFor(2);
            return server.goldCoin(man.userId) == 210;
        });
        click(a, R.id.iv_cancel);
        assertEquals(2, summary().getCallMinute());
    }

    // J20
    @Test
    public void callFromProfileShowsPricesAndOpensCallScreen() {
        BackendServer.Client woman = server.register("13900000006", "小美", "woman");
        recharge(loginExisting("13900000007", "阿强", "man"), 2);
        PersonalinformationActivity p = callFromProfile(woman, R.id.mLLVoice);
        // The dialog shows both prices. Since the voice row was clicked, a voice screen starts
        // with her id as the receiver and the waiting text.
        assertEquals("60币/分钟", text(decor(p), R.id.tv_videoMoney));
        assertEquals("30币/分钟", text(decor(p), R.id.tv_audioMoney));
        Intent call = started(Voice1v1ChatActivity.class);
        assertEquals(woman.userId, call.getIntExtra("ReceiveUserId", 0));
        Voice1v1ChatActivity v = open(Voice1v1ChatActivity.class, call);
        assertEquals("小美", text(v, R.id.mTVName));
        assertEquals("正在等待对方接受邀请…", text(v, R.id.mTVRece));
    }

    // J20 / J18 rule: without coins for a minute the no-balance dialog shows instead of a call
    @Test
    public void insufficientBalanceShowsNoBalanceDialog() {
        BackendServer.Client woman = server.register("13900000008", "小美", "woman");
        loginExisting("13900000009", "阿强", "man");
        callFromProfile(woman, R.id.mLLVideo);
        // With no recharge, the price dialog's video row opens a NoBalanceDialog with the balance
        // message instead of starting a call.
        waitFor("no-balance dialog", () -> ShadowDialog.getLatestDialog() instanceof NoBalanceDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("余额不足", text(d.getWindow().getDecorView(), R.id.mTVcontent));

        // A VOICE match screen opened directly closes itself, shows a new NoBalanceDialog (a
        // different instance from d) and toasts the balance message.
        JoinMatchingActivity j = open(JoinMatchingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JoinMatchingActivity.class).putExtra("type", "VOICE"));
        waitFor("closed", j::isFinishing);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoBalanceDialog && ShadowDialog.getLatestDialog() != d);
        waitForToast("余额不足");
    }

    // J21 caller
    @Test
    public void videoCallerConnectsIsChargedPerMinuteAndHangsUpToSummary() {
        BackendServer.Client woman = server.register("13900000010", "小美", "woman");
        BackendServer.Client man = loginExisting("13900000011", "阿强", "man");
        recharge(man, 2);
        Video1v1ChatActivity a = videoCallToWoman(woman);
        String recordId = a.getIntent().getStringExtra("recordId");
        // The on-call panel stays hidden until the peer answers.
        assertEquals(View.GONE, a.findViewById(R.id.mCLOnTheCall).getVisibility());

        peerAnswers(woman, recordId, a.getIntent().getStringExtra("roomId"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mCLOnTheCall).getVisibility());
        assertEquals("挂断", text(a, R.id.mTVState));
        // The first minute is charged when the call connects: 330 - 60 = 270.
        assertEquals(270, server.goldCoin(man.userId));

        // the next minute's timer starts when the app has the deduction's answer: let time run in small steps
        waitFor("minute 2", () -> {
            idleFor(2);
            return server.goldCoin(man.userId) == 210;
        });
        waitFor("minute 3", () -> {
            idleFor(2);
            return server.goldCoin(man.userId) == 150;
        });
        tap(a, R.id.iv_cancel);
        // Three charged minutes, 330 - 3 × 60 = 150, give a summary of 3 minutes.
        assertEquals(3, summary().getCallMinute());
        assertTrue(a.isFinishing());
    }

    // J21 rules: cancel before connect closes the invitation; an unanswered call closes itself after 45 s
    @Test
    public void videoCallCancelledBeforeConnectOrUnansweredIsClosed() {
        BackendServer.Client woman = server.register("13900000012", "小美", "woman");
        BackendServer.Client man = loginExisting("13900000013", "阿强", "man");
        recharge(man, 2);
        Video1v1ChatActivity a = videoCallToWoman(woman);
        tap(a, R.id.iv_cancel);
        waitFor("closed", a::isFinishing);
        String c2c = ImHub.c2cKey("" + woman.userId, "" + man.userId);
        // Cancelling before the answer sends CALL_CANCEL as the second message of the conversation
        // and charges nothing, so the balance stays 330.
        assertTrue(new String(ImHub.messages(c2c).get(1).getCustomElem().getData()).contains("CALL_CANCEL"));
        assertEquals(330, server.goldCoin(man.userId));

        Video1v1ChatActivity b = videoCallToWoman(woman);
        // An unanswered call warns at 30 s, then at 30 + 15 = 45 s reports no answer and closes;
        // the assertion expects its cancel message at index 3.
        idleFor(30);
        waitForToast("对方手机可能不在身边，请稍后再试");
        idleFor(15);
        waitForToast("对方无应答");
        waitFor("closed", b::isFinishing);
        assertTrue(new String(ImHub.messages(c2c).get(3).getCustomElem().getData()).contains("CALL_CANCEL"));
    }

    // J21 callee: the woman answers; the caller dropping out ends the call
    @Test
    public void videoCalleeAnswersAndCallEndsWhenCallerLeaves() {
        BackendServer.Client man = server.register("13900000014", "阿强", "man");
        recharge(man, 2);
        loginExisting("13900000015", "小美", "woman");
        openMainLoggedInToIm();
        // The registered man places a video call to the logged-in woman, and his invitation starts
        // her callee screen.
        JsonObject call = launch(man, Constants.UserId, "VIDEO");
        Video1v1ChatActivity a = open(Video1v1ChatActivity.class, started(Video1v1ChatActivity.class));
        waitFor("caller shown", () -> "阿强".equals(text(a, R.id.mTVName)));
        tap(a, R.id.mLLAnswer);
        // Answering starts the call and charges the man, as caller, the first video minute: 330 -
        // 60 = 270.
        waitFor("started", () -> server.goldCoin(man.userId) == 270);
        String room = call.get("roomId").getAsString();
        waitFor("peer media", () -> RtcEngine.remoteJoin(room, man.userId));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.mCLOnTheCall).getVisibility());
        // The beauty control shows for the callee during a video call.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_beaty).getVisibility());

        // remoteLeave returns true only if the man was in the room. His leaving ends the call, and
        // the summary names him with one minute.
        assertTrue(RtcEngine.remoteLeave(room, man.userId));
        FinishChatBean bean = summary();
        assertEquals("阿强", bean.getNickname());
        assertEquals(1, bean.getCallMinute());
    }

    // J22
    @Test
    public void voiceCalleeAnswersIsChargedPerMinuteAndHangsUp() {
        BackendServer.Client woman = server.register("13900000016", "小美", "woman");
        BackendServer.Client man = loginExisting("13900000017", "阿强", "man");
        recharge(man, 2);
        openMainLoggedInToIm();
        // Here the app user is the callee yet still pays: answering the voice call leaves 330 - 30
        // = 300, and the second minute leaves 270.
        JsonObject call = launch(woman, man.userId, "VOICE");
        Voice1v1ChatActivity a = open(Voice1v1ChatActivity.class, started(Voice1v1ChatActivity.class));
        waitFor("caller shown", () -> "小美".equals(text(a, R.id.mTVName)));
        tap(a, R.id.mLLAnswer);
        waitFor("started", () -> server.goldCoin(man.userId) == 300);
        String room = call.get("roomId").getAsString();
        waitFor("peer audio", () -> RtcEngine.remoteJoin(room, woman.userId));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.mCLOnTheCall).getVisibility());

        waitFor("minute 2", () -> {
            idleFor(2);
            return server.goldCoin(man.userId) == 270;
        });
        tap(a, R.id.iv_cancel);
        assertEquals(2, summary().getCallMinute());
    }

    // J23
    @Test
    public void incomingInviteOpensCalleeScreenAndUnfinishedCallReopensFromMain() {
        BackendServer.Client woman = server.register("13900000018", "小美", "woman");
        BackendServer.Client man = loginExisting("13900000019", "阿强", "man");
        recharge(man, 2);
        openMainLoggedInToIm();
        String recordId = launch(woman, man.userId, "VIDEO").get("recordId").getAsString();
        Intent invite = started(Video1v1ChatActivity.class);
        // isCall false marks the callee side, and the recordId ties the screen to the launched
        // record.
        assertFalse(invite.getBooleanExtra("isCall", true));
        assertEquals(recordId, invite.getStringExtra("recordId"));
        Video1v1ChatActivity a = open(Video1v1ChatActivity.class, invite);
        waitFor("caller shown", () -> "小美".equals(text(a, R.id.mTVName)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mLLAnswer).getVisibility());

        // Reopening the main screen while the call still rings starts the callee screen again for
        // the same record.
        open(MainActivity.class);
        Intent again = started(Video1v1ChatActivity.class);
        assertEquals(recordId, again.getStringExtra("recordId"));
        assertFalse(again.getBooleanExtra("isCall", true));

        // The caller closing the record makes the open callee screen toast that the other side
        // cancelled, then finish.
        woman.data("POST", "/live-application/call/record/user/close", body("recordId", recordId, "finishReason", "USER_FINISH"));
        waitForToast("对方已经取消");
        assertTrue(a.isFinishing());

        // the caller who leaves a ringing call gets the caller's screen back, and cannot start the call itself
        Video1v1ChatActivity mine = videoCallToWoman(woman);
        // Backing out of a ringing outgoing call leaves the record open, so the main screen
        // reopens the caller's screen with isCall true and no answer button.
        mine.onBackPressed();
        open(MainActivity.class);
        Intent back = started(Video1v1ChatActivity.class);
        assertTrue(back.getBooleanExtra("isCall", false));
        assertEquals(mine.getIntent().getStringExtra("recordId"), back.getStringExtra("recordId"));
        Video1v1ChatActivity b = open(Video1v1ChatActivity.class, back);
        assertEquals("小美", text(b, R.id.mTVName));
        assertEquals(View.GONE, b.findViewById(R.id.mLLAnswer).getVisibility());
        // The caller cannot start the call himself: the backend answers 400 and no minute is
        // charged, so the balance stays 330.
        JsonObject refused = man.call("POST", "/live-application/call/record/start/call", body("recordId", back.getStringExtra("recordId")));
        assertEquals(400, refused.get("code").getAsInt());
        assertEquals(330, server.goldCoin(man.userId));
    }

    // J24
    @Test
    public void summaryShowsDurationGiftsAndMissionReward() {
        BackendServer.Client woman = server.register("13900000020", "小美", "woman");
        // She is recharged as well so she can pay for the gift she sends during the call.
        recharge(woman, 2);
        BackendServer.Client man = loginExisting("13900000021", "阿强", "man");
        recharge(man, 2);
        Video1v1ChatActivity a = videoCallToWoman(woman);
        peerAnswers(woman, a.getIntent().getStringExtra("recordId"), a.getIntent().getStringExtra("roomId"));
        // She sends three of gift 103 to the man; the summary must list it once with count 3 and
        // show the first-call mission reward dialog.
        woman.data("POST", "/gift-application/giftRecord/gift/send",
                body("num", "3", "receiveUserIds", new String[]{"" + man.userId}, "scene", "CALL_VIDEO", "type", "GIFT", "targetId", "103"));
        tap(a, R.id.iv_cancel);

        Intent i = started(FinishChatActivity.class);
        FinishChatActivity f = open(FinishChatActivity.class, i);
        assertEquals("小美", text(f, R.id.tv_name));
        assertEquals("聊天时长1分钟", text(f, R.id.tv_time));
        RecyclerView gifts = f.findViewById(R.id.rv_gift);
        assertEquals(1, gifts.getAdapter().getItemCount());
        waitFor("gift row", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return gifts.findViewHolderForAdapterPosition(0) != null;
        });
        View row = gifts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("爱心", text(row, R.id.mTVGiftName));
        assertEquals("3", text(row, R.id.mTVGitNumber));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertNotNull(reward);
        assertEquals("完成首次通话", text(reward.getWindow().getDecorView(), R.id.tv_TaskName));
    }

    // J25
    @Test
    public void callHistoryListsFinishedCalls() {
        BackendServer.Client woman = server.register("13900000022", "小美", "woman");
        BackendServer.Client man = loginExisting("13900000023", "阿强", "man");
        recharge(man, 2);
        // Both records are built through the backend alone: a voice call the caller closes before
        // any answer, and a video call the man starts and the woman finishes.
        String missed = launch(woman, man.userId, "VOICE").get("recordId").getAsString();
        woman.data("POST", "/live-application/call/record/user/close", body("recordId", missed, "finishReason", "USER_FINISH"));
        String talked = launch(woman, man.userId, "VIDEO").get("recordId").getAsString();
        man.data("POST", "/live-application/call/record/start/call", body("recordId", talked));
        woman.data("POST", "/live-application/call/record/finish/call", body("recordId", talked, "finishReason", "USER_FINISH"));

        MainActivity main = open(MainActivity.class);
        click(main, R.id.mRBMsg);
        // the header (with its listeners) is set when the message index arrives
        waitFor("calls row", () -> decor(main).findViewById(R.id.cl_call) != null
                && decor(main).findViewById(R.id.cl_call).hasOnClickListeners());
        decor(main).findViewById(R.id.cl_call).performClick();
        ConversationRecordActivity r = open(ConversationRecordActivity.class, started(ConversationRecordActivity.class));
        RecyclerView list = r.findViewById(R.id.rv_list);
        // Both records appear, the talked video call first and the unanswered one second; only the
        // prefix of the video duration text is checked.
        waitFor("records", () -> list.getAdapter().getItemCount() == 2);
        waitFor("rows", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(1) != null;
        });
        View first = list.findViewHolderForAdapterPosition(0).itemView, second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("小美", text(first, R.id.tv_name));
        assertTrue(text(first, R.id.tv_time).startsWith("视频时长00:0"));
        assertEquals("未接通", text(second, R.id.tv_time));
    }
}
