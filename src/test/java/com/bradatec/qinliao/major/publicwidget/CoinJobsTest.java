/*
 * Drives the app's coin features end to end under Robolectric: recharging, nobility purchase, the
 * coin ledger, earnings and withdrawal, bank-card binding, the daily sign-in prompt, the
 * first-call mission reward, the prize turntable, and gifts in private, square, family and
 * voice-call chats. Each test logs a user in through AppTest helpers and seeds the backend through
 * BackendServer.Client calls. It then opens real activities, clicks their views, and checks both
 * the screen and the server's balance, orders or points. Views that fill in asynchronously are
 * reached through polling helpers such as holder, shownDialog and waitAdvancing. Repeated taps go
 * through sleepPastFastClick so the app's double-tap guard does not drop them, and sent IM
 * messages are read back from ImHub by conversation key.
 */
package com.bradatec.qinliao.major.publicwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bradatec.qinliao.AppTest;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.major.family.ui.FamilyUserGiftActivity;
import com.bradatec.qinliao.major.msg.ui.ChatActivity;
import com.bradatec.qinliao.major.msg.ui.SquareUserActivity;
import com.bradatec.qinliao.major.msg.ui.SquareUserListFragment;
import com.bradatec.qinliao.major.my.ui.BindBankActivity;
import com.bradatec.qinliao.major.my.ui.DetailedActivity;
import com.bradatec.qinliao.major.my.ui.MyProfitActivity;
import com.bradatec.qinliao.major.my.ui.RechargeActivity;
import com.bradatec.qinliao.major.my.ui.WithdrawalRecordActivity;
import com.bradatec.qinliao.major.publicwidget.recharge.RechargeDialogActivity;
import com.bradatec.qinliao.major.publicwidget.voice1v1.Voice1v1ChatActivity;
import com.bradatec.qinliao.model.DialListBean;
import com.bradatec.qinliao.model.DialSelectImgBean;
import com.bradatec.qinliao.model.FinishChatBean;
import com.bradatec.qinliao.model.SendCallBean;
import com.bradatec.qinliao.utils.AndroidInterface;
import com.bradatec.qinliao.utils.Utils;
import com.bradatec.qinliao.utils.dialog.NoBalanceDialog;
import com.bradatec.qinliao.utils.dialog.ShowSignRewardDialog;
import com.bradatec.qinliao.utils.view.WheelSurfView;
import com.bradatec.qinliao.utils.view.dial.DialActivity;
import com.bradatec.qinliao.utils.view.dial.TrophyActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;
import standin.backend.Payments;
import standin.im.ImHub;

/** Recharge, nobility, ledger, earnings, bank card, gifts, turntable, sign-in, mission reward. */
public class CoinJobsTest extends AppTest {

    /**
     * Polls until the RecyclerView has bound a holder for the adapter position, then looks it up
     * again for the caller. A row that never appears is left to waitFor to report.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads the text of the view with the given id inside the row at position; the cast fails if
     * that id is not a TextView.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) holder(rv, position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the whole row view, then runs every pending main-looper task so the adapter's click
     * handler and any selection redraw have finished before the next step.
     */
    private static void clickRow(RecyclerView rv, int position) {
        holder(rv, position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleepPastFastClick() {
        // Utils.isFastClick ignores a second tap within 500 ms (real time)
        try {
            // 550 ms leaves a 50 ms margin over the 500 ms window. Thread.sleep is used because
            // the guard counts real time, which Robolectric's paused looper clock does not
            // advance.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            // Wrapping the interruption keeps callers free of a checked exception.
            throw new RuntimeException(e);
        }
    }

    /** MainActivity as the login leaves the user there: logs into IM and asks for the sign-in list. */
    private static MainActivity openMain() {
        // Opens MainActivity, then waits until the IM SDK reports a logged-in user, so later chat
        // and gift steps can send messages.
        MainActivity main = open(MainActivity.class);
        waitFor("IM login", () -> V2TIMManager.getInstance().getLoginUser() != null);
        return main;
    }

    private static Dialog shownDialog(Class<?> cls) {
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        Dialog[] d = new Dialog[1];
        waitFor(cls.getSimpleName(), () -> {
            // Each poll scans every dialog Robolectric has recorded as shown and keeps the last
            // one that is of the given class and still showing, so an earlier dismissed dialog of
            // that class is skipped.
            for (Dialog x : ShadowDialog.getShownDialogs()) if (cls.isInstance(x) && x.isShowing()) d[0] = x;
            return d[0] != null;
        });
        return d[0];
    }

    /** The other client sends gifts to userId (charging its own coins). */
    private static void sendGift(BackendServer.Client from, int userId, int giftId, int num) {
        // Builds the gift-send request body with every value as a string, a single-id receiver
        // list and the scene fixed to private chat. The call goes straight to the backend, so no
        // chat screen or IM message is involved.
        Map<String, Object> body = new HashMap<>();
        body.put("num", "" + num);
        body.put("receiveUserIds", Collections.singletonList("" + userId));
        body.put("scene", "PRIVATE_CHAT");
        body.put("type", "GIFT");
        body.put("targetId", "" + giftId);
        from.data("POST", "/gift-application/giftRecord/gift/send", body);
    }


    /** Like waitFor, also moving the main looper's clock (delayed messages, animations). */
    private static void waitAdvancing(String what, BooleanSupplier done) {
        // The deadline is 15 s of wall-clock time, checked before each step so a stuck condition
        // fails with the given description.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each pass moves the main looper's clock by 100 ms and runs whatever became due, so
            // delayed posts and animations progress while the test thread polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static Intent chatIntent(String id, String name, int type, String clanId) {
        // ChatInfo carries id, name, type and clan id into ChatActivity. The tests pass type 1 for
        // one-to-one chats and 2 for the square and family rooms, and set clanId only for a family
        // room.
        ChatInfo info = new ChatInfo();
        info.setChatName(name);
        info.setId(id);
        info.setType(type);
        info.setClanId(clanId);
        // The extras mark the peer as online and the chat as not a service conversation.
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatInfo", info)
                .putExtra("online", true).putExtra("isService", false);
    }

    /** Taps the chat's gift button and returns the gift dialog once its first page has loaded. */
    private static Dialog openGiftDialog(ChatActivity chat) {
        // The button's click listener is attached after setup, so the test waits for it, then
        // sleeps past the double-tap window before clicking.
        View gift = chat.findViewById(R.id.iv_gif);
        waitFor("gift button", gift::hasOnClickListeners);
        sleepPastFastClick();
        gift.performClick();
        Dialog[] d = new Dialog[1];
        // The gift dialog is recognised by containing the send button rather than by its class. It
        // counts as loaded only once its gift grid exists and has an adapter; callers then poll
        // that adapter for item counts.
        waitFor("gift dialog", () -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && x.findViewById(R.id.mBTSendGift) != null) d[0] = x;
            return d[0] != null && giftGrid(d[0]) != null && giftGrid(d[0]).getAdapter() != null;
        });
        return d[0];
    }

