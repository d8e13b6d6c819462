/*
 * Drives the account screens end to end under Robolectric: the login choices on LoginActivity,
 * WeChat's callback through WXEntryActivity, profile completion, phone and third-party binding,
 * log-out, account cancellation and main-screen start-up. Each test taps views through the AppTest
 * helpers and waits for toasts or view states that depend on backend answers. It then checks both
 * the app's static Constants and what the backend reports to its own client sessions. Backend
 * state prepared with server.register, loginExisting or direct client calls makes each case
 * reachable, such as a nickname already in use or a user who owns a family.
 */
package com.bradatec.qinliao.major.my.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradatec.qinliao.AppTest;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.utils.DeviceIdUtil;
import com.bradatec.qinliao.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import standin.backend.BackendServer;
import standin.backend.FileStore;

/** J02 privacy + channel, J03 one-key, J05 QQ, J06 WeChat, J07 profile, J08 bind phone, J09 bind QQ/WeChat, J10 log out, J11 cancel account, J12 main start-up. */
public class AccountJobsTest extends AppTest {
    /**
     * Own-profile endpoint. Tests read it through a backend client to confirm what the app saved,
     * and its 401 or 200 code shows whether a session survived account cancellation.
     */
    private static final String DETAILS = "/user-application/userInfo/loadOneselfDetails";

    /** LoginActivity with its privacy dialog shown from the server's answer. */
    private static LoginActivity openLogin() {
        LoginActivity a = open(LoginActivity.class);
        // The agree button exists only once the privacy dialog is built from the server's answer,
        // so every test that taps it comes through here first.
        waitFor("privacy dialog", () -> a.findViewById(R.id.btn_Agreen) != null);
        return a;
    }

