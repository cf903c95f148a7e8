/*
 * Drives the account screens by hand under Robolectric. Each step builds the expected activity
 * from the intent the previous screen started, lets the main looper run for a while so that posted
 * work and timers finish, and then reads or sets views. The tests cover registration by phone,
 * refusal of an illegal account, password reset, country selection, the resend countdown and its
 * refusal, and logout from the settings screen. ACC, PWD, idle and logIn come from
 * StartAndLoginTest, and TestAccounts supplies registrations and the verify codes read back from
 * the log.
 */
package com.velravik.video.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.TestAccounts;
import com.velravik.video.account.activity.AccSettingActivity;
import com.velravik.video.account.activity.ForgotPasswordActivity;
import com.velravik.video.account.activity.InputVerifycodeActivity;
import com.velravik.video.account.activity.LoginActivity;
import com.velravik.video.account.activity.RegistActivity;
import com.velravik.video.account.activity.SelectCountryActivity;
import com.velravik.video.account.activity.SetPasswordActivity;
import com.velravik.video.account.activity.SplashActivity;
import com.velravik.video.mainpage.card.TVMainActivity;
import com.velravik.video.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.velravik.video.account.StartAndLoginTest.ACC;
import static com.velravik.video.account.StartAndLoginTest.PWD;
import static com.velravik.video.account.StartAndLoginTest.idle;
import static com.velravik.video.account.StartAndLoginTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A digits-only account, which makes the register screen show the country picker.
     */
    private static final String PHONE = "5551234";

    /**
     * The assert fails with the two class names when a different screen was started, before the
     * activity is built; the 200 ms idle lets the new screen's posted work run.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(200);
        return activity;
    }

    private static Intent next(Activity activity) {
        // Takes the next queued started intent, or null if the screen started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // The 500 ms idle lets handlers and delayed posts that the click triggered run before
        // anything is checked.
        activity.findViewById(id).performClick();
        idle(500);
    }

    /** From the verify-code screen: a wrong code is refused, the logged one leads to the password. */
    private static LoginActivity enterCodeAndPassword(InputVerifycodeActivity input, String acc, String pwd) {
        // A made-up code is committed first, so the refusal text is checked before the real code
        // goes in.
        type(input, R.id.edt_enter_code, "000000x");
        click(input, R.id.commit);
        assertEquals("The verify code is wrong", text(input, R.id.tv_illegal));
        // The real code is the last one logged for this account.
        type(input, R.id.edt_enter_code, TestAccounts.lastCode(acc));
        click(input, R.id.commit);
        SetPasswordActivity setPwd = open(SetPasswordActivity.class, next(input));
        type(setPwd, R.id.edt_set_pwd, pwd);
        click(setPwd, R.id.commit);
        LoginActivity login = open(LoginActivity.class, next(setPwd));
        // The login screen opens already filled in with the account that was just set up.
        assertEquals(acc, text(login, R.id.account_name));
        return login;
    }

    private static RegistActivity openRegister() {
        // Built without an intent, as when the app opens on login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        return open(RegistActivity.class, next(login));
    }

    @Test
    public void registerWithPhoneNumber() {
        TestAccounts.loggedIn(ACC, PWD); // a cached earlier user must not replace the new account on login
        RegistActivity regist = openRegister();
        type(regist, R.id.edt_create_account, PHONE);
        assertEquals(View.VISIBLE, regist.findViewById(R.id.country_layout).getVisibility());
        click(regist, R.id.commit);
        InputVerifycodeActivity input = open(InputVerifycodeActivity.class, next(regist));
        // A phone account is shown with the country code in front, "+1 " by default; an email
        // account is shown bare, as in the password reset.
        assertEquals("+1 " + PHONE, text(input, R.id.tv_sent_acc));

        LoginActivity login = enterCodeAndPassword(input, PHONE, PWD);
        // A successful login starts the TV home screen.
        assertEquals(TVMainActivity.class.getName(), logIn(login, PHONE, PWD).getComponent().getClassName());
    }

    @Test
    public void illegalAccountIsRefused() {
        RegistActivity regist = openRegister();
        type(regist, R.id.edt_create_account, "not an account");
        assertEquals(View.INVISIBLE, regist.findViewById(R.id.country_layout).getVisibility());
        click(regist, R.id.commit);
        assertEquals(regist.getString(R.string.acc_illegal), text(regist, R.id.tv_illegal));
        // The refused account starts no screen.
        assertNull(next(regist));
    }

    @Test
    public void forgotPasswordResetsIt() {
        // Only registered, not logged in, so the app starts from the login screen.
        TestAccounts.register(ACC, PWD);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The account typed here carries over to the reset flow; the code screen below shows it.
        type(login, R.id.account_name, ACC);
        click(login, R.id.tv_forgot_pwd);
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, next(login));
        click(forgot, R.id.commit);
        InputVerifycodeActivity input = open(InputVerifycodeActivity.class, next(forgot));
        assertEquals(ACC, text(input, R.id.tv_sent_acc));

        login = enterCodeAndPassword(input, ACC, "newSecret");
        // The old password now starts nothing.
        assertNull(logIn(login, ACC, PWD));
        assertEquals(TVMainActivity.class.getName(), logIn(login, ACC, "newSecret").getComponent().getClassName());
    }

    @Test
    public void selectCountryReturnsItsCode() {
        RegistActivity regist = openRegister();
        type(regist, R.id.edt_create_account, PHONE);
        click(regist, R.id.country_layout);
        Intent pick = next(regist);
        SelectCountryActivity select = open(SelectCountryActivity.class, pick);
        ListView list = (ListView) select.findViewById(com.velravik.cloud.R.id.list);
        // The list holds every country, more than 200 rows.
        assertTrue(list.getAdapter().getCount() > 200);
        int de = 0;
        while (!"DE".equals(((CountryCode) list.getAdapter().getItem(de)).getRegionCode())) {
            de++;
        }
        // The row view is built straight from the adapter so that its layout can be clicked
        // without scrolling the list.
        View row = list.getAdapter().getView(de, null, list);
        assertEquals("Germany (49)", ((TextView) row.findViewById(R.id.tv_country_select_country)).getText().toString());
        row.findViewById(R.id.select_country_layout).performClick();

        assertTrue(select.isFinishing());
        // Robolectric does not deliver results by itself; this hands the picker's result code and
        // data to the register screen under the request the pick intent was started with.
        shadowOf(regist).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("+49", text(regist, R.id.tv_country_code));
    }

    @Test
    public void resendCountsDownAndSendsNewCode() {
        TestAccounts.register(ACC, PWD);
        // The code count before the screen opens, so that one extra send can be measured.
        int sent = ShadowLog.getLogsForTag("VerifyCode").size();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InputVerifycodeActivity.class)
                .putExtra("account", ACC).putExtra("verifytype", 2).putExtra("phonecode", new CountryCode());
        InputVerifycodeActivity input = Robolectric.buildActivity(InputVerifycodeActivity.class, intent).setup().get();
        idle(150);
        // Shortly after opening, the resend button counts down from 60 seconds.
        assertEquals("60s", text(input, R.id.btn_resend));
        idle(60000);
        // Once 60 s of fake time have passed, the button offers to resend again.
        assertEquals(input.getString(R.string.resend), text(input, R.id.btn_resend));
        click(input, R.id.btn_resend);
        assertEquals("60s", text(input, R.id.btn_resend));
        // One click restarts the countdown and logs exactly one new code.
        assertEquals(sent + 1, ShadowLog.getLogsForTag("VerifyCode").size());
    }

    @Test
    public void refusedResendShowsWhy() {
        TestAccounts.register(ACC, PWD); // registered meanwhile, while this screen counts down
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InputVerifycodeActivity.class)
                .putExtra("account", ACC).putExtra("verifytype", 1).putExtra("phonecode", new CountryCode());
        InputVerifycodeActivity input = Robolectric.buildActivity(InputVerifycodeActivity.class, intent).setup().get();
        // Sixty seconds plus a margin, so the countdown has ended and resend is possible.
        idle(60200);
        click(input, R.id.btn_resend);
        assertEquals(View.VISIBLE, input.findViewById(R.id.ilegal_layout).getVisibility());
        // The refusal is shown on this screen, with the account name in the message.
        assertEquals("The account " + ACC + " is already registered", text(input, R.id.tv_illegal));
    }

    @Test
    public void accountSettingsLogOut() {
        TestAccounts.loggedIn(ACC, PWD);
        TVMainActivity home = Robolectric.buildActivity(TVMainActivity.class).setup().get();
        idle(500);
        click(home, R.id.tv_settings);
        Intent settingsIntent = next(home);
        AccSettingActivity settings = open(AccSettingActivity.class, settingsIntent);
        // The version label only has to contain "1.0", not match it exactly.
        assertTrue(text(settings, R.id.app_version).contains("1.0"));
        assertEquals(ACC, text(settings, R.id.acc_name));

        // Commit logs the user out and leads back to login.
        click(settings, R.id.commit);
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The latest-login record remains, but its login flag is off.
        assertFalse(UserCache.getCache().getLastestLoginUser().isLogin());
        // Robolectric passes the settings result back by hand, and the home screen finishes when
        // it gets it.
        shadowOf(home).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), null);
        assertTrue(home.isFinishing());

        // A fresh start now routes to login, as no logged-in user is left.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
    }
}
