/*
 * Drives the app's web screens, JavaScript bridge, file uploads, tab analytics and intent test
 * screen under Robolectric against a local backend, logging in through the shared test base first.
 * Screens are not opened by the app's own taps. A tap or bridge call only queues an intent,
 * started() drains the application's queue of started intents to find it, and the test then builds
 * that activity from the intent. Bridge calls in a row are separated by sleepPastFastClick,
 * because the app drops a repeat call that comes too soon. The tests share the started-intent
 * queue, the log buffer and the upload tokens held in Constants.
 */
package com.bradatec.qinliao.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradatec.qinliao.AppTest;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.IntentTestActivity;
import com.bradatec.qinliao.major.MainActivity;
import com.bradatec.qinliao.major.my.ui.BindBankActivity;
import com.bradatec.qinliao.major.my.ui.MyAuthenticationActivity;
import com.bradatec.qinliao.major.my.ui.PersonaldataActivity;
import com.bradatec.qinliao.major.my.ui.PersonalinformationActivity;
import com.bradatec.qinliao.major.my.ui.MyFragment;
import com.bradatec.qinliao.major.my.ui.RechargeActivity;
import com.bradatec.qinliao.major.publicwidget.WebViewActivity;
import com.bradatec.qinliao.major.publicwidget.recharge.RechargeDialogActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendServer;

/** Web pages and their JS bridge, uploads, analytics, the intent test screen. */
public class WebJobsTest extends AppTest {

