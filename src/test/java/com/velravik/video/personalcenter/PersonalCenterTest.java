/*
 * Drives the personal-center screen of a logged-in account end to end under Robolectric. It checks
 * the shown account and nickname, sets a new nickname, and goes through the portrait screen with a
 * faked camera result. It then changes the password and confirms the login screen accepts only the
 * new one. Every step works on the same activity instance, so later assertions rely on earlier
 * steps having run. The idle calls between clicks let queued work finish before each check.
 */
package com.velravik.video.personalcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.video.TestAccounts;
import com.velravik.video.account.activity.LoginActivity;
import com.velravik.video.mainpage.card.TVMainActivity;
import com.velravik.video.personalcenter.activity.PersonalCenterActivity;
import com.velravik.video.personalcenter.activity.SetPortraitActivity;
import com.velravik.video.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.velravik.video.account.StartAndLoginTest.ACC;
import static com.velravik.video.account.StartAndLoginTest.PWD;
import static com.velravik.video.account.StartAndLoginTest.idle;
import static com.velravik.video.account.StartAndLoginTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    /**
     * Finds the view by id and returns its current text as a plain string; the cast fails if the
     * id names a view that is not a TextView.
     */
    private static String text(PersonalCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAndChangesTheAccount() throws InterruptedException {
        // The account has to be logged in before the activity is built, because the first
        // assertions read the screen as it comes up.
        TestAccounts.loggedIn(ACC, PWD);
        PersonalCenterActivity personal = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        idle(500);
        assertEquals(ACC, text(personal, R.id.tv_acc));
        // With no nickname set yet, the nickname field shows the account name.
        assertEquals(ACC, text(personal, R.id.tv_nickname));

        ((TextView) personal.findViewById(R.id.edt_nickname)).setText("Kim");
        // The idle after the click gives the nickname request time to finish, so its toast and the
        // new nickname are in place before they are checked.
        personal.findViewById(R.id.btn_set_nickname).performClick();
        idle(500);
        assertEquals(personal.getString(R.string.set_alias_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Kim", text(personal, R.id.tv_nickname));

        personal.findViewById(R.id.btn_set_portrait).performClick();
        idle(500);
        // Takes the intent the portrait button started. It is kept so it can later serve as the
        // request intent that routes the portrait result back to this screen.
        Intent portraitIntent = shadowOf(personal).getNextStartedActivity();
        SetPortraitActivity portrait = Robolectric.buildActivity(SetPortraitActivity.class, portraitIntent).setup().get();
        portrait.findViewById(R.id.tv_take_photo).performClick();
        idle(500);
        Intent camera = shadowOf(portrait).getNextStartedActivity();
        // Fakes the camera app's answer: an OK code and an 8×8 bitmap under the "data" extra. The
        // portrait screen is then expected to finish by itself.
        shadowOf(portrait).receiveResult(camera, SetPortraitActivity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idle(500);
        assertTrue(portrait.isFinishing());
        // Passes the portrait screen's result code back with no data, as the return from that
        // screen.
        shadowOf(personal).receiveResult(portraitIntent, shadowOf(portrait).getResultCode(), null);
        ImageView img = (ImageView) personal.findViewById(R.id.img_portrait);
        // Polls for up to 500 rounds and stops as soon as the portrait drawable is set. Each round
        // runs the idle helper and also sleeps 10 ms of real time, so work that is not queued on
        // the main looper can also advance.
        for (int i = 0; i < 500 && img.getDrawable() == null; i++) {
            idle(50);
            Thread.sleep(10);
        }
        assertNotNull(img.getDrawable());
        // The nickname must survive the portrait round trip unchanged.
        assertEquals("Kim", text(personal, R.id.tv_nickname));

        ((TextView) personal.findViewById(R.id.edt_newpwd)).setText("newSecret");
        personal.findViewById(R.id.btn_reset_pwd).performClick();
        idle(500);
        assertEquals(personal.getString(R.string.change_pwd_success), ShadowToast.getTextOfLatestToast());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The old password must now be refused, seen as a null result from logIn. The new password
        // must lead to an intent whose target is TVMainActivity.
        assertNull(logIn(login, ACC, PWD));
        assertEquals(TVMainActivity.class.getName(), logIn(login, ACC, "newSecret").getComponent().getClassName());
    }
}
