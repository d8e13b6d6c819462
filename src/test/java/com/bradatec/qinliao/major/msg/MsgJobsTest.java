/*
 * Robolectric tests for the messaging features of the app: the unread badge, the message tab's
 * conversation list and shortcut rows, the service chat, paid private chats with text, quick
 * messages and media, the chat square, family group chat, paid pinned messages and red packets.
 * Each test seeds BackendServer users and ImHub messages, calls `startMain` to open MainActivity
 * and wait for the IM login, then opens screens from the intents those screens start. `main` is
 * shared by the helpers: `msgTab` and `view(main, …)` need `startMain` to have run first. Outcomes
 * are read in two places: the chat's own message adapter (`shown`) for what the screen displays,
 * and ImHub's stored conversations (`texts`, `customs`, `types`, `isMember`) for what was actually
 * sent.
 */
package com.bradatec.qinliao.major.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradatec.qinliao.AppTest;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.major.family.ui.FamilyVerifyActivity;
import com.bradatec.qinliao.major.msg.adapter.SquareUserAdapter;
import com.bradatec.qinliao.major.msg.ui.ChatActivity;
import com.bradatec.qinliao.major.msg.ui.ConversationRecordActivity;
import com.bradatec.qinliao.major.msg.ui.ReceiveDetailsActivity;
import com.bradatec.qinliao.major.msg.ui.RedEnvelopesActivity;
import com.bradatec.qinliao.major.msg.ui.SendRedEnvelopesActivity;
import com.bradatec.qinliao.major.msg.ui.SquareUserActivity;
import com.bradatec.qinliao.major.my.ui.PersonalinformationActivity;
import com.bradatec.qinliao.utils.dialog.NoBalanceDialog;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.FileStore;
import standin.im.ImHub;

/** J27-J37: IM session and badge, message tab, customer service, private paid chat and media, square, family chat, top message, square members, red packets. */
public class MsgJobsTest extends AppTest {
    /**
     * Group id of the chat square; ImHub stores its messages under "group_" plus this id, and
     * `squareChat` opens it.
     */
    private static final String SQUARE = "CHAT_SQUARE";
    /**
     * Set by `startMain`; JUnit builds a new test instance per test method, so a value never
     * carries over between tests.
     */
    private MainActivity main;

    @Test
    public void j27_imLoginShowsUnreadBadgeAndServiceMessageRefreshesIt() {
        BackendServer.Client b = server.register("13900002702", "小红", "woman");
        BackendServer.Client a = loginExisting("13900002701", "小明", "man");
        // Three one-to-one texts from the woman arrive before the man logs in, so the tab label
        // must show 3 unread.
        for (String t : new String[]{"在吗", "你好", "晚安"}) {
            ImHub.sendC2CText("" + b.userId, "" + a.userId, t);
        }
        startMain(a);
        TextView tab = main.findViewById(R.id.mRBMsg);
        waitFor("badge 3", () -> "消息(3)".equals(tab.getText().toString()));
        msgTab();
        // Opening a support dialogue, then two texts into the "support_" group from sender
        // "10000", raises the badge to 5, and the service row's own count shows 2.
        a.data("POST", "/user-application/support/dialogue", "{}");
        ImHub.sendGroupText("support_" + a.userId, "10000", "您好，有什么可以帮您");
        ImHub.sendGroupText("support_" + a.userId, "10000", "请问遇到什么问题");
        waitFor("badge 5", () -> "消息(5)".equals(tab.getText().toString()));
        assertEquals("2", ((TextView) view(main, R.id.tv_goods_count)).getText().toString());
        view(main, R.id.cl_service).performClick();
        // Opening the service chat marks its two messages read, taking the badge back to 3.
        open(ChatActivity.class, started(main, ChatActivity.class));
        waitFor("badge 3 after the service chat is read", () -> "消息(3)".equals(tab.getText().toString()));
    }