    /**
     * Waits 50 ms past the guard window so the next bridge call is handled. An interruption is
     * rethrown unchecked, so callers need no throws clause.
     */
    private static void sleepPastFastClick() {
        // Utils.isFastClick ignores a second call within 500 ms (real time)
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Consumes the application's queue of started intents in order until one targets the given
     * class, and returns it so the test can check extras or open that screen. Intents for other
     * classes are discarded on the way, so a later call cannot find them.
     */
    private static Intent started(Class<?> cls) {
        // A one-slot array lets the lambda store the result, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " started", () -> {
            // Draining stops as soon as a match is stored, so intents queued after it stay for the
            // next call. An empty queue ends this pass with the check still false.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The page's WebView is taken as the first child of the mLLWeb container, so every lookup here
     * depends on what that container holds first.
     */
    private static WebView webView(WebViewActivity a) {
        return (WebView) ((ViewGroup) a.findViewById(R.id.mLLWeb)).getChildAt(0);
    }

    /**
     * Asserts a 200 status before reading, then copies the body in 4096-byte chunks until read
     * reports no more bytes.
     */
    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /**
     * Checking a tab's radio button triggers the main screen's tab switch. Idling the main looper
     * runs the queued work, so the new fragment and its analytics line exist before the test
     * asserts.
     */
    private static void showTab(MainActivity main, int id) {
        ((RadioButton) main.findViewById(id)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // J84
    @Test
    public void taskCenterOpensFromTheMyTabAndLoadsItsPage() throws Exception {
        loginExisting("13800000201", "小网", "man");
        MainActivity main = open(MainActivity.class);
        showTab(main, R.id.mRBMy);
        click(main, R.id.mRLTask);
        // The tap only queued an intent, so the screen is built from that intent and its extras
        // drive the title and the URL.
        WebViewActivity a = open(WebViewActivity.class, started(WebViewActivity.class));
        assertEquals("任务中心", ((TextView) a.findViewById(R.id.mTv_title_toolbar)).getText().toString());
        assertEquals(Constants.TaskUrl, shadowOf(webView(a)).getLastLoadedUrl());
        assertTrue(webView(a).getSettings().getJavaScriptEnabled());
        // Page JavaScript reaches the app through the object registered under the name android.
        assertTrue(shadowOf(webView(a)).getJavascriptInterface("android") instanceof AndroidInterface);
        // The shadow WebView only records the URL. Fetching it directly confirms the backend
        // really serves an HTML page there.
        assertTrue(new String(fetch(Constants.TaskUrl), "UTF-8").contains("<html"));
    }

    // J84
    @Test
    public void bridgeCallsOpenScreensShareAndTheirEventsTakeEffect() {
        loginExisting("13800000202", "小桥", "man");
        // A second account gives the bridge a real user id to open.
        BackendServer.Client her = server.register("13800000203", "小页", "woman");
        // Uses the app's own launcher utility, so the extras are exactly the ones the app sends.
        Utils.startWebView(RuntimeEnvironment.getApplication(), Constants.InvitationUrl, "INVITTATION");
        WebViewActivity a = open(WebViewActivity.class, started(WebViewActivity.class));
        assertEquals("邀请好友", ((TextView) a.findViewById(R.id.mTv_title_toolbar)).getText().toString());
        AndroidInterface bridge = (AndroidInterface) shadowOf(webView(a)).getJavascriptInterface("android");

        // Bridge arguments are JSON strings. Here the id is a JSON number and must arrive as the
        // int extra mUserid.
        bridge.CallActionToUserInfoDetail("{\"userId\":" + her.userId + "}");
        assertEquals(her.userId, started(PersonalinformationActivity.class).getIntExtra("mUserid", 0));
        sleepPastFastClick();
        bridge.CallActionBindBankCard("");
        started(BindBankActivity.class);
        sleepPastFastClick();
        // The level is a JSON string and is forwarded as a string extra, alongside IntentType set
        // to VIP.
        bridge.rechargeNobleDialog("{\"level\":\"3\"}");
        Intent vip = started(RechargeDialogActivity.class);
        assertEquals("VIP", vip.getStringExtra("IntentType"));
        assertEquals("3", vip.getStringExtra("level"));
        sleepPastFastClick();
        // No messaging app is installed in the test environment, so sharing ends at the
        // not-installed toast.
        bridge.CallShareToWechatSession("{\"webpageUrl\":\"" + Constants.InvitationUrl + "\",\"title\":\"邀请\",\"description\":\"来玩\"}");
        waitForToast("未检测到微信,请安装微信");

        // 桥发出的事件：网页页面各自处理，回主页由主页切到缘分标签
        MainActivity main = open(MainActivity.class);
        // Switching to the My tab first leaves the home tab unchecked, so the final home-tab check
        // can only pass if the bridge event moved it.
        showTab(main, R.id.mRBMy);
        sleepPastFastClick();
        bridge.CallActionTaskSetUserInfo("");
        started(PersonaldataActivity.class);
        sleepPastFastClick();
        bridge.CallActionTaskInviteFriend("");
        // The invite intent is kept so the same page can be reopened later as a second web screen.
        Intent invite = started(WebViewActivity.class);
        assertEquals(Constants.InvitationUrl, invite.getStringExtra("url"));
        bridge.CallActionTaskCenterSign("");
        assertEquals(Constants.TaskUrl, started(WebViewActivity.class).getStringExtra("url"));
        sleepPastFastClick();
        bridge.CallActionTaskRealityAuth("");
        started(MyAuthenticationActivity.class);
        sleepPastFastClick();
        bridge.CallActionWithdraw("");
        // Withdrawal ends in a toast here, not a new screen.
        waitForToast("暂无可提现的拉新奖励");
        sleepPastFastClick();
        // Saving runs in the background, so the test waits for an insert into the media store's
        // external images table.
        bridge.CallSavePhotoToAlbum("{\"PhotoToAlbumUrl\":\"" + BackendServer.BASE + "/files/seed/ffe082.png\"}");
        waitFor("picture saved to the album", () -> shadowOf(a.getContentResolver()).getInsertStatements().stream()
                .anyMatch(i -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(i.getUri())));
        // 返回：网页有上一页时后退，没有时关闭
        shadowOf(webView(a)).setCanGoBack(true);
        sleepPastFastClick();
        bridge.goBack("");
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one back navigation ran on the page, and the screen stays open.
        assertEquals(1, shadowOf(webView(a)).getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadowOf(webView(a)).setCanGoBack(false);
        sleepPastFastClick();
        bridge.goBack("");
        // 连点：500 ms 内的第二次调用被忽略
        bridge.CallActionTaskHomePage("");
        shadowOf(Looper.getMainLooper()).idle();
        // The finish comes from the second goBack. The home-page call right after it fell inside
        // the guard window and was dropped, so the home tab is still unchecked.
        assertTrue(a.isFinishing());
        assertFalse(((RadioButton) main.findViewById(R.id.mRBHome)).isChecked());
        // Reopening from the saved invite intent gives a fresh web screen, and its own bridge
        // handles closeAlert.
        WebViewActivity b = open(WebViewActivity.class, invite);
        ((AndroidInterface) shadowOf(webView(b)).getJavascriptInterface("android")).closeAlert("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.isFinishing());
        sleepPastFastClick();
        // Past the guard window, the home-page event is handled by the main screen, which switches
        // to its home tab.
        bridge.CallActionTaskHomePage("");
        waitFor("home tab", () -> ((RadioButton) main.findViewById(R.id.mRBHome)).isChecked());
    }

    // A page's bridge events act on the web screen in front only
    @Test
    public void onlyTheWebScreenInFrontActsOnItsPagesEvents() {
        loginExisting("13800000204", "小前", "man");
        // Built through a controller so the test can pause this lower screen later.
        ActivityController<WebViewActivity> task = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", Constants.TaskUrl)).setup();
        sleepPastFastClick();
        ((AndroidInterface) shadowOf(webView(task.get())).getJavascriptInterface("android")).CallActionTaskInviteFriend("");
        Intent invite = started(WebViewActivity.class);
        // Pausing the lower screen leaves the upper one in front, which the rest of this test
        // depends on.
        task.pause();
        WebViewActivity upper = open(WebViewActivity.class, invite);
        AndroidInterface bridge = (AndroidInterface) shadowOf(webView(upper)).getJavascriptInterface("android");
        sleepPastFastClick();
        bridge.CallActionTaskInviteFriend("");
        assertEquals(Constants.InvitationUrl, started(WebViewActivity.class).getStringExtra("url"));
        // Only one screen reacted to the event, so no further intent is queued after the one just
        // consumed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        sleepPastFastClick();
        bridge.goBack("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(upper.isFinishing());
        // goBack closed only the front screen. The paused one underneath is untouched.
        assertFalse(task.get().isFinishing());
    }

    // J85
    @Test
    public void uploadDecryptsTheIssuedTokensAndReturnsTheServedUrls() throws Exception {
        loginExisting("13800000204", "小传", "woman");
        open(MainActivity.class);
        // The backend issues both upload tokens after the main screen opens, and an upload needs
        // the token for its media type.
        waitFor("upload tokens", () -> !Constants.QiNiuImgToken.isEmpty() && !Constants.QiNiuVideoToken.isEmpty());
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = new File(dir, "photo.png"), clip = new File(dir, "clip.mp4");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Files.write(clip.toPath(), new byte[]{4, 5, 6, 7});
        LocalMedia m1 = new LocalMedia(), m2 = new LocalMedia();
        m1.setPath(photo.getPath());
        m2.setPath(clip.getPath());
        List<List<String>> result = new ArrayList<>();
        // getImgList takes the media list and a callback. One successful batch should produce one
        // callback carrying every file's URL.
        UploadQiNiuUtils.getInstance().getImgList(Arrays.asList(m1, m2), result::add);
        waitFor("uploaded", () -> result.size() == 1);
        List<String> urls = result.get(0);
        assertEquals(2, urls.size());
        // The order of the returned URLs is not fixed, so each one is picked by its file-name
        // suffix.
        String img = urls.get(0).endsWith("photo.png") ? urls.get(0) : urls.get(1), video = urls.get(0).endsWith("clip.mp4") ? urls.get(0) : urls.get(1);
        assertTrue(img.startsWith(Constants.QiNiuImgClickName + "/") && video.startsWith(Constants.QiNiuVideoClickName + "/"));
        // Downloading each URL shows the exact bytes reached the served location.
        assertArrayEquals(new byte[]{1, 2, 3}, fetch(img));
        assertArrayEquals(new byte[]{4, 5, 6, 7}, fetch(video));

        // 中文文件名不上传；没有 token 时不上传
        File chinese = new File(dir, "照片.png");
        Files.write(chinese.toPath(), new byte[]{1});
        LocalMedia m3 = new LocalMedia();
        m3.setPath(chinese.getPath());
        UploadQiNiuUtils.getInstance().getImgList(Arrays.asList(m3), result::add);
        waitForToast("暂不支持图片中文名字");
        // With the image token cleared, the next upload stops at the empty-token toast.
        Constants.QiNiuImgToken = "";
        UploadQiNiuUtils.getInstance().getImgList(Arrays.asList(m1), result::add);
        waitForToast("token为空");
        shadowOf(Looper.getMainLooper()).idle();
        // Neither rejected upload called back, so the list still holds only the first batch.
        assertEquals(1, result.size());
    }

    /**
     * Collects messages logged under the analytics tag, which the tests use as the record of
     * counted events.
     */
    private static List<String> analytics() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("MobclickAgent")) out.add(i.msg);
        return out;
    }

    // J86
    @Test
    public void tabAndWidgetTapsAreCountedAndTheScreensStillSwitch() {
        loginExisting("13800000205", "小统", "man");
        MainActivity main = open(MainActivity.class);
        showTab(main, R.id.mRBSquare);
        showTab(main, R.id.mRBFamily);
        showTab(main, R.id.mRBMy);
        // Each tab switch logs one named event. containsAll ignores order and any other events.
        assertTrue(analytics().containsAll(Arrays.asList("onEvent squareClick", "onEvent familyClick", "onEvent mineClick")));
        Fragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) my = f;
        assertTrue(my.isVisible());

        RecyclerView widgets = my.getView().findViewById(R.id.mRVList);
        // The My tab's widget list is filled later with four rows. The row at position 3 opens
        // recharge and logs its own event.
        waitFor("my widgets", () -> widgets.getAdapter() != null && widgets.getAdapter().getItemCount() == 4);
        // Rows are laid out after the adapter is set, so the holder is waited for separately.
        waitFor("widget rows", () -> widgets.findViewHolderForAdapterPosition(3) != null);
        widgets.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        started(RechargeActivity.class);
        assertTrue(analytics().contains("onEvent mineRechargeClick"));
    }

    // J87
    @Test
    public void intentTestScreenLogsTheExtrasItIsStartedWith() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), IntentTestActivity.class).putExtra("name", "小明").putExtra("age", 18);
        Activity a = open(IntentTestActivity.class, i);
        assertEquals("name = 小明,age = 18", ShadowLog.getLogsForTag("DemoActivity").get(0).msg);
        // With no extras, the logged line shows null and 0. The log keeps this tag's entries in
        // order, so this second screen's line is at index 1.
        open(IntentTestActivity.class);
        assertEquals("name = null,age = 0", ShadowLog.getLogsForTag("DemoActivity").get(1).msg);
    }
}
