/*
 * Covers launch routing and login by phone and SMS code. SplachActivity sends a user without a
 * saved token to LoginActivity and a logged-in user to MainActivity. loginByPhone returns where a
 * successful login goes: SetGenderActivity for a new number, MainActivity for a registered one.
 */
package com.bradatec.qinliao.major.my.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradatec.qinliao.AppTest;
import com.bradatec.qinliao.R;
import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.MainActivity;

import org.junit.Test;

/** J01 launch and route, J04 phone + SMS code login. */
public class LoginJobsTest extends AppTest {

    @Test
    public void launchWithoutTokenOpensLogin() {
        SplachActivity a = open(SplachActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void newNumberLogsInWithSmsCodeAndGoesToSetGender() {
        Intent next = loginByPhone("13800000001");
        assertEquals(SetGenderActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals("", Constants.Token);
    }

    @Test
    public void existingUserLandsOnMainAndStaysLoggedInAfterRestart() {
        server.register("13800000002", "小明", "man");
        assertEquals(MainActivity.class.getName(), loginByPhone("13800000002").getComponent().getClassName());
        // A second launch finds the token saved by the login and skips the login screen.
        SplachActivity a = open(SplachActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void wrongCodeShowsServerErrorAndEmptyPhoneIsRefused() {
        PhoneLoginActivity a = open(PhoneLoginActivity.class);
        click(a, R.id.mTVGetCode);
        waitForToast("请输入手机号");
        type(a, R.id.mETPhone, "13800000003");
        click(a, R.id.mTVGetCode);
        waitFor("code", () -> server.lastSmsCode("13800000003") != null);
        // Types a code that always differs from the one the backend sent, so the server refuses
        // it.
        type(a, R.id.mETPassWord, "000000".equals(server.lastSmsCode("13800000003")) ? "111111" : "000000");
        click(a, R.id.mCheckbox);
        click(a, R.id.mBtnLogin);
        waitForToast("验证码错误");
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
