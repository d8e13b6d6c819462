package com.bradatec.qinliao;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.my.ui.PhoneLoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import standin.backend.BackendServer;
import standin.backend.Payments;
import standin.im.ImHub;

/**
 * Base of the job tests: the backend and IM stand-ins run on this machine, each test starts from an empty store and
 * a logged-out app, and the user logs in through the app's own phone login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startStandIns() throws ReflectiveOperationException {
        // ButterKnife turns clicks back on through a runnable on the main looper; a test that ended before it ran
        // would leave every bound click of the next tests ignored
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        server = BackendServer.start();
        server.reset();
        Constants.Token = "";
        Constants.UserId = 0;
        Constants.isResign = false;
        Constants.USER_IS_BELL = true;
        Constants.ServiceUnreadCount = 0;
    }

    /** After the test: the application of the next test registers its IM listener before @Before runs. */
    @After
    public void resetIm() {
        ImHub.reset();
    }

    /** Idles the main looper (where the io threads post the answers) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Waits until the activity starts another screen and returns its intent. */
    protected static Intent nextStarted(Activity a) {
        Intent[] next = new Intent[1];
        waitFor("a started activity", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen of that class started from the activity (others, e.g. the youth-mode prompt, are skipped). */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " started", () -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Gives a user coins the way the app's recharge does: an order for the panel, marked paid by the test. */
    protected void recharge(BackendServer.Client c, int panelId) {
        Map<String, Object> body = new HashMap<>();
        body.put("panelId", "" + panelId);
        body.put("payType", "ALIPAY");
        assertTrue(Payments.markOrderPaid(server, c.data("POST", "/finance-application/recharge/order/create", body)
                .getAsJsonObject().get("tradeNo").getAsString()));
    }

    /** A call from one user to another, launched over HTTP; the answer holds its recordId. */
    protected static JsonObject launch(BackendServer.Client from, int to, String scene) {
        Map<String, Object> body = new HashMap<>();
        body.put("receiveUserId", "" + to);
        body.put("scene", scene);
        return from.data("POST", "/live-application/call/record/user/launch", body).getAsJsonObject();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through PhoneLoginActivity with the code the stand-in "sent by SMS"; returns the intent of the screen the
     * app routes to (SetGenderActivity for a new number).
     */
    protected Intent loginByPhone(String mobile) {
        PhoneLoginActivity a = open(PhoneLoginActivity.class);
        type(a, R.id.mETPhone, mobile);
        click(a, R.id.mTVGetCode);
        waitFor("sms code", () -> server.lastSmsCode(mobile) != null);
        type(a, R.id.mETPassWord, server.lastSmsCode(mobile));
        click(a, R.id.mCheckbox);
        click(a, R.id.mBtnLogin);
        return nextStarted(a);
    }

    /** A user registered by another client (nickname and gender set), then logged in through the app. */
    protected BackendServer.Client loginExisting(String mobile, String nickname, String gender) {
        BackendServer.Client c = server.register(mobile, nickname, gender);
        loginByPhone(mobile);
        return c;
    }
}