    private static RecyclerView giftGrid(Dialog d) {
        // Returns null while the dialog has no such view, which the loading check in
        // openGiftDialog relies on.
        return d.findViewById(R.id.mRVGift);
    }

    private static String customData(V2TIMMessage m) {
        // A message without a custom element yields an empty string, so contains checks fail
        // instead of throwing; the bytes are decoded with the platform default charset.
        return m.getCustomElem() == null ? "" : new String(m.getCustomElem().getData());
    }

    // J71
    @Test
    public void rechargeCreatesAnUnpaidOrderAndOnlyAPaidOneCredits() {
        // The user starts with no coins, so the balance must read 0 before anything is bought.
        BackendServer.Client me = loginExisting("13800000101", "小充", "man");
        RechargeActivity a = open(RechargeActivity.class);
        RecyclerView panels = a.findViewById(R.id.mRVMoneySize), desks = a.findViewById(R.id.mRVDesk);
        // Panels, pay desks and balance load separately. Waiting for all three (4 panels, 2 desks,
        // balance 0) keeps the row assertions from reading half-filled lists.
        waitFor("panels, desks, balance", () -> panels.getAdapter() != null && panels.getAdapter().getItemCount() == 4
                && desks.getAdapter() != null && desks.getAdapter().getItemCount() == 2 && "0".equals(text(a, R.id.mTVBalance)));
        // Panel 1 offers 300 coins for 30 yuan; desk 1 is the second payment desk, whose label is
        // checked next.
        assertEquals("300", rowText(panels, 1, R.id.mTVcurrency));
        assertEquals("30元", rowText(panels, 1, R.id.mTVmoney));
        assertEquals("支付宝", rowText(desks, 1, R.id.mTV));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mBan).getVisibility());

        // Choosing panel 1 and desk 1 first means the later order is for the 300-coin panel.
        clickRow(panels, 1);
        clickRow(desks, 1);
        click(a, R.id.mBTRecharge);
        // With the agreement box unticked, recharge is refused with a toast and no order exists
        // for the user.
        waitForToast("请勾选用户充值服务协议");
        assertNull(server.lastOrderNo(me.userId));

        ((CheckBox) a.findViewById(R.id.mCBAgreement)).setChecked(true);
        click(a, R.id.mBTRecharge);
        // With the box ticked an order is created even though the payment step reports failure.
        // The balance stays 0 because the order is still unpaid.
        waitForToast("支付失败");
        String tradeNo = server.lastOrderNo(me.userId);
        assertNotNull(tradeNo);
        assertEquals(0, server.goldCoin(me.userId));

        // Marking the order paid credits 330 coins, 30 more than the panel's listed 300. A freshly
        // opened recharge screen fetches and shows the new balance.
        assertTrue(Payments.markOrderPaid(server, tradeNo));
        assertEquals(330, server.goldCoin(me.userId));
        RechargeActivity again = open(RechargeActivity.class);
        waitFor("new balance", () -> "330".equals(text(again, R.id.mTVBalance)));
    }

    // J73
    @Test
    public void ledgerListsEachCreditAndSpend() {
        // recharge(me, 1) leaves 60 coins, and gift 103 sent twice costs 20 in all. The ledger
        // must therefore hold two entries and the balance must be 40.
        BackendServer.Client me = loginExisting("13800000102", "小账", "man");
        BackendServer.Client her = server.register("13800000103", "小收", "woman");
        recharge(me, 1);
        sendGift(me, her.userId, 103, 2);
        RechargeActivity a = open(RechargeActivity.class);
        // The toolbar's right text opens the ledger screen; nextStarted hands its intent to open.
        click(a, R.id.tv_right_toolbar);
        DetailedActivity d = open(DetailedActivity.class, nextStarted(a));
        RecyclerView list = d.findViewById(R.id.mRVList);
        // Rows are newest first: the gift spend (-20) at position 0, then the recharge (+60) at
        // position 1.
        waitFor("two rows", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        assertEquals("赠送礼物", rowText(list, 0, R.id.mTVName));
        assertEquals("-20", rowText(list, 0, R.id.mTVState));
        assertEquals("充值", rowText(list, 1, R.id.mTVName));
        assertEquals("+60", rowText(list, 1, R.id.mTVState));
        assertEquals(40, server.goldCoin(me.userId));
    }

    // J74
    @Test
    public void earningsShowAndWithdrawalNeedsACardThenIsAudited() {
        // The fan recharges with option 2 and sends gift 104 ten times to me. That gives 200
        // points, shown as 2.00 yuan withdrawable, so 100 points make one yuan here.
        BackendServer.Client me = loginExisting("13800000104", "小赚", "woman");
        BackendServer.Client fan = server.register("13800000105", "大方", "man");
        recharge(fan, 2);
        sendGift(fan, me.userId, 104, 10);
        MyProfitActivity a = open(MyProfitActivity.class);
        waitFor("earnings", () -> "200积分".equals(text(a, R.id.mTVPoints)));
        assertEquals("2.00元", text(a, R.id.mTVWithdrawable));
        click(a, R.id.mBtnWithdrawal);
        // Withdrawal is refused while no account is bound.
        waitForToast("请先绑定提现账户");

        // The card is bound through the backend directly rather than through BindBankActivity.
        me.data("POST", "/finance-application/account/add", bankCard("6222020200001234567"));
        click(a, R.id.mBtnWithdrawal);
        // A successful application closes the earnings screen.
        waitForToast("申请成功");
        assertTrue(a.isFinishing());

        MyProfitActivity again = open(MyProfitActivity.class);
        // A new earnings screen shows the request pending audit with points reduced to 0. The
        // record list holds one entry for 2.00 with status AUDITING.
        waitFor("in audit", () -> "审核中".equals(text(again, R.id.mBtnWithdrawal)));
        assertEquals("0积分", text(again, R.id.mTVPoints));
        click(again, R.id.tv_right_toolbar);
        WithdrawalRecordActivity records = open(WithdrawalRecordActivity.class, nextStarted(again));
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        waitFor("one record", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("2.00", rowText(list, 0, R.id.tv_money));
        assertEquals("AUDITING", rowText(list, 0, R.id.tv_status));
    }

    /**
     * Request body for binding a withdrawal account; only the card number varies between callers.
     */
    private static Map<String, Object> bankCard(String no) {
        Map<String, Object> body = new HashMap<>();
        body.put("realName", "王小明");
        body.put("openingBank", "工商银行");
        body.put("cardNo", no);
        return body;
    }

    // J75
    @Test
    public void bindAndUnbindABankCard() {
        // With no bound card, BindBankActivity opens in save mode with editable fields.
        BackendServer.Client me = loginExisting("13800000106", "小卡", "woman");
        MyProfitActivity profit = open(MyProfitActivity.class);
        click(profit, R.id.mRLBind);
        Intent bindIntent = nextStarted(profit);
        BindBankActivity a = open(BindBankActivity.class, bindIntent);
        waitFor("save mode", () -> "保存".equals(text(a, R.id.tv_right_toolbar)));
        type(a, R.id.mEtName, "王小明");
        type(a, R.id.mEtBankName, "工商银行");
        // A four-digit number is rejected by the format check with a toast. The full number then
        // saves and closes the screen.
        type(a, R.id.mEtBankCard, "1234");
        click(a, R.id.tv_right_toolbar);
        waitForToast("银行卡号格式错误");
        type(a, R.id.mEtBankCard, "6222020200001234567");
        click(a, R.id.tv_right_toolbar);
        waitForToast("添加成功");
        assertTrue(a.isFinishing());

        // Reopening with the same intent finds the bound card: the toolbar offers unbinding, the
        // fields are filled from the server and the name field is disabled.
        BindBankActivity bound = open(BindBankActivity.class, bindIntent);
        waitFor("unbind mode", () -> "解绑".equals(text(bound, R.id.tv_right_toolbar)));
        assertEquals("6222020200001234567", text(bound, R.id.mEtBankCard));
        assertEquals("王小明", text(bound, R.id.mEtName));
        assertFalse(bound.findViewById(R.id.mEtName).isEnabled());
        // Unbinding switches the same screen back to save mode with editable fields, and the
        // server then reports an empty card number.
        click(bound, R.id.tv_right_toolbar);
        waitForToast("解除绑定成功");
        assertEquals("保存", text(bound, R.id.tv_right_toolbar));
        assertTrue(bound.findViewById(R.id.mEtBankCard).isEnabled());
        assertEquals("", me.data("GET", "/finance-application/account/info", null).getAsJsonObject().get("bankCardNo").getAsString());
    }

    // J82
    @Test
    public void mainScreenAsksToSignInAndOpensTheTaskPageWhereSigningStopsTheAsking() {
        // A fresh user has not signed in today, so opening the main screen after IM login raises
        // the reminder AlertDialog.
        BackendServer.Client me = loginExisting("13800000107", "小签", "man");
        MainActivity main = openMain();
        AlertDialog d = (AlertDialog) shownDialog(AlertDialog.class);
        assertEquals("今日还未签到", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts the task page. Idling runs the click, then every started
        // intent is drained and the last one aimed at WebViewActivity is kept, skipping intents
        // for other activities.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = null;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (WebViewActivity.class.getName().equals(i.getComponent().getClassName())) web = i;
        }
        assertNotNull(web);
        assertEquals(Constants.TaskUrl, web.getStringExtra("url"));
        assertEquals("任务中心", web.getStringExtra("title"));

        // 任务页带着 App 设的 cookie 经替身签到后调用桥：签到奖励，页面重新加载
        WebViewActivity page = open(WebViewActivity.class, web);
        // The web screen must already have set a token cookie for the task URL.
        assertEquals("token=" + Constants.Token, CookieManager.getInstance().getCookie(Constants.TaskUrl));
        WebView view = (WebView) ((ViewGroup) page.findViewById(R.id.mLLWeb)).getChildAt(0);
        // The test sends the sign-in request to the backend itself, then passes the returned
        // coinNum to the bridge method that reports success.
        long coinNum = me.data("POST", "/user-application/signInConfiguration/signIn", null).getAsJsonObject().get("coinNum").getAsLong();
        // Sleeping clears the 500 ms double-tap window before the bridge call.
        sleepPastFastClick();
        ((AndroidInterface) shadowOf(view).getJavascriptInterface("android")).CallActionSignSuccess("{\"coinNum\":" + coinNum + "}");
        // The bridge call shows a reward dialog naming the coin count and reloads the WebView
        // exactly once.
        Dialog reward = shownDialog(ShowSignRewardDialog.class);
        assertEquals("签到成功，获得" + coinNum + "金币", ((TextView) reward.findViewById(R.id.tv_top)).getText().toString());
        assertEquals(1, shadowOf(view).getReloadInvocations());
        // 已签到：再打开主页不再提示（请求在主线程上同步完成）
        ShadowDialog.reset();
        // Routing RxJava's io scheduler to trampoline runs the sign-in check synchronously inside
        // open, so the check below sees its final result. The finally block restores the default
        // so later tests get a real io thread again.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            open(MainActivity.class);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(x -> x instanceof AlertDialog
                && "今日还未签到".equals(((TextView) x.findViewById(android.R.id.message)).getText().toString())));
    }

    // J83
    @Test
    public void finishedFirstCallOffersAMissionRewardThatIsClaimedOnce() {
        // A voice call is launched, started by the callee and finished by the caller. The finish
        // response, parsed into FinishChatBean, is what FinishChatActivity receives.
        BackendServer.Client me = loginExisting("13800000108", "小任", "man");
        BackendServer.Client her = server.register("13800000109", "小聊", "woman");
        recharge(me, 2);
        String recordId = launch(me, her.userId, "VOICE").get("recordId").getAsString();
        Map<String, Object> rec = new HashMap<>();
        rec.put("recordId", recordId);
        her.data("POST", "/live-application/call/record/start/call", rec);
        FinishChatBean bean = new Gson().fromJson(me.data("POST", "/live-application/call/record/finish/call", rec), FinishChatBean.class);
        // Balance after the call's charges, used as the base for the reward check.
        long before = server.goldCoin(me.userId);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishChatActivity.class);
        intent.putExtra("finishChatBean", bean);
        open(FinishChatActivity.class, intent);
        ShowSignRewardDialog d = (ShowSignRewardDialog) shownDialog(ShowSignRewardDialog.class);
        assertEquals("完成首次通话", ((TextView) d.findViewById(R.id.tv_TaskName)).getText().toString());
        // Opening the reward box reveals the inner panel only after delayed work, hence
        // waitAdvancing to move the looper clock. The task pays 20 coins.
        d.findViewById(R.id.iv_open).performClick();
        waitAdvancing("reward shown", () -> d.findViewById(R.id.cl_in).getVisibility() == View.VISIBLE);
        assertEquals("20", ((TextView) d.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(before + 20, server.goldCoin(me.userId));

        // 同一任务再领一次：服务端拒绝，弹窗停在打开前
        d.dismiss();
        Intent again = new Intent(RuntimeEnvironment.getApplication(), FinishChatActivity.class);
        again.putExtra("finishChatBean", bean);
        open(FinishChatActivity.class, again);
        ShowSignRewardDialog d2 = (ShowSignRewardDialog) shownDialog(ShowSignRewardDialog.class);
        d2.findViewById(R.id.iv_open).performClick();
        waitForToast("奖励已领取");
        assertEquals(View.GONE, d2.findViewById(R.id.cl_in).getVisibility());
        assertEquals(before + 20, server.goldCoin(me.userId));
    }

    // J81
    @Test
    public void turntableShowsIntroAndBalanceDrawsAndStopsOnThePrize() throws Exception {
        // recharge(me, 1) gives 60 coins, which the dial screen must show.
        BackendServer.Client me = loginExisting("13800000110", "小转", "man");
        recharge(me, 1);
        MainActivity main = openMain();
        Intent dialIntent = null;
        // Tries up to 20 clicks until one has started DialActivity. Each try waits out the
        // double-tap window and drains every started intent.
        for (int i = 0; i < 20 && dialIntent == null; i++) {
            sleepPastFastClick();
            click(main, R.id.iv_turntable);
            for (Intent n; (n = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (DialActivity.class.getName().equals(n.getComponent().getClassName())) dialIntent = n;
            }
        }
        assertNotNull(dialIntent);
        // The first table in the intent's DialListBean supplies the prize list used to build the
        // wheel and to check the result.
        DialListBean.TurntableDetailResponsesBean table = ((DialListBean) dialIntent.getSerializableExtra("data")).getTurntableDetailResponses().get(0);
        DialActivity dial = open(DialActivity.class, dialIntent);
        waitFor("balance", () -> "60".equals(text(dial, R.id.tv_money)));
        // Button 1 draws once for 20 coins.
        assertEquals("抽1次\n20金币", text(dial, R.id.btn_1));

        click(dial, R.id.tv_introduce);
        // The introduction's text view is looked up from the activity's decor view and polled
        // until it exists.
        waitFor("introduction", () -> dial.getWindow().getDecorView().findViewById(R.id.tv_content) != null);
        assertTrue(((TextView) dial.getWindow().getDecorView().findViewById(R.id.tv_content)).getText().toString().startsWith("每次转动消耗对应金币"));

        WheelSurfView wheel = dial.findViewById(R.id.wheelSurfView);
        // The draw is made only after the wheel's configured sector count equals the number of
        // prizes.
        waitFor("wheel built from the prize images", () -> wheelSectors(wheel) == table.getPrizeList().size());
        sleepPastFastClick();
        click(dial, R.id.btn_1);
        Intent[] trophy = new Intent[1];
        // The spin runs on the looper clock, so the clock is advanced until TrophyActivity is
        // started. The balance shown then matches the server's after the 20-coin draw.
        waitAdvancing("trophy screen", () -> (trophy[0] = shadowOf(dial).getNextStartedActivity()) != null);
        assertEquals(TrophyActivity.class.getName(), trophy[0].getComponent().getClassName());
        assertEquals("" + server.goldCoin(me.userId), text(dial, R.id.tv_money));

        // 指针（正上方）下的扇区就是抽中的奖品
        int n = table.getPrizeList().size();
        float angle = wheel.getChildAt(0).getRotation();
        // Each sector is 360/n degrees wide. Rounding the rotation to whole sectors, negating it
        // and wrapping into 0..n-1 gives the index under the top pointer. With n = 8 and rotation
        // 90: 90/45 = 2, -2 % 8 = -2, (-2 + 8) % 8 = 6, so sector 6.
        int under = ((-Math.round(angle / (360f / n))) % n + n) % n;
        @SuppressWarnings("unchecked")
        List<DialSelectImgBean> won = (List<DialSelectImgBean>) trophy[0].getSerializableExtra("data");
        assertEquals(1, won.size());
        assertEquals(table.getPrizeList().get(under).getPrizeContinueImg(), won.get(0).getImgUrl());

        TrophyActivity t = open(TrophyActivity.class, trophy[0]);
        RecyclerView list = t.findViewById(R.id.rc_list);
        waitFor("trophy row", () -> list.getAdapter().getItemCount() == 1);
        // The trophy screen lists the one prize with count x1.
        assertEquals("x1", rowText(list, 0, R.id.tv_count));
    }

    /** The sector count of the wheel's config, 0 until the config is set. */
    private static int wheelSectors(WheelSurfView wheel) {
        try {
            // Reads the view's private mConfig builder, and that builder's private mTypeNum field,
            // by reflection; setAccessible is needed for both.
            Field config = WheelSurfView.class.getDeclaredField("mConfig"), sectors = WheelSurfView.Builder.class.getDeclaredField("mTypeNum");
            config.setAccessible(true);
            sectors.setAccessible(true);
            return sectors.getInt(config.get(wheel));
        } catch (ReflectiveOperationException e) {
            // Wrapped in an unchecked exception so the method can be called inside waitFor
            // lambdas.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void turntableWithoutEnoughCoinsShowsTheNoBalancePrompt() {
        // A new user has 0 coins. The turntable list is fetched from the backend and handed to
        // DialActivity in the intent, without going through the main screen.
        BackendServer.Client me = loginExisting("13800000111", "小穷", "man");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DialActivity.class);
        DialListBean tables = new Gson().fromJson(me.data("GET", "/gift-application/turntable/list", null), DialListBean.class);
        // a prize picture that can't be fetched still leaves a wheel with every prize on it
        List<DialListBean.TurntableDetailResponsesBean.PrizeListBean> prizes = tables.getTurntableDetailResponses().get(0).getPrizeList();
        // Renaming prize 0's image breaks that one download, and the wheel must still get one
        // sector per prize.
        prizes.get(0).setPrizeContinueImg(prizes.get(0).getPrizeContinueImg().replace(".png", "-gone.png"));
        i.putExtra("data", tables);
        DialActivity dial = open(DialActivity.class, i);
        waitFor("balance", () -> "0".equals(text(dial, R.id.tv_money)));
        WheelSurfView wheel = dial.findViewById(R.id.wheelSurfView);
        waitFor("wheel built without the missing picture", () -> wheelSectors(wheel) == prizes.size());
        sleepPastFastClick();
        // With 0 coins the draw shows the no-balance dialog, charges nothing and starts no
        // activity.
        click(dial, R.id.btn_1);
        NoBalanceDialog d = (NoBalanceDialog) shownDialog(NoBalanceDialog.class);
        assertEquals("余额不足", ((TextView) d.findViewById(R.id.mTVcontent)).getText().toString());
        assertEquals(0, server.goldCoin(me.userId));
        assertNull(shadowOf(dial).getNextStartedActivity());

        // 去充值 and the 充值 link open the recharge screen; Back leaves the panel again
        d.findViewById(R.id.mBTSure).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(dial).getNextStartedActivity().getComponent().getClassName());
        sleepPastFastClick();
        click(dial, R.id.tv_recharge);
        assertEquals(RechargeActivity.class.getName(), shadowOf(dial).getNextStartedActivity().getComponent().getClassName());
        // Back is sent as a down and an up event because Activity handles the back key on key up;
        // the screen is finishing afterwards.
        dial.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        dial.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(dial.isFinishing());
    }

    // J78
    @Test
    public void giftInPrivateChatChargesTheBalanceAndShowsMessageAndAnimation() {
        // recharge(me, 1) gives 60 coins; gift row 2 costs 10, so the balance falls to 50.
        BackendServer.Client me = loginExisting("13800000112", "小礼", "man");
        BackendServer.Client her = server.register("13800000113", "小花", "woman");
        recharge(me, 1);
        openMain();
        // Type 1 opens a one-to-one chat whose conversation id is her user id.
        ChatActivity chat = open(ChatActivity.class, chatIntent("" + her.userId, "小花", 1, null));
        Dialog d = openGiftDialog(chat);
        assertEquals("60", ((TextView) d.findViewById(R.id.mTVMoney)).getText().toString());
        RecyclerView grid = giftGrid(d);
        waitFor("gifts", () -> grid.getAdapter().getItemCount() == 4);
        assertEquals("爱心", rowText(grid, 2, R.id.mTVGiftName));
        // The click goes to the item layout inside the cell, not the cell itself; idling lets the
        // selection settle before sending.
        holder(grid, 2).itemView.findViewById(R.id.mLLGift_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        d.findViewById(R.id.mBTSendGift).performClick();

        waitFor("charged", () -> server.goldCoin(me.userId) == 50);
        waitFor("dialog closed", () -> !d.isShowing());
        // After the charge, the dialog closes and a banner naming the gift shows in the gift area.
        // The chat then holds one custom message naming the gift, and ImHub holds exactly one C2C
        // message of type GIFT between the two users.
        waitFor("gift banner", () -> viewWithText(chat.findViewById(R.id.mGiftRoot), "送出 爱心") != null);
        MessageLayout messages = ((ChatLayout) chat.findViewById(R.id.mChat_layout)).getMessageLayout();
        waitFor("gift message", () -> messages.getAdapter().getItemCount() == 1);
        assertTrue(customData(messages.getAdapter().getItem(0).getTimMessage()).contains("\"name\":\"爱心\""));
        List<V2TIMMessage> sent = ImHub.messages(ImHub.c2cKey("" + me.userId, "" + her.userId));
        assertEquals(1, sent.size());
        assertTrue(customData(sent.get(0)).contains("\"messageType\":\"GIFT\""));
    }

    // J78 / J72: no coins -> no-balance prompt -> recharge dialog -> order
    @Test
    public void giftWithoutCoinsLeadsToTheRechargeDialogWhichCreatesAnOrder() {
        // Without coins, sending the first gift opens the no-balance dialog instead of charging.
        // Confirming it starts RechargeDialogActivity with IntentType NOBALANCE, and no IM message
        // is sent.
        BackendServer.Client me = loginExisting("13800000114", "小空", "man");
        BackendServer.Client her = server.register("13800000115", "小月", "woman");
        openMain();
        ChatActivity chat = open(ChatActivity.class, chatIntent("" + her.userId, "小月", 1, null));
        Dialog d = openGiftDialog(chat);
        waitFor("first gift chosen", () -> giftGrid(d).getAdapter().getItemCount() == 4);
        d.findViewById(R.id.mBTSendGift).performClick();
        NoBalanceDialog no = (NoBalanceDialog) shownDialog(NoBalanceDialog.class);
        no.findViewById(R.id.mBTSure).performClick();
        Intent rechargeIntent = started(chat, RechargeDialogActivity.class);
        assertEquals("NOBALANCE", rechargeIntent.getStringExtra("IntentType"));
        assertTrue(ImHub.messages(ImHub.c2cKey("" + me.userId, "" + her.userId)).isEmpty());

        // The dialog-style recharge screen lists 4 panels and 2 pay ways. Panel 2 with way 1 makes
        // an unpaid order that credits 1100 coins once marked paid.
        RechargeDialogActivity r = open(RechargeDialogActivity.class, rechargeIntent);
        RecyclerView panels = r.findViewById(R.id.mRVList), ways = r.findViewById(R.id.mRVRechargeal);
        waitFor("panels and pay ways", () -> panels.getAdapter() != null && panels.getAdapter().getItemCount() == 4
                && ways.getAdapter() != null && ways.getAdapter().getItemCount() == 2);
        assertEquals("0金币", text(r, R.id.mTVMoney));
        clickRow(panels, 2);
        clickRow(ways, 1);
        click(r, R.id.mBTRecharge);
        waitForToast("支付失败");
        String tradeNo = server.lastOrderNo(me.userId);
        assertNotNull(tradeNo);
        assertEquals(0, server.goldCoin(me.userId));
        assertTrue(Payments.markOrderPaid(server, tradeNo));
        assertEquals(1100, server.goldCoin(me.userId));
    }

    // J72
    @Test
    public void nobilityBoughtFromTheNobleCenterIsAnUnpaidOrderUntilPaid() {
        // Utils.startWebView is given the application context, so its started intent is read from
        // the application's shadow rather than an activity's.
        BackendServer.Client me = loginExisting("13800000116", "小贵", "man");
        // 我的 -> 贵族 widget 打开贵族中心
        Utils.startWebView(RuntimeEnvironment.getApplication(), Constants.NOBLECENTER, "NOBLE");
        Intent webIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("贵族中心", webIntent.getStringExtra("title"));
        WebViewActivity web = open(WebViewActivity.class, webIntent);
        // The WebView is the first child of the mLLWeb container; its "android" JavaScript
        // interface is called directly, as the page's script would call it.
        AndroidInterface bridge = (AndroidInterface) shadowOf((WebView) ((ViewGroup) web.findViewById(R.id.mLLWeb)).getChildAt(0))
                .getJavascriptInterface("android");
        sleepPastFastClick();
        // Asking for level 2 starts RechargeDialogActivity in VIP mode, showing its first-purchase
        // panel with two pay ways.
        bridge.rechargeNobleDialog("{\"level\":\"2\"}");
        Intent vip = started(web, RechargeDialogActivity.class);
        assertEquals("VIP", vip.getStringExtra("IntentType"));
        RechargeDialogActivity r = open(RechargeDialogActivity.class, vip);
        RecyclerView ways = r.findViewById(R.id.mRVFirst);
        waitFor("pay ways", () -> ways.getAdapter() != null && ways.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, r.findViewById(R.id.mClFirst).getVisibility());
        // Way 0 shows a toast that its payment app is missing; way 1 then reaches the order step,
        // and an order number must exist.
        clickRow(ways, 0);
        waitForToast("未检测到微信,请安装微信");
        clickRow(ways, 1);
        waitForToast("支付失败");
        String tradeNo = server.lastOrderNo(me.userId);
        assertNotNull(tradeNo);
        // The widget JSON is compared before and after payment: only the paid order adds the
        // level-2 rank name, and the coin balance stays 0.
        JsonObject before = me.data("GET", "/user-application/userInfo/my/main/widget", null).getAsJsonObject();
        assertTrue(Payments.markOrderPaid(server, tradeNo));
        JsonObject after = me.data("GET", "/user-application/userInfo/my/main/widget", null).getAsJsonObject();
        assertFalse(before.toString().contains("子爵"));
        assertTrue(after.toString().contains("子爵"));
        assertEquals(0, server.goldCoin(me.userId));
    }

    /**
     * Reads the user's earned points from the earnings endpoint.
     */
    private static long integral(BackendServer.Client c) {
        return c.data("POST", "/finance-application/balance/my/earning", null).getAsJsonObject().get("integral").getAsLong();
    }

    private static String anyGroupGift(String groupId) {
        // Scans the group conversation stored under group_ plus the id and returns the first
        // custom payload of type GIFT, or null if there is none.
        for (V2TIMMessage m : ImHub.messages("group_" + groupId)) if (customData(m).contains("\"messageType\":\"GIFT\"")) return customData(m);
        return null;
    }

    // J80 (square) / J78
    @Test
    public void squareGiftNeedsPickedRecipientsAndGoesToThem() {
        // Her joining the square makes her the only entry in the picker's women list.
        BackendServer.Client me = loginExisting("13800000117", "小群", "man");
        BackendServer.Client her = server.register("13800000118", "小蓝", "woman");
        recharge(me, 1);
        her.data("POST", "/live-application/chatSquare/user/join", null);
        openMain();
        // The square chat is built through a controller kept in sc, so the test can pause and
        // resume it later.
        ActivityController<ChatActivity> sc = Robolectric.buildActivity(ChatActivity.class, chatIntent(Constants.Chat_Square, "聊天交友", 2, null)).setup();
        Dialog d = openGiftDialog(sc.get());
        // Group chats show the recipient picker row. Sending before picking anyone is refused with
        // a toast and charges nothing.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_gift_group).getVisibility());
        waitFor("first gift chosen", () -> giftGrid(d).getAdapter().getItemCount() == 4);
        d.findViewById(R.id.mBTSendGift).performClick();
        waitForToast("请先选择接收人");
        assertEquals(60, server.goldCoin(me.userId));

        d.findViewById(R.id.ll_gift_group).performClick();
        Intent pick = started(sc.get(), SquareUserActivity.class);
        assertTrue(pick.getBooleanExtra("isGift", false));
        SquareUserActivity users = open(SquareUserActivity.class, pick);
        // The women list is the first child fragment of the picker's first fragment.
        SquareUserListFragment goddesses = (SquareUserListFragment) users.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = goddesses.getView().findViewById(R.id.mRVList);
        waitFor("square women", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("小蓝", rowText(rows, 0, R.id.tv_name));
        // Ticking the row and confirming with the gift button returns the pick and closes the
        // picker.
        clickRow(rows, 0);
        goddesses.getView().findViewById(R.id.btn_gift).performClick();
        assertTrue(users.isFinishing());

        // The count label is checked after a pause/resume cycle, so the chat is expected to read
        // the selection when it resumes.
        sc.pause().resume();
        waitFor("picked count", () -> "共1人".equals(((TextView) d.findViewById(R.id.tv_gift_number)).getText().toString()));
        // the picker opened again shows the saved pick ticked, and confirming it keeps the pick
        d.findViewById(R.id.ll_gift_group).performClick();
        SquareUserActivity again = open(SquareUserActivity.class, started(sc.get(), SquareUserActivity.class));
        SquareUserListFragment list = (SquareUserListFragment) again.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        RecyclerView rows2 = list.getView().findViewById(R.id.mRVList);
        waitFor("square women again", () -> rows2.getAdapter() != null && rows2.getAdapter().getItemCount() == 1);
        // Reopening the picker shows the saved pick already ticked; confirming again keeps the
        // count at 1.
        assertTrue(((CheckBox) holder(rows2, 0).itemView.findViewById(R.id.cb_gift)).isChecked());
        list.getView().findViewById(R.id.btn_gift).performClick();
        sc.pause().resume();
        assertEquals("共1人", ((TextView) d.findViewById(R.id.tv_gift_number)).getText().toString());
        d.findViewById(R.id.mBTSendGift).performClick();
        // The first gift costs 1 coin: 60 falls to 59 and she gains 1 point. A GIFT message naming
        // her as receiver reaches the square group.
        waitFor("charged", () -> server.goldCoin(me.userId) == 59);
        assertEquals(1, integral(her));
        waitFor("gift in the square", () -> anyGroupGift(Constants.Chat_Square) != null);
        assertTrue(anyGroupGift(Constants.Chat_Square).contains("\"receiveNickname\":\"小蓝\""));
    }

    // J80 (family) / J78
    @Test
    public void familyGiftGoesToThePickedMembers() {
        // Builds a clan: me creates it, she applies and me passes her application, so she is the
        // only other member.
        BackendServer.Client me = loginExisting("13800000119", "族长", "man");
        BackendServer.Client her = server.register("13800000120", "族员", "woman");
        recharge(me, 1);
        Map<String, Object> clan = new HashMap<>();
        clan.put("name", "金币家族");
        JsonObject created = me.data("POST", "/grow-application/clan/audit/", clan).getAsJsonObject();
        Map<String, Object> apply = new HashMap<>();
        apply.put("clanId", created.get("clanId").getAsString());
        String recordId = her.data("POST", "/grow-application/clan/user/apply", apply).getAsJsonObject().get("recordId").getAsString();
        Map<String, Object> audit = new HashMap<>();
        audit.put("recordId", recordId);
        audit.put("auditStatus", "PASSED");
        me.data("PUT", "/grow-application/clan/user/audit/", audit);
        // The clan room id serves as the chat id, and the clan id goes into ChatInfo for the
        // family chat.
        String room = created.get("clanRoomId").getAsString();
        openMain();

        ActivityController<ChatActivity> fc = Robolectric.buildActivity(ChatActivity.class,
                chatIntent(room, "金币家族", 2, created.get("clanId").getAsString())).setup();
        Dialog d = openGiftDialog(fc.get());
        d.findViewById(R.id.ll_gift_group).performClick();
        Intent pick = started(fc.get(), FamilyUserGiftActivity.class);
        // The member picker receives the room id and lists the members other than the sender.
        assertEquals(room, pick.getStringExtra("group_id"));
        FamilyUserGiftActivity members = open(FamilyUserGiftActivity.class, pick);
        RecyclerView rows = members.findViewById(R.id.mRVList);
        waitFor("members but me", () -> rows.getAdapter().getItemCount() == 1);
        clickRow(rows, 0);
        click(members, R.id.btn_verifty);
        assertTrue(members.isFinishing());

        fc.pause().resume();
        waitFor("picked count", () -> "共1人".equals(((TextView) d.findViewById(R.id.tv_gift_number)).getText().toString()));
        RecyclerView grid = giftGrid(d);
        waitFor("gifts", () -> grid.getAdapter().getItemCount() == 4);
        // Gift row 3 costs 20 coins: 60 falls to 40 and she gains 20 points. The family group then
        // gets a GIFT message naming the gift.
        holder(grid, 3).itemView.findViewById(R.id.mLLGift_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        d.findViewById(R.id.mBTSendGift).performClick();
        waitFor("charged", () -> server.goldCoin(me.userId) == 40);
        assertEquals(20, integral(her));
        waitFor("gift in the family chat", () -> anyGroupGift(room) != null);
        assertTrue(anyGroupGift(room).contains("\"name\":\"咖啡\""));
    }

    // J79
    @Test
    public void giftInAVoiceCallIsChargedShownAndSentToTheRoom() {
        // recharge(me, 2) funds the call. Once the callee starts it, the first minute is charged
        // and the balance reaches 300.
        BackendServer.Client me = loginExisting("13800000121", "小通", "man");
        BackendServer.Client her = server.register("13800000122", "小音", "woman");
        recharge(me, 2);
        // 铃声：Robolectric 的 MediaPlayer 只播放声明过的媒体
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = openMain();
        SendCallBean bean = new Gson().fromJson(launch(me, her.userId, "VOICE"), SendCallBean.class);
        // Utils.StartVoice starts Voice1v1ChatActivity from main, and that started intent is
        // opened as the call screen.
        Utils.StartVoice(bean, main);
        Voice1v1ChatActivity call = open(Voice1v1ChatActivity.class, started(main, Voice1v1ChatActivity.class));
        Map<String, Object> rec = new HashMap<>();
        rec.put("recordId", "" + bean.getRecordId());
        her.data("POST", "/live-application/call/record/start/call", rec);
        waitFor("first minute", () -> server.goldCoin(me.userId) == 300);

        sleepPastFastClick();
        click(call, R.id.iv_callgift);
        Dialog[] d = new Dialog[1];
        // Finds the call's gift dialog the same way openGiftDialog does, but here the wait also
        // requires all 4 gifts to be loaded.
        waitFor("gift dialog", () -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && x.findViewById(R.id.mBTSendGift) != null) d[0] = x;
            return d[0] != null && giftGrid(d[0]) != null && giftGrid(d[0]).getAdapter() != null && giftGrid(d[0]).getAdapter().getItemCount() == 4;
        });
        assertEquals("300", ((TextView) d[0].findViewById(R.id.mTVMoney)).getText().toString());
        holder(giftGrid(d[0]), 2).itemView.findViewById(R.id.mLLGift_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        d[0].findViewById(R.id.mBTSendGift).performClick();
        // Gift row 2 costs 10: the server balance and the dialog's balance both go from 300 to
        // 290. A banner then shows in the call screen, and a GIFT message reaches the call's room
        // group.
        waitFor("charged", () -> server.goldCoin(me.userId) == 290);
        waitFor("balance in the dialog", () -> "290".equals(((TextView) d[0].findViewById(R.id.mTVMoney)).getText().toString()));
        waitFor("gift banner", () -> viewWithText(call.findViewById(R.id.mGiftRoot), "送出 爱心") != null);
        waitFor("gift sent to the call room", () -> anyGroupGift(bean.getRoomId()) != null);
        // Her points must total 40: the gift's 10 plus 30 already credited before it.
        assertEquals(10, integral(her) - 30);
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. isShown also
     * requires every ancestor to be visible, so a hidden banner is not matched.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