    /** The login buttons ignore taps within 500 ms of the previous one (Utils.isFastClick). */
    private static void tap(Activity a, int id) {
        try {
            // Sleeps real time because the debounce window is measured by the clock, not by the
            // paused main looper. 510 ms puts each tap just outside the 500 ms window, so taps in
            // a row are all handled.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(a, id);
    }

    private static boolean toastShown(String text) {
        return ShadowToast.showedToast(text);
    }

    private static void clickText(Dialog d, String text) {
        // Searches the dialog's whole view tree for a view showing exactly this text and fails
        // with the text as the message if there is none. It then idles the main looper so the
        // click's effects run before the caller checks them.
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // Depth-first search that returns the first TextView whose text matches exactly, buttons
        // included since they are TextView subclasses, and returns null when no descendant
        // matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static int color(Button b) {
        // Throws ClassCastException when the background is not a GradientDrawable, which is why
        // the bind-info wait checks the type before reading the color.
        return ((GradientDrawable) b.getBackground()).getColor().getDefaultColor();
    }

    /**
     * Fill colors of the bind buttons, in the order of the resource names in the trailing comment:
     * BOUND for an account already linked, UNBOUND for one that can still be linked.
     */
    private static final int BOUND = 0xFFE0E0E0, UNBOUND = 0xFFA5D6A7; // bind_false / bind_ture

    @Test
    public void privacyPolicyAcceptedRunsChannelAttribution() {
        LoginActivity a = openLogin();
        // The agreement box starts unticked; accepting the privacy dialog must remove the dialog,
        // tick the box and record the device id in Constants.
        assertFalse(((CheckBox) a.findViewById(R.id.mCheckbox)).isChecked());
        click(a, R.id.btn_Agreen);
        assertNull(a.findViewById(R.id.btn_Agreen));
        assertTrue(((CheckBox) a.findViewById(R.id.mCheckbox)).isChecked());
        assertEquals(DeviceIdUtil.getDeviceId(a), Constants.DEVICEID);
        // OpenInstall 的安装回调已处理：渠道写入 SP，安装检查只做一次
        waitFor("channel saved", () -> a.getSharedPreferences("channelFile", Context.MODE_PRIVATE).contains("channelCode"));
        assertFalse(a.getSharedPreferences("openinstalldemo", Context.MODE_PRIVATE).getBoolean("needInstall", true));
    }

    @Test
    public void oneKeyLoginFallsBackToPhoneLoginWhenPreLoginFails() {
        LoginActivity a = openLogin();
        click(a, R.id.btn_Agreen);
        // PreCode stays 0 until the one-key pre-login answers. The test then requires a code other
        // than 30000, so the tap below takes the failure path to the phone login screen.
        waitFor("pre-login result", () -> Constants.PreCode != 0);
        assertNotEquals(30000, Constants.PreCode);
        tap(a, R.id.mLLOneKey);
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void loginButtonsNeedTheAgreementTicked() {
        LoginActivity a = openLogin();
        for (int id : new int[]{R.id.mLLOneKey, R.id.mIVQQ, R.id.mIVWeChat}) {
            // Cleared for each button so each wait sees the toast from this tap, not one left by
            // the previous button.
            ShadowToast.reset();
            tap(a, id);
            waitForToast("请先同意下方协议");
        }
        // No button may start a screen while the agreement is unticked.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void qqLoginShowsQqUnavailable() {
        LoginActivity a = openLogin();
        click(a, R.id.btn_Agreen);
        tap(a, R.id.mIVQQ);
        // With no QQ client present, both the not-installed toast and the authorization-failed
        // toast appear, and no token is stored.
        waitFor("QQ failure", () -> toastShown("QQ未安装,请先安装QQ") && toastShown("授权登录失败"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", Constants.Token);
    }

    /** WeChat calling the app back with the SendAuth answer (the extras its toBundle writes). */
    private static WXEntryActivity weChatAnswers(String code) {
        // Builds the same extras SendAuth.Resp writes for itself, so WXEntryActivity receives them
        // as if WeChat had returned an authorization code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return open(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras));
    }

    @Test
    public void weChatLoginShowsWeChatNotInstalledAndLogsInWithWeChatsAnswer() {
        LoginActivity a = openLogin();
        click(a, R.id.btn_Agreen);
        tap(a, R.id.mIVWeChat);
        waitForToast("您的设备未安装微信客户端");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", Constants.Token);

        // The entry activity finishes after handing the code on. A number the backend has never
        // seen becomes a new user with a token and lands on the profile screen.
        assertTrue(weChatAnswers("wx-code-6").isFinishing());
        started(a, SetGenderActivity.class);
        assertNotEquals("", Constants.Token);
    }

    @Test
    public void newUserCompletesProfileWithUploadedAvatar() throws Exception {
        // loginByPhone returns the intent the login started; opening that intent keeps the extras
        // the login passed to the profile screen.
        Intent next = loginByPhone("13900000007");
        SetGenderActivity a = open(SetGenderActivity.class, next);
        // The avatar upload needs the Qiniu token fetched on opening, so the photo is picked only
        // after the token arrives.
        waitFor("upload token", () -> !"".equals(Constants.QiNiuImgToken));
        type(a, R.id.mETName, "小红");
        click(a, R.id.mTVDate);
        // Confirming the date picker without changing it keeps today's date, which must then show
        // as yyyy-MM-dd.
        clickText(ShadowDialog.getLatestDialog(), "确定");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, ((TextView) a.findViewById(R.id.mTVDate)).getText().toString());
        click(a, R.id.mRBWoMan);
        // 头像：选图弹窗 -> 系统选图 -> 七牛上传
        click(a, R.id.mSD);
        clickText(ShadowDialog.getLatestDialog(), "从相册选择");
        // Choosing the gallery starts a GET_CONTENT request for a result; answering that same
        // request below delivers the picked file.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(a.getCacheDir(), "avatar.png");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A 4x4 PNG in the cache directory is the picked photo, and its bytes are kept to compare
        // with what the backend stores.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(bytes.toByteArray());
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Idling lets the result handler start the upload before Next is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(a, R.id.mBTNext);
        started(a, MainActivity.class);
        assertFalse(Constants.isResign);
        assertEquals("woman", Constants.USERGENDER);

        // Reads the profile through a new backend session for the same number, so the check sees
        // stored data rather than app state.
        JsonObject me = server.login("13900000007").data("GET", DETAILS, null).getAsJsonObject();
        assertEquals("小红", me.get("nickname").getAsString());
        assertEquals(today, me.get("birthday").getAsString());
        assertEquals("woman", me.get("gender").getAsString());
        String avatar = me.get("avatarUrl").getAsString();
        String prefix = BackendServer.BASE + "/files/";
        // The avatar URL must sit under the backend's /files/ path and keep the file name.
        // Stripping that prefix gives the FileStore key, whose bytes must equal the uploaded PNG.
        assertTrue(avatar, avatar.startsWith(prefix) && avatar.endsWith("avatar.png"));
        assertArrayEquals(bytes.toByteArray(), FileStore.get(avatar.substring(prefix.length())));
    }

    @Test
    public void profileNeedsANicknameAndAFreeOne() {
        // Another user already owns this nickname, so the second submission below is refused as
        // taken.
        server.register("13900000017", "小红", "woman");
        SetGenderActivity a = open(SetGenderActivity.class, loginByPhone("13900000018"));
        click(a, R.id.mBTNext);
        // Next with an empty nickname is refused before any request is made.
        waitForToast("请完善信息");
        type(a, R.id.mETName, "小红");
        click(a, R.id.mBTNext);
        waitForToast("昵称已被使用");
        assertNull(shadowOf(a).getNextStartedActivity());
        // isResign stays true because the profile was never saved.
        assertTrue(Constants.isResign);
    }

    @Test
    public void bindPhoneNumberWithSmsCode() {
        BackendServer.Client c = loginExisting("13900000008", "阿明", "man");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindNumberActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BindNumberActivity a = open(BindNumberActivity.class, intent);
        type(a, R.id.mEditPhone, "13900000009");
        click(a, R.id.mGetCode);
        waitForToast("发送成功");
        // The code is read from the backend, which records the last SMS code sent to each number.
        type(a, R.id.mEditCode, server.lastSmsCode("13900000009"));
        click(a, R.id.mBTBind);
        waitForToast("绑定成功");
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("13900000009", Constants.User_mobile);
        // Logging in with the newly bound number gives the same user id, so the number now belongs
        // to this account.
        assertEquals(c.userId, server.login("13900000009").userId);
    }

    @Test
    public void bindPhoneChecksFieldsCodeAndOwnerAndCanBeSkipped() {
        server.register("13900000010", "别人", "woman");
        loginExisting("13900000011", "阿亮", "man");
        AccountSecurityActivity sec = open(AccountSecurityActivity.class);
        click(sec, R.id.mBinding_number);
        // This user already has a phone number, so the security screen only toasts instead of
        // opening the binding screen.
        waitForToast("已经绑定手机手机号");
        BindNumberActivity a = open(BindNumberActivity.class);
        click(a, R.id.mGetCode);
        // Each field is checked in turn: an empty phone number blocks sending a code, and an empty
        // code blocks binding.
        waitForToast("手机号不能为空");
        type(a, R.id.mEditPhone, "13900000010");
        click(a, R.id.mBTBind);
        waitForToast("参数不能为空");
        click(a, R.id.mGetCode);
        waitForToast("发送成功");
        String code = server.lastSmsCode("13900000010");
        // Picks a six-digit code that always differs from the one sent: 111111 if the real code
        // happens to be 000000, otherwise 000000.
        type(a, R.id.mEditCode, "000000".equals(code) ? "111111" : "000000");
        click(a, R.id.mBTBind);
        waitForToast("验证码错误");
        type(a, R.id.mEditCode, code);
        click(a, R.id.mBTBind);
        // Even with the right code the number is refused, because 13900000010 belongs to the user
        // registered at the start.
        waitForToast("该手机号已绑定其他账号");
        assertNull(shadowOf(a).getNextStartedActivity());
        // The toolbar's right action skips binding and goes to the main screen.
        click(a, R.id.tv_right_toolbar);
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void accountSecurityShowsBindStateAndUnbindsWeChat() {
        BackendServer.Client c = loginExisting("13900000012", "阿伟", "man");
        // Links WeChat through the backend before the screen opens, so the screen must load in the
        // bound state.
        c.data("POST", "/user-application/user/bind/thirdParty", Body.bind("wx-openid-12", "BIND", "WECHAT"));
        SettingActivity s = open(SettingActivity.class);
        click(s, R.id.mAccountSecurity);
        AccountSecurityActivity a = open(AccountSecurityActivity.class, nextStarted(s));
        Button weChat = a.findViewById(R.id.mBTWeChat), qq = a.findViewById(R.id.mBTQQ);
        // The background becomes a GradientDrawable only once the bind info is applied. Checking
        // the type first keeps color() from throwing while waiting.
        waitFor("bind info", () -> weChat.getBackground() instanceof GradientDrawable && color(weChat) == BOUND);
        assertEquals(UNBOUND, color(qq));
        assertEquals("13900000012", ((TextView) a.findViewById(R.id.mTvNumber)).getText().toString());

        // Tapping a bound WeChat button unbinds it, and the backend then reports bindWeChat as
        // false.
        click(a, R.id.mBTWeChat);
        waitForToast("操作成功");
        waitFor("unbound", () -> color(weChat) == UNBOUND);
        assertFalse(c.data("GET", "/user-application/user/bindInfo", null).getAsJsonObject().get("bindWeChat").getAsBoolean());

        // 绑定要经过 QQ / 微信客户端，这里都不可用
        click(a, R.id.mBTQQ);
        waitFor("QQ failure", () -> toastShown("QQ未安装,请先安装QQ") && toastShown("授权登录失败"));
        click(a, R.id.mBTWeChat);
        waitForToast("您的客户端没有安装微信");
        // The failed QQ attempt leaves QQ unbound on the backend.
        assertFalse(c.data("GET", "/user-application/user/bindInfo", null).getAsJsonObject().get("bindQQ").getAsBoolean());
        // 微信带回授权 code 后绑定
        weChatAnswers("wx-code-12");
        waitFor("bound", () -> color(weChat) == BOUND);
        assertTrue(c.data("GET", "/user-application/user/bindInfo", null).getAsJsonObject().get("bindWeChat").getAsBoolean());
    }

    @Test
    public void logOutFromSettingsReturnsToLogin() {
        BackendServer.Client c = loginExisting("13900000013", "阿强", "man");
        MainActivity m = open(MainActivity.class);
        // Waits for the IM login so that the IM log-out done by logging out can be checked
        // afterwards.
        waitFor("IM login", () -> ("" + c.userId).equals(V2TIMManager.getInstance().getLoginUser()));
        click(m, R.id.mRBMy);
        click(m, R.id.mRLSetting);
        SettingActivity s = open(SettingActivity.class, started(m, SettingActivity.class));
        click(s, R.id.mRlLoginOut);
        Intent next = nextStarted(s);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen starts with CLEAR_TASK, so no earlier screen stays behind it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", Constants.Token);
        assertNull(V2TIMManager.getInstance().getLoginUser());
        // The saved token is removed as well, so a fresh launch through SplachActivity goes to
        // login again.
        assertFalse(s.getSharedPreferences("tokenFile", Context.MODE_PRIVATE).contains("Token"));
        assertEquals(LoginActivity.class.getName(), nextStarted(open(SplachActivity.class)).getComponent().getClassName());
    }

    @Test
    public void cancelAccountAfterConditionsAndConfirm() {
        BackendServer.Client c = loginExisting("13900000014", "阿飞", "man");
        AccountSecurityActivity sec = open(AccountSecurityActivity.class);
        click(sec, R.id.mRLCancellationAgreement);
        AccountCancellationActivity a = open(AccountCancellationActivity.class, nextStarted(sec));
        click(a, R.id.mBtnApply);
        // Apply shows the confirm dialog only to a user allowed to cancel; btn_sure confirms.
        waitFor("confirm dialog", () -> a.findViewById(R.id.btn_sure) != null);
        click(a, R.id.btn_sure);
        waitForToast("注销成功");
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("", Constants.Token);
        // After cancellation the old session is rejected with 401, and logging in with the same
        // number creates a user with a different id.
        JsonObject old = c.call("GET", DETAILS, null);
        assertEquals(401, old.get("code").getAsInt());
        assertNotEquals(c.userId, server.login("13900000014").userId);
    }

    @Test
    public void familyOwnerCannotCancelAndCancellingTheDialogKeepsTheAccount() {
        BackendServer.Client c = loginExisting("13900000015", "族长", "man");
        // Creating a clan makes this user its owner, which blocks account cancellation.
        c.data("POST", "/grow-application/clan/audit/", Body.clan("阿族"));
        AccountCancellationActivity a = open(AccountCancellationActivity.class);
        click(a, R.id.mBtnApply);
        waitForToast("您是族长，请先转让族长或解散家族");
        assertNull(a.findViewById(R.id.btn_sure));

        // A second user, who owns no family, reaches the confirm dialog and backs out of it.
        loginExisting("13900000016", "阿成", "man");
        AccountCancellationActivity b = open(AccountCancellationActivity.class);
        click(b, R.id.mBtnApply);
        waitFor("confirm dialog", () -> b.findViewById(R.id.btn_cancel) != null);
        click(b, R.id.btn_cancel);
        assertNull(shadowOf(b).getNextStartedActivity());
        // The first user's session still answers 200 and the app still holds a token, so nothing
        // was cancelled.
        assertEquals(200, c.call("GET", DETAILS, null).get("code").getAsInt());
        assertNotEquals("", Constants.Token);
    }

    @Test
    public void mainScreenStartUpReportsDeviceAndPushTokenAndShowsUpdateTip() throws Exception {
        BackendServer.Client c = loginExisting("13900000019", "阿新", "man");
        Context app = RuntimeEnvironment.getApplication();
        // 旧版本的 App（versionCode 0 < 服务端 1.0）
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        open(MainActivity.class);
        String id = DeviceIdUtil.getDeviceId(app);
        // The backend keeps two reported values per user: the first must equal this device's id
        // and the second must contain it.
        waitFor("device reported", () -> id.equals(server.device(c.userId)[0]) && server.device(c.userId)[1].contains(id));
        waitFor("update tip", () -> toastShown("修复已知问题，提升稳定性"));
    }

    /** Request bodies the other clients send. */
    private static class Body {
        static Map<String, String> bind(String token, String op, String type) {
            Map<String, String> m = new HashMap<>();
            m.put("identityToken", token);
            m.put("operationType", op);
            m.put("thirdPartyType", type);
            return m;
        }

        static Map<String, String> clan(String name) {
            Map<String, String> m = new HashMap<>();
            m.put("name", name);
            return m;
        }
    }
}
