/*
 * Base class of the screen tests: Robolectric runs each test on a 1280x720 dp landscape
 * configuration, with the account logged in by aliceLoggedIn. open builds and sets up an activity
 * and records its controller. next checks the intent a screen started and opens that activity,
 * pausing and stopping the screen being left. The remaining helpers press menus, find device-list
 * rows, bind devices and drive the main looper. waitFor combines real sleeping with looper idling,
 * so that results from background threads can reach the views.
 */
package com.velravik.video.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.video.TestAccounts;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs screens as a user of a TV-sized display does, logged in as alice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public abstract class ScreenTest {

    /**
     * Holds the controller of every activity opened through open, keyed by that activity, so next
     * can pause and stop the screen being left.
     */
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void aliceLoggedIn() {
        TestAccounts.loggedIn("alice@example.com", "secret1");
    }

    /** Lets ButterKnife's click debouncer re-enable clicks, which it does on the main looper. */
    @After
    public void settle() {
        idle();
    }

    protected static void menu(MainActivity main, int button) {
        // The title bar's right button opens a popup window. The idle lets the popup appear before
        // its button is looked up in the application's latest popup.
        main.findViewById(R.id.img_titlebar_right).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        idle();
    }

    /** The class name of the activity that from started last. */
    protected static String started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next start
        // and never sees the same one twice.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    protected static int position(ListView list, String deviceId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh through the adapter with no recycled view, so rows off
            // screen are found too; they are matched on the device id text.
            if (deviceId.equals(text(list.getAdapter().getView(i, null, list), R.id.tv_devid_value))) {
                return i;
            }
        }
        throw new AssertionError("no row for " + deviceId);
    }

    protected static View row(ListView list, String deviceId) {
        return list.getAdapter().getView(position(list, deviceId), null, list);
    }

    protected static void bind(String deviceId, String alias) {
        // Binds through the SDK and blocks on first, so the device is on Platform before the call
        // returns.
        Velravik.get().getPlatformDeviceService().bindDevice(1, deviceId, alias).toBlocking().first();
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Runs at most 300 rounds of a 10 ms sleep followed by a main-looper idle, about 3 s of
        // waiting at least. It then asserts the condition once more, so a timeout fails the test.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that from started, and leaves from in the background as Android does. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // from must have been opened through open on this instance, because its controller is
        // looked up here.
        controllers.get(from).pause().stop();
        return open(cls, intent);
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup creates, starts and resumes the activity and makes it visible; the idle then runs
        // what the activity posted to the main looper.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }
}
