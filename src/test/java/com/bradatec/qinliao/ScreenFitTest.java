/*
 * Robolectric layout checks on a 360×640 dp screen at xhdpi, with native graphics so that Paint
 * measures real text widths. Each test logs in through the app, opens screens and dialogs, and
 * waits until the views of interest have been laid out. It then uses assertShownIn and assertWord
 * to check that a control's word is the expected text, lies inside its window or control, and is
 * wide enough for the whole word on one line. colour tells call buttons apart by the fill of their
 * shape.
 */
package com.bradatec.qinliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.major.family.ui.FamilyFragment;
import com.bradatec.qinliao.major.home.ui.ListHomeFragment;
import com.bradatec.qinliao.major.msg.ui.ChatActivity;
import com.bradatec.qinliao.major.my.ui.BindBankActivity;
import com.bradatec.qinliao.major.my.ui.BindNumberActivity;
import com.bradatec.qinliao.major.my.ui.MyProfitActivity;
import com.bradatec.qinliao.major.my.ui.RechargeActivity;
import com.bradatec.qinliao.major.my.ui.SetGenderActivity;
import com.bradatec.qinliao.major.publicwidget.match1v1chat.Match1v1ChatActivity;
import com.bradatec.qinliao.major.publicwidget.video1v1.Video1v1ChatActivity;
import com.bradatec.qinliao.major.publicwidget.voice1v1.Voice1v1ChatActivity;
import com.bradatec.qinliao.model.SendCallBean;
import com.bradatec.qinliao.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.Map;

import io.agora.rtc.RtcEngine;
import standin.backend.BackendServer;
import standin.im.ImHub;

