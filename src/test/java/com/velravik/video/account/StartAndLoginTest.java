/*
 * Tests the app's start and login: where the splash screen goes with and without a saved login, a
 * login that reaches the TV home screen with no devices, and the platform's message for a wrong
 * password. ACC, PWD, idle and logIn are public so that AccountTest can reuse them.
 */
package com.velravik.video.account;

import android.content.Intent;
import android.widget.TextView;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.TestAccounts;
import com.velravik.video.account.activity.LoginActivity;
import com.velravik.video.account.activity.SplashActivity;
import com.velravik.video.mainpage.card.TVMainActivity;
import com.velravik.video.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.VelravikApplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    public static final String ACC = "tv@velravik.test";
    public static final String PWD = "secret1";

    public static void idle(long millis) {
        // Moves Robolectric's main-looper clock ahead by the given time and runs every task that
        // falls due on the way.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Types into the login form, commits and returns the activity it starts (or null). */
    public static Intent logIn(LoginActivity login, String acc, String pwd) {
        ((TextView) login.findViewById(R.id.account_name)).setText(acc);
        ((TextView) login.findViewById(R.id.password)).setText(pwd);
        // The one-second idle lets the login call and any follow-up navigation finish before the
        // started intent is read.
        login.findViewById(R.id.commit).performClick();
        idle(1000);
        // Null when the login started no screen, for example after a refusal.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void startWithoutUserOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        // With no saved user, the splash screen goes to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithLoggedInUserLogsInAgainUnlessThePlatformRefuses() {
        TestAccounts.loggedIn(ACC, PWD);
        VelravikApplication.get().setUsername(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        assertEquals(ACC, VelravikApplication.get().getUsername());
        assertEquals(TVMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The password is changed behind the app's back through the forget-password calls, using
        // the code logged for the account. The saved password then no longer matches, so the next
        // start falls back to login.
        AccountService.getService().forgetPassword(1, ACC, null, TestAccounts.PHONE_CODE).toBlocking().first();
        AccountService.getService().checkForgetPassword(1, ACC, "changed", TestAccounts.lastCode(ACC), TestAccounts.PHONE_CODE).toBlocking().first();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginOpensTvHomeWithNoDevices() {
        TestAccounts.register(ACC, PWD);
        Intent next = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), ACC, PWD);
        assertEquals(TVMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ACC, UserCache.getCache().getUser().getAccountName());
        // The login sets both the current user and the latest-login record, with the login flag
        // on.
        assertTrue(UserCache.getCache().getLastestLoginUser().isLogin());

        TVMainActivity home = Robolectric.buildActivity(TVMainActivity.class, next).setup().get();
        idle(2000);
        // After two seconds, the home screen shows its no-device view, since the new account has
        // no devices.
        assertTrue(home.findViewById(R.id.tv_no_device).isShown());
    }

    @Test
    public void wrongPasswordShowsPlatformError() {
        TestAccounts.register(ACC, PWD);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(logIn(login, ACC, "wrong"));
        // The login screen stays, and the platform's error text appears in the tip.
        assertEquals("Wrong password", ((TextView) login.findViewById(R.id.login_tip)).getText().toString());
    }
}