    @Test
    public void j28_messageTabListsConversationsAndARowOpensItsChat() {
        BackendServer.Client b = server.register("13900002802", "小红", "woman");
        BackendServer.Client a = loginExisting("13900002801", "小明", "man");
        ImHub.sendC2CText("" + b.userId, "" + a.userId, "晚上好");
        startMain(a);
        msgTab();
        RecyclerView list = (RecyclerView) view(main, R.id.rv_msg);
        // The tab's list holds two items here, and the seeded conversation is expected at position
        // 1.
        waitFor("conversation row", () -> list.getAdapter().getItemCount() == 2);
        View row = item(list, 1);
        assertNotNull(find(row, "小红"));
        row.performClick();
        Intent chat = started(main, ChatActivity.class);
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals("" + b.userId, info.getId());
        // The message tab builds a lower-case "c2c_" conversation id from the other user's id.
        assertEquals("c2c_" + b.userId, chat.getStringExtra("ConversationID"));
        ChatActivity c = open(ChatActivity.class, chat);
        waitFor("history", () -> shown(c).contains("晚上好"));
    }

    @Test
    public void j28_shortcutRowsShowFamilySquareCallsAndVerification() {
        BackendServer.Client b = server.register("13900002812", "小红", "woman");
        BackendServer.Client a = loginExisting("13900002811", "小明", "man");
        // The logged-in user founds a family and the woman applies to it, which should give one
        // pending verification on the tab; she also joins the square, which gives a square member
        // count of 1.
        a.data("POST", "/grow-application/clan/audit/", "{\"name\":\"星光家族\"}");
        b.data("POST", "/grow-application/clan/user/apply", "{\"clanId\":\"" + clanId(a) + "\",\"content\":\"求加入\"}");
        b.data("POST", "/live-application/chatSquare/user/join", "{}");
        startMain(a);
        msgTab();
        assertEquals("星光家族", ((TextView) view(main, R.id.tv_familyname)).getText().toString());
        assertEquals("1", ((TextView) view(main, R.id.tv_square_number)).getText().toString());
        assertEquals(View.VISIBLE, view(main, R.id.cl_group_msg).getVisibility());
        assertEquals("1", ((TextView) view(main, R.id.tv_group_count)).getText().toString());
        view(main, R.id.cl_group_msg).performClick();
        started(main, FamilyVerifyActivity.class);
        view(main, R.id.cl_call).performClick();
        started(main, ConversationRecordActivity.class);
        view(main, R.id.cl_family).performClick();
        ChatInfo family = (ChatInfo) started(main, ChatActivity.class).getSerializableExtra("chatInfo");
        assertEquals("星光家族", family.getChatName());
        // The family chat carries the clan id as a string taken from the server's `msgIndex`
        // answer.
        assertEquals("" + clanId(a), family.getClanId());
        view(main, R.id.cl_square).performClick();
        assertEquals(SQUARE, ((ChatInfo) started(main, ChatActivity.class).getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void j29_customerServiceOpensTheServiceChat() {
        BackendServer.Client a = loginExisting("13900002901", "小明", "man");
        startMain(a);
        msgTab();
        view(main, R.id.cl_service).performClick();
        Intent in = started(main, ChatActivity.class);
        assertTrue(in.getBooleanExtra("isService", false));
        ChatActivity c = open(ChatActivity.class, in);
        ChatLayout chat = chat(c);
        assertEquals("官方客服", chat.getTitleBar().getMiddleTitle().getText().toString());
        // The service chat hides the red-packet button and the pin checkbox.
        assertEquals(View.GONE, chat.getInputLayout().findViewById(R.id.iv_red_packet).getVisibility());
        assertEquals(View.GONE, chat.getInputLayout().getInputCheckBox().getVisibility());
        send(c, "充值没到账");
        // Service messages go to the "support_" group, which ImHub stores with the "group_"
        // prefix.
        waitFor("service message", () -> texts("group_support_" + a.userId).contains("充值没到账"));
    }

    @Test
    public void j30_privateChatChargesTextAndQuickMessages() {
        BackendServer.Client b = server.register("13900003002", "小红", "woman");
        BackendServer.Client a = loginExisting("13900003001", "小明", "man");
        // Two recharge steps leave 330 coins, as the final balance check shows.
        recharge(a, 2);
        startMain(a);
        PersonalinformationActivity p = open(PersonalinformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalinformationActivity.class).putExtra("mUserid", b.userId));
        waitFor("profile", () -> "小红".equals(((TextView) p.findViewById(R.id.mTextName_personal)).getText().toString()));
        click(p, R.id.mLLMsg);
        ChatActivity c = open(ChatActivity.class, started(p, ChatActivity.class));
        EditText input = chat(c).getInputLayout().getInputText();
        waitFor("cost hint", () -> "本次消息花费10币".equals(String.valueOf(input.getHint())));
        RecyclerView quick = chat(c).getInputLayout().getRVQuick();
        waitFor("quick messages", () -> quick.getAdapter().getItemCount() == 5);
        // The first of five quick messages is sent on tap, without typing.
        item(quick, 0).performClick();
        String key = ImHub.c2cKey("" + a.userId, "" + b.userId);
        waitFor("quick message sent", () -> texts(key).contains("你好呀"));
        send(c, "周末一起看电影吗");
        waitFor("text sent", () -> texts(key).contains("周末一起看电影吗"));
        waitFor("input emptied after the send", () -> input.getText().toString().isEmpty());
        // Each private message costs 10, as the hint says, and two were sent: 330 - 20.
        assertEquals(330 - 20, server.goldCoin(a.userId));
        waitFor("shown", () -> shown(c).contains("周末一起看电影吗") && shown(c).contains("你好呀"));
    }

    @Test
    public void j30_withoutCoinsTheNoBalanceDialogShowsAndNothingIsSent() {
        BackendServer.Client b = server.register("13900003012", "小红", "woman");
        BackendServer.Client a = loginExisting("13900003011", "小明", "man");
        startMain(a);
        // Opens the chat straight from a built intent, skipping the profile screen, because only
        // the cost check matters here.
        ChatActivity c = open(ChatActivity.class, privateChat(b.userId, "小红"));
        waitFor("cost hint", () -> "本次消息花费10币".equals(String.valueOf(chat(c).getInputLayout().getInputText().getHint())));
        send(c, "你好");
        waitFor("no-balance dialog", () -> ShadowDialog.getLatestDialog() instanceof NoBalanceDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("余额不足", ((TextView) d.findViewById(R.id.mTVcontent)).getText().toString());
        // When the send is refused, nothing reaches ImHub.
        assertTrue(ImHub.messages(ImHub.c2cKey("" + a.userId, "" + b.userId)).isEmpty());
    }

    @Test
    public void j31_imageVideoAndVoiceAreUploadedAndSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        BackendServer.Client b = server.register("13900003102", "小红", "woman");
        BackendServer.Client a = loginExisting("13900003101", "小明", "man");
        recharge(a, 2);
        startMain(a);
        // The chat upload token arrives with the login, and media sends need it, so the test waits
        // until it is non-empty.
        waitFor("chat upload token", () -> !Constants.QiNiuChatToken.isEmpty());
        ChatActivity c = open(ChatActivity.class, privateChat(b.userId, "小红"));
        waitFor("config", () -> "本次消息花费10币".equals(String.valueOf(chat(c).getInputLayout().getInputText().getHint())));
        String key = ImHub.c2cKey("" + a.userId, "" + b.userId);

        File photo = file("photo.png", "png-bytes");
        // Taken before each upload so `uploaded` can scan storage keys from this moment on.
        long t0 = System.currentTimeMillis();
        click(c, R.id.iv_photo_album);
        // Tapping the album button starts an `ACTION_GET_CONTENT` pick for a result; the result is
        // then fed back with the photo's file URI.
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("image sent", () -> types(key).contains(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE));
        assertTrue(uploaded(t0, "photo.png", "png-bytes"));

        InputLayout input = chat(c).getInputLayout();
        File voice = file("voice.aac", "aac-bytes");
        t0 = System.currentTimeMillis();
        ((InputLayout.onSendAudioPlayerListener) listener(input, "mSendAudioPlayerListener")).AudioUrl(voice.getPath(), 3000);
        waitFor("voice sent", () -> types(key).contains(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND));
        assertTrue(uploaded(t0, "voice.aac", "aac-bytes"));

        File video = file("clip.mp4", "mp4-bytes");
        t0 = System.currentTimeMillis();
        ((InputLayout.onSendVideoRecordListener) listener(input, "mSendVideoRecordListener"))
                .getVideo(file("clip.jpg", "jpg").getPath(), video.getPath(), 320, 240, 5000);
        waitFor("video sent", () -> types(key).contains(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO));
        assertTrue(uploaded(t0, "clip.mp4", "mp4-bytes"));
        // Image, voice and video each cost 10 like a text: 330 - 30.
        assertEquals(330 - 30, server.goldCoin(a.userId));
        waitFor("shown", () -> shown(c).contains("[图片]") && shown(c).contains("[语音]") && shown(c).contains("[视频]"));
    }

    @Test
    public void j32_j35_squareJoinSendReceiveMembersAndLeave() {
        BackendServer.Client b = server.register("13900003202", "小红", "woman");
        BackendServer.Client a = loginExisting("13900003201", "小明", "man");
        startMain(a);
        msgTab();
        view(main, R.id.cl_square).performClick();
        ChatActivity c = open(ChatActivity.class, started(main, ChatActivity.class));
        // Opening the square chat makes the user a member of the group, and sending before that
        // would have nowhere to go.
        waitFor("joined", () -> isMember(SQUARE, a.userId));
        send(c, "大家好");
        waitFor("sent", () -> texts("group_" + SQUARE).contains("大家好"));
        // The second user joins through the server before posting, so her text arrives as a square
        // message.
        b.data("POST", "/live-application/chatSquare/user/join", "{}");
        ImHub.sendGroupText(SQUARE, "" + b.userId, "欢迎欢迎");
        waitFor("received", () -> shown(c).contains("欢迎欢迎"));

        // J35 成员列表：女神 / 男神
        chat(c).getTitleBar().getRightGroup().performClick();
        SquareUserActivity s = open(SquareUserActivity.class, started(c, SquareUserActivity.class));
        // The members screen's first fragment holds the two pages, women first and men second.
        List<Fragment> pages = ((FragmentActivity) s).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        assertEquals(2, pages.size());
        waitFor("women", () -> names(pages.get(0)).equals("[小红]"));
        waitFor("men", () -> names(pages.get(1)).equals("[小明]"));

        // The title bar's left icon leaves the square group and finishes the chat.
        chat(c).getTitleBar().getLeftIcon().performClick();
        waitFor("left", () -> !isMember(SQUARE, a.userId));
        assertTrue(c.isFinishing());
    }

    @Test
    public void j33_familyChatSendsReceivesAndAKickedMemberIsToldSo() {
        BackendServer.Client b = server.register("13900003302", "小红", "woman");
        BackendServer.Client a = loginExisting("13900003301", "小明", "man");
        b.data("POST", "/grow-application/clan/audit/", "{\"name\":\"星光家族\"}");
        int clan = clanId(b);
        // The woman owns the family and approves the man's application via its `recordId`, so he
        // enters as a member.
        String record = a.data("POST", "/grow-application/clan/user/apply", "{\"clanId\":\"" + clan + "\"}").getAsJsonObject().get("recordId").getAsString();
        b.data("PUT", "/grow-application/clan/user/audit/", "{\"recordId\":\"" + record + "\",\"auditStatus\":\"PASSED\"}");
        startMain(a);
        msgTab();
        waitFor("family row", () -> "星光家族".equals(((TextView) view(main, R.id.tv_familyname)).getText().toString()));
        view(main, R.id.cl_family).performClick();
        ChatActivity c = open(ChatActivity.class, started(main, ChatActivity.class));
        // The family's IM group id is 700000 plus the clan id, as this test expects.
        String room = "" + (700000 + clan);
        send(c, "族长好");
        waitFor("sent", () -> texts("group_" + room).contains("族长好"));
        ImHub.sendGroupText(room, "" + b.userId, "欢迎新人");
        waitFor("received", () -> shown(c).contains("欢迎新人"));
        // Removing the man on the server must reach the open chat as a dialog whose `btn_next`
        // closes it.
        b.data("POST", "/grow-application/clan/user/remove/batch", "{\"toUserIdList\":[\"" + a.userId + "\"]}");
        waitFor("kicked dialog", () -> c.findViewById(R.id.btn_next) != null);
        c.findViewById(R.id.btn_next).performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void j34_paidTopMessageNeedsCoinsThenIsPinned() {
        BackendServer.Client a = loginExisting("13900003401", "小明", "man");
        startMain(a);
        ChatActivity c = open(ChatActivity.class, squareChat());
        waitFor("joined", () -> isMember(SQUARE, a.userId));
        ChatLayout chat = chat(c);
        // Ticking the checkbox switches the input to pinned-message mode, with the price shown as
        // the hint.
        chat.getInputLayout().getInputCheckBox().performClick();
        assertEquals("置顶消息20币/条", String.valueOf(chat.getInputLayout().getInputText().getHint()));
        // An empty text is refused with a toast before any balance check.
        send(c, "");
        waitForToast("请先输入聊天内容");
        send(c, "今晚八点开黑");
        // With 0 coins the pin is refused; after recharging, the same text is pinned and 20 coins
        // are taken: 330 - 20.
        waitFor("no-balance dialog", () -> ShadowDialog.getLatestDialog() instanceof NoBalanceDialog);
        recharge(a, 2);
        send(c, "今晚八点开黑");
        waitFor("pinned", () -> chat.getLinearLayoutToTop().getVisibility() == View.VISIBLE
                && "今晚八点开黑".equals(chat.getTopMsg().getText().toString()));
        assertEquals("小明", chat.getTopName().getText().toString());
        assertEquals(330 - 20, server.goldCoin(a.userId));
    }

    @Test
    public void j36_redPacketChecksAmountCountAndBalanceThenSends() {
        BackendServer.Client a = loginExisting("13900003601", "小明", "man");
        startMain(a);
        ChatActivity c = open(ChatActivity.class, squareChat());
        waitFor("joined", () -> isMember(SQUARE, a.userId));
        click(c, R.id.iv_red_packet);
        Intent in = started(c, SendRedEnvelopesActivity.class);
        SendRedEnvelopesActivity s = open(SendRedEnvelopesActivity.class, in);
        TextView blessing = s.findViewById(R.id.tv_blessing);
        waitFor("blessing", () -> "我的金币: 0".equals(((TextView) s.findViewById(R.id.tv_money)).getText().toString()));
        assertFalse(blessing.getText().toString().isEmpty());
        // The sender validates in this order: amount entered, amount at least 50, count entered,
        // count at least 5, then balance. Each toast below checks one step.
        click(s, R.id.btn_send);
        waitForToast("请先输入金币数");
        type(s, R.id.et_money, "30");
        click(s, R.id.btn_send);
        waitForToast("红包不能少于50金币");
        // This amount passes both amount checks, so the next refusal is about the missing count.
        type(s, R.id.et_money, "99999999999");
        click(s, R.id.btn_send);
        waitForToast("请先输入红包个数");
        type(s, R.id.et_money, "60");
        click(s, R.id.btn_send);
        waitForToast("请先输入红包个数");
        type(s, R.id.et_number, "4");
        click(s, R.id.btn_send);
        waitForToast("红包个数不能少于5个");
        type(s, R.id.et_number, "5");
        click(s, R.id.btn_send);
        waitFor("no-balance dialog", () -> ShadowDialog.getLatestDialog() instanceof NoBalanceDialog);
        recharge(a, 2);
        // The refresh button reloads the balance so the screen sees the recharge.
        click(s, R.id.iv_huan);
        waitFor("balance", () -> "我的金币: 330".equals(((TextView) s.findViewById(R.id.tv_money)).getText().toString()));
        click(s, R.id.btn_send);
        waitForToast("发送成功");
        assertTrue(s.isFinishing());
        assertEquals(330 - 60, server.goldCoin(a.userId));
        // The sender's result is passed back to the chat by hand; the chat then posts the red
        // packet as a custom message with type RED and the shown blessing.
        shadowOf(c).receiveResult(in, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        waitFor("red packet message", () -> customs("group_" + SQUARE).contains("\"messageType\":\"RED\""));
        assertTrue(customs("group_" + SQUARE).contains("\"blessing\":\"" + blessing.getText() + "\""));
    }

    @Test
    public void j37_openARedPacketAndSeeWhoReceivedIt() {
        BackendServer.Client b = server.register("13900003702", "小红", "woman");
        BackendServer.Client a = loginExisting("13900003701", "小明", "man");
        recharge(b, 2);
        b.data("POST", "/live-application/chatSquare/user/join", "{}");
        // The woman sends 60 coins in 5 parts to the square, and the returned `redPacketId` is
        // then announced in a custom message.
        int id = b.data("POST", "/finance-application/redPacketSendRecord/sendPacket",
                "{\"amount\":\"60\",\"packetNum\":\"5\",\"blessing\":\"恭喜发财，大吉大利\",\"sceneId\":0,\"sendScene\":\"CHAT_SQUARE\"}")
                .getAsJsonObject().get("redPacketId").getAsInt();
        startMain(a);
        ChatActivity c = open(ChatActivity.class, squareChat());
        waitFor("joined", () -> isMember(SQUARE, a.userId));
        ImHub.sendGroupCustom(SQUARE, "" + b.userId, ("{\"messageType\":\"RED\",\"redPacketId\":\"" + id
                + "\",\"blessing\":\"恭喜发财，大吉大利\",\"senderNickname\":\"小红\"}").getBytes(StandardCharsets.UTF_8));
        waitFor("red packet row", () -> shown(c).contains("[自定义消息]"));
        RecyclerView msgs = chat(c).getMessageLayout();
        find(item(msgs, msgs.getAdapter().getItemCount() - 1), "[自定义消息]").performClick();
        Intent in = started(c, RedEnvelopesActivity.class);
        RedEnvelopesActivity r = open(RedEnvelopesActivity.class, in);
        waitFor("packet", () -> "小红发出的红包".equals(((TextView) r.findViewById(R.id.mTVName)).getText().toString()));
        assertEquals("恭喜发财，大吉大利", ((TextView) r.findViewById(R.id.mTVCon)).getText().toString());
        click(r, R.id.iv_open);
        ReceiveDetailsActivity d = open(ReceiveDetailsActivity.class, started(r, ReceiveDetailsActivity.class));
        RecyclerView list = d.findViewById(R.id.rv_list);
        waitFor("receivers", () -> list.getAdapter().getItemCount() == 1);
        // The man was never recharged, so his whole balance is what he took from the packet.
        long got = server.goldCoin(a.userId);
        assertTrue(got >= 1);
        assertEquals("" + got, ((TextView) d.findViewById(R.id.tv_money)).getText().toString());
        // The state line shows received parts out of 5 and coins taken out of 60.
        assertEquals("已领取1/5个，共" + got + "/60金币", ((TextView) d.findViewById(R.id.tv_state)).getText().toString());
        assertNotNull(find(item(list, 0), "小明"));
        // 再次点开：已领取过
        RedEnvelopesActivity again = open(RedEnvelopesActivity.class, in);
        waitFor("already", () -> "你已领取过该红包".equals(((TextView) again.findViewById(R.id.mTVCon)).getText().toString()));
        assertEquals(View.GONE, again.findViewById(R.id.iv_open).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity after login: IM log-in with the user's sig (upload tokens come with it) */
    private void startMain(BackendServer.Client me) {
        // Opening MainActivity starts the IM login; waiting until ImHub reports this user makes
        // later sends and receives land in the right account.
        main = open(MainActivity.class);
        waitFor("IM login", () -> ("" + me.userId).equals(ImHub.loginUser()));
    }

    private void msgTab() {
        click(main, R.id.mRBMsg);
        // A non-empty square member count is used as the sign that the message tab header has
        // loaded.
        waitFor("message tab header", () -> view(main, R.id.tv_square_number) != null
                && !((TextView) view(main, R.id.tv_square_number)).getText().toString().isEmpty());
    }

    private static int clanId(BackendServer.Client c) {
        // Reads the clan the client belongs to from the server's `msgIndex` answer.
        return c.data("GET", "/grow-application/clan/user/msgIndex", null).getAsJsonObject().get("clanId").getAsInt();
    }

    /** the intent a profile's chat button builds */
    private static Intent privateChat(int userId, String name) {
        ChatInfo info = new ChatInfo();
        info.setChatName(name);
        info.setId("" + userId);
        // One-to-one chats use type 1 here, while the square intent below uses type 2.
        info.setType(1);
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatInfo", info)
                .putExtra("online", true).putExtra("isService", false);
    }

    /** the intent the message tab's square row builds */
    private static Intent squareChat() {
        ChatInfo info = new ChatInfo();
        info.setChatName("聊天交友");
        info.setId(SQUARE);
        info.setType(2);
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatInfo", info)
                .putExtra("online", true).putExtra("isService", false);
    }

    private static ChatLayout chat(Activity a) {
        return a.findViewById(R.id.mChat_layout);
    }

    /** types into the chat's input and presses send (the send button ignores clicks within 500 ms) */
    private static void send(Activity a, String text) {
        // Sets the text, then waits 510 ms so the click lands past the send button's 500 ms guard;
        // each call therefore costs half a second of real time.
        chat(a).getInputLayout().getInputText().setText(text);
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        chat(a).getInputLayout().findViewById(R.id.send_btn).performClick();
        // Running the queued main-looper work lets the send's posted callbacks finish before the
        // caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> shown(Activity a) {
        MessageLayout.MessageAdapter ad = chat(a).getMessageLayout().getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ad.getItemCount(); i++) {
            // Each row's extra is read through `String.valueOf`, so a null extra becomes "null";
            // media rows show placeholders such as "[图片]".
            out.add(String.valueOf(ad.getItem(i).getExtra()));
        }
        return out;
    }

    private static List<String> texts(String conversation) {
        List<String> out = new ArrayList<>();
        for (V2TIMMessage m : ImHub.messages(conversation)) {
            // Only text elements are kept, so media and custom messages in the same conversation
            // don't appear here.
            if (m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                out.add(m.getTextElem().getText());
            }
        }
        return out;
    }

    private static String customs(String conversation) {
        StringBuilder out = new StringBuilder();
        for (V2TIMMessage m : ImHub.messages(conversation)) {
            if (m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // Custom payloads are joined with no separator, so callers can only use `contains`
                // on the result.
                out.append(new String(m.getCustomElem().getData(), StandardCharsets.UTF_8));
            }
        }
        return out.toString();
    }

    private static List<Integer> types(String conversation) {
        List<Integer> out = new ArrayList<>();
        for (V2TIMMessage m : ImHub.messages(conversation)) {
            out.add(m.getElemType());
        }
        return out;
    }

    private static boolean isMember(String group, int userId) {
        // Scans ImHub's member list of the group for the user id as a string.
        for (com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo m : ImHub.members(group)) {
            if (m.getUserID().equals("" + userId)) {
                return true;
            }
        }
        return false;
    }

    private static String names(Fragment page) {
        // An empty string means the page's view is not created yet, and `waitFor` keeps polling;
        // otherwise the result looks like "[a, b]".
        if (page.getView() == null) {
            return "";
        }
        RecyclerView rv = page.getView().findViewById(R.id.mRVList);
        List<String> out = new ArrayList<>();
        for (Object o : ((SquareUserAdapter) rv.getAdapter()).getData()) {
            out.add(((com.bradatec.qinliao.model.SquareUserBean.RecordsDTO) o).getNickname());
        }
        return out.toString();
    }

    private static File file(String name, String content) throws Exception {
        // Written to the app cache directory, replacing any earlier file of that name.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    /** the Qiniu key is the upload time in ms followed by the file name */
    private static boolean uploaded(long t0, String name, String content) {
        // Tries every millisecond from `t0` to now as the key prefix; the first stored key
        // decides. For example, if `t0` is 1000 and the upload happened at 1003, keys 1000 to 1003
        // are tried. A found key with different content gives false.
        for (long t = t0; t <= System.currentTimeMillis(); t++) {
            byte[] d = FileStore.get(t + name);
            if (d != null) {
                return content.equals(new String(d, StandardCharsets.UTF_8));
            }
        }
        return false;
    }

    /** the listener the chat gave TUIKit's input: what the kit's recorder calls when a recording is done */
    private static Object listener(InputLayout input, String field) throws Exception {
        // Reads the private field by reflection; if the field is renamed, `getDeclaredField`
        // throws NoSuchFieldException.
        Field f = InputLayout.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(input);
    }

    /** lays the window out so that list rows exist, then finds the view */
    private static View view(Activity a, int id) {
        layout(a);
        return a.findViewById(id);
    }

    private static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // Lays the whole window out at 720 by 1280 so lists inside fragments bind their rows
        // before lookup.
        d.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 720, 1280);
    }

    private static View item(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        // Scrolling only takes effect on the next layout, so the list is laid out again before the
        // holder is fetched.
        rv.scrollToPosition(position);
        rv.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // Fails with the row number if the position is still not bound.
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    private static View find(View root, String text) {
        // Depth-first search for the first TextView whose whole text equals the given text; it
        // returns null when none match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