/** On a 720x1280 screen titles, toolbar buttons and 赠送 lie inside their window; placeholders show and carry their word. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenFitTest extends AppTest {

    /**
     * Screen rectangle from the view's on-screen top-left corner and its laid-out size; a view not
     * yet laid out gives an empty rectangle.
     */
    private static Rect onScreen(View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        return new Rect(xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight());
    }

    /** The text lies inside bounds, wide enough to show the whole word on one line. */
    private static void assertShownIn(TextView t, String word, Rect bounds) {
        assertEquals(word, t.getText().toString());
        Rect r = onScreen(t);
        // isShown also fails when any ancestor is hidden.
        assertTrue(word + " at " + r + " outside " + bounds, t.isShown() && bounds.contains(r));
        // Width the word needs without wrapping, plus the padding. Example: a word 60 px wide with
        // 8 px padding on each side needs a view of at least 76 px.
        float need = Layout.getDesiredWidth(word, t.getPaint()) + t.getTotalPaddingLeft() + t.getTotalPaddingRight();
        assertTrue(word + " needs " + need + " px, has " + r.width(), r.width() >= need);
    }

    /** A control's word: its own text, or the text laid over it. */
    private static void assertWord(View v, String word) {
        TextView t = v instanceof TextView ? (TextView) v : null;
        ViewGroup p = (ViewGroup) v.getParent();
        // Otherwise, the first TextView sibling whose on-screen rectangle lies within the control
        // is taken as its label.
        for (int i = 0; t == null && i < p.getChildCount(); i++) {
            if (p.getChildAt(i) instanceof TextView && onScreen(v).contains(onScreen(p.getChildAt(i)))) t = (TextView) p.getChildAt(i);
        }
        assertTrue(word + " on " + v, t != null);
        assertShownIn(t, word, onScreen(v));
    }

    private static int colour(View v) {
        // Both kinds of control must use a GradientDrawable shape. Any other drawable fails with a
        // ClassCastException, and a missing one with a NullPointerException.
        return ((GradientDrawable) (v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground())).getColor().getDefaultColor();
    }

    private static void assertToolbar(Activity a, String title, String right) {
        TextView t = a.findViewById(R.id.mTv_title_toolbar), b = a.findViewById(R.id.tv_right_toolbar);
        // Waits until the right-hand button carries its word and has been laid out, since a width
        // of 0 means it has not been measured yet.
        waitFor(title + " " + right, () -> right.equals(b.getText().toString()) && b.getWidth() > 0);
        // 720×1280 px is the configured 360×640 dp at xhdpi (2×).
        Rect screen = new Rect(0, 0, 720, 1280);
        assertShownIn(t, title, screen);
        assertShownIn(b, right, screen);
    }

    /** Taps the call's cancel button (Utils.isFastClick ignores a tap within 500 ms) until the call is over. */
    private static void hangUp(Activity call) {
        // Each attempt first sleeps past the 500 ms window; waitFor gives up after 20 s.
        waitFor("call over", () -> {
            try {
                Thread.sleep(550);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            click(call, R.id.iv_cancel);
            // A finishing activity means the cancel tap ended the call.
            return call.isFinishing();
        });
    }

    private static MainActivity openMain(BackendServer.Client me) {
        MainActivity main = open(MainActivity.class);
        // The main screen counts as ready only once the IM side reports this user as logged in.
        waitFor("IM login", () -> ("" + me.userId).equals(ImHub.loginUser()));
        return main;
    }

    // J08, J71, J73, J74, J75
    @Test
    public void toolbarTitlesAndButtonsLieOnTheScreen() {
        loginExisting("13900002101", "小屏", "woman");
        assertToolbar(open(RechargeActivity.class), "充值", "明细");
        MyProfitActivity profit = open(MyProfitActivity.class);
        assertToolbar(profit, "收益", "提现记录");
        // The bank screen is opened from the intent that tapping the bind row starts.
        click(profit, R.id.mRLBind);
        assertToolbar(open(BindBankActivity.class, nextStarted(profit)), "绑定银行卡", "保存");
        assertToolbar(open(BindNumberActivity.class), "第三方绑定手机号", "跳过");
    }

    // J78, J79
    @Test
    public void giftDialogSendButtonLiesInsideTheDialog() throws InterruptedException {
        BackendServer.Client me = loginExisting("13900002102", "小礼", "man");
        BackendServer.Client her = server.register("13900002103", "小花", "woman");
        openMain(me);
        // A chat with her, built as ChatActivity reads it from the intent.
        ChatInfo info = new ChatInfo();
        info.setChatName("小花");
        info.setId("" + her.userId);
        info.setType(1);
        ChatActivity chat = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatInfo", info).putExtra("online", true).putExtra("isService", false));
        View gift = chat.findViewById(R.id.iv_gif);
        // The gift button is usable only once a click listener is bound.
        waitFor("gift button", gift::hasOnClickListeners);
        Thread.sleep(550); // Utils.isFastClick
        gift.performClick();
        Dialog[] d = new Dialog[1];
        waitFor("gift dialog laid out", () -> {
            // Picks the shown dialog that holds the send button; waiting for the button to have a
            // width makes sure it has been laid out.
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && x.findViewById(R.id.mBTSendGift) != null) d[0] = x;
            return d[0] != null && d[0].findViewById(R.id.mBTSendGift).getWidth() > 0;
        });
        // The bounds are the dialog window's own decor view, so the button must fit inside the
        // dialog, not just inside the screen.
        assertShownIn(d[0].findViewById(R.id.mBTSendGift), "赠送", onScreen(d[0].getWindow().getDecorView()));
    }

    // J07, J13, J27, J48, J50
    @Test
    public void placeholdersShowAndPromptsAndCountsSitWhereTheyBelong() {
        BackendServer.Client me = loginExisting("13900002104", "小图", "man");
        SetGenderActivity gender = open(SetGenderActivity.class);
        // The avatar shows a placeholder before any photo is set.
        assertTrue(((SimpleDraweeView) gender.findViewById(R.id.mSD)).getHierarchy().hasPlaceholderImage());

        MainActivity main = openMain(me);
        ListHomeFragment[] hot = new ListHomeFragment[1];
        // The hot list is a child fragment of one of main's fragments; only a resumed one counts.
        waitFor("hot list", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof ListHomeFragment && c.isResumed()) hot[0] = (ListHomeFragment) c;
            }
            return hot[0] != null;
        });
        assertEquals(View.GONE, hot[0].getView().findViewById(R.id.rv_opnelocat).getVisibility());

        click(main, R.id.mRBFamily);
        View[] tab = new View[1];
        // Waits for the family tab's create control to be visible and laid out, and for its prompt
        // view to exist, before checking either.
        waitFor("create family control and rankings", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FamilyFragment) tab[0] = f.getView();
            return tab[0] != null && tab[0].findViewById(R.id.iv_creat).isShown() && tab[0].findViewById(R.id.iv_creat).getWidth() > 0
                    && tab[0].findViewById(R.id.rv_opnelocat) != null;
        });
        assertWord(tab[0].findViewById(R.id.iv_creat), "创建家族");
        assertEquals(View.GONE, tab[0].findViewById(R.id.rv_opnelocat).getVisibility());

        click(main, R.id.mRBMsg);
        waitFor("message header", () -> main.findViewById(R.id.tv_goods_count) != null);
        // The unread-count badge must sit in the service row of the message header.
        assertEquals(R.id.cl_service, ((View) main.findViewById(R.id.tv_goods_count).getParent()).getId());
    }

    // J18, J20, J21, J79
    @Test
    public void callScreenButtonsHaveTheirWordAndTellApart() {
        // The shadow MediaPlayer needs media info for every source it plays; each source gets one
        // hour.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0));
        // Starts without any engine left over from an earlier test.
        RtcEngine.destroy();
        // The call screens get microphone and camera access without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        BackendServer.Client me = loginExisting("13900002106", "阿强", "man");
        // Coins for the caller before any call is launched.
        recharge(me, 2);
        BackendServer.Client her = server.register("13900002107", "小美", "woman");
        MainActivity main = openMain(me);
        // The launch answer, parsed into the bean that Utils.StartVideo takes.
        SendCallBean video = new Gson().fromJson(launch(me, her.userId, "VIDEO"), SendCallBean.class);
        Utils.StartVideo(video, main);
        // Opened from the video intent that main started, skipping any other screens it started
        // first.
        Video1v1ChatActivity v = open(Video1v1ChatActivity.class, started(main, Video1v1ChatActivity.class));
        waitFor("video cancel", () -> v.findViewById(R.id.iv_cancel).getWidth() > 0);
        // While the call rings, the state text reads 取消 and fits on the screen.
        assertShownIn(v.findViewById(R.id.mTVState), "取消", new Rect(0, 0, 720, 1280));
        Map<String, Object> answer = new HashMap<>();
        answer.put("recordId", "" + video.getRecordId());
        // She answers over HTTP with the record id from the launch.
        her.data("POST", "/live-application/call/record/start/call", answer);
        // Waits until she has joined the call's media room before looking for the in-call buttons.
        waitFor("peer media", () -> RtcEngine.remoteJoin(video.getRoomId(), her.userId));
        waitFor("video call buttons", () -> v.findViewById(R.id.iv_callgift).isShown() && v.findViewById(R.id.iv_callgift).getWidth() > 0);
        assertWord(v.findViewById(R.id.iv_callgift), "礼物");
        assertWord(v.findViewById(R.id.iv_turnCream), "翻转");
        // Gift and flip must differ in fill colour.
        assertNotEquals(colour(v.findViewById(R.id.iv_callgift)), colour(v.findViewById(R.id.iv_turnCream)));
        hangUp(v);

        // The voice call is only launched and then hung up while it rings; she never answers.
        Utils.StartVoice(new Gson().fromJson(launch(me, her.userId, "VOICE"), SendCallBean.class), main);
        Voice1v1ChatActivity voice = open(Voice1v1ChatActivity.class, started(main, Voice1v1ChatActivity.class));
        waitFor("voice cancel", () -> voice.findViewById(R.id.iv_cancel).getWidth() > 0);
        assertShownIn(voice.findViewById(R.id.mTVState), "取消", new Rect(0, 0, 720, 1280));
        hangUp(voice);

        Map<String, Object> match = new HashMap<>();
        match.put("scene", "VIDEO");
        // Both users join video matching; her answer, as the second to join, carries the
        // callResponse read below.
        me.data("POST", "/live-application/call/record/join/match", match);
        JsonObject matched = her.data("POST", "/live-application/call/record/join/match", match).getAsJsonObject();
        // Opened as the match's target, in the waiting style, with the record id from her join
        // answer.
        Match1v1ChatActivity m = open(Match1v1ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), Match1v1ChatActivity.class)
                .putExtra("type", "VIDEO_MATCH_CALL_TARGET").putExtra("joinStyle", "Wait")
                .putExtra("mRecordId", matched.getAsJsonObject("callResponse").get("recordId").getAsString()));
        waitFor("match buttons", () -> m.findViewById(R.id.iv_cancel).getWidth() > 0);
        assertWord(m.findViewById(R.id.iv_callgift), "礼物");
        assertWord(m.findViewById(R.id.iv_cancel), "挂断");
        // Gift and hang-up must differ in fill colour.
        assertNotEquals(colour(m.findViewById(R.id.iv_callgift)), colour(m.findViewById(R.id.iv_cancel)));
    }
}
