/*
 * Logs an account in, binds the given devices to it, and walks screens by building each activity
 * with Robolectric. For every activity it opens, it keeps the controller and the starting intent
 * in two maps keyed by that activity. next takes the intent the current screen started, checks its
 * target class, backgrounds the current screen and opens the new one. back hands a finished
 * child's result to its parent using the child's remembered intent, then brings the parent to the
 * front. Only open fills those maps, so next, back and front work only on activities opened
 * through the same instance.
 */
package com.velravik.video.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.video.TestAccounts;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.setting.configure.ConfigureActivity;
import com.velravik.video.tv.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the app's screens as a user does: a logged-in account that owns the given devices, its
 * device list, and each screen the last one starts.
 */
class Screens {
    /**
     * Keeps each screen's controller so its lifecycle can be driven later: pause and stop when the
     * user leaves, restart and resume on return.
     */
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    /**
     * The intent each screen was started with. back uses it as the request intent; it is null for
     * screens opened without one.
     */
    private final Map<Activity, Intent> intents = new HashMap<>();
    /**
     * Set by settings and read by deviceList and the tests; it stays null until settings has run.
     */
    MainActivity main;

    Screens(String... deviceIds) {
        // The login has to come before binding so the devices belong to this account. Blocking on
        // the first emission ensures every bind has finished before any screen opens.
        TestAccounts.loggedIn("eve@example.com", "secret1");
        PlatformDeviceService service = Velravik.get().getPlatformDeviceService();
        for (String id : deviceIds) {
            service.bindDevice(1, id, null).toBlocking().first();
        }
    }

    /** Device list → the device's row → its info dialog → settings. */
    SettingActivity settings(String deviceId) {
        main = open(MainActivity.class, null);
        ListView list = (ListView) main.findViewById(R.id.main_dev_list);
        // Scans every row and clicks each one whose id matches. If none match, no info dialog
        // opens for this device, and the next steps act on whatever dialog was last shown, if any.
        for (int i = 0; i < list.getCount(); i++) {
            if (deviceId.equals(((Device) list.getItemAtPosition(i)).getDeviceId())) {
                list.performItemClick(null, i, i);
            }
        }
        // Clicking the row shows an info dialog. Its settings button starts SettingActivity, which
        // next then picks up.
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.btn_dev_setting).performClick();
        return next(main, SettingActivity.class);
    }

    /** Settings → configure. */
    ConfigureActivity configure(String deviceId) {
        SettingActivity settings = settings(deviceId);
        click(settings, R.id.velravik_setting_iot_configure_rl);
        return next(settings, ConfigureActivity.class);
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume. The idle that follows lets
        // work posted during startup finish before the caller looks at the screen.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        intents.put(controller.get(), intent);
        idle();
        return controller.get();
    }

    /** Opens the screen that from started; from goes to the background. */
    <T extends Activity> T next(Activity from, Class<T> cls) {
        // Consumes the next started intent. The class check makes the test fail right here if a
        // click led to the wrong screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // from must have been opened through open, or its controller is missing and this line
        // throws.
        controllers.get(from).pause().stop();
        return open(cls, intent);
    }

    /** The finished child's result reaches its parent, which comes back to the front. */
    void back(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        // Passes on whatever result code and data the child set, matched to it by the child's own
        // start intent.
        shadowOf(parent).receiveResult(intents.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        front(parent);
    }

    void front(Activity activity) {
        controllers.get(activity).restart().resume();
        idle();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void idle() {
        // Runs every task queued on the main looper, so work that a click or callback posted is
        // done before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The aliases the device list shows. */
    List<String> deviceList() {
        ListView list = (ListView) main.findViewById(R.id.main_dev_list);
        List<String> aliases = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            aliases.add(((Device) list.getItemAtPosition(i)).getAlias());
        }
        return aliases;
    }

    static String text(Activity activity, int id) {
        // Searches from the window's decor view, so any view in the activity's window can be
        // found.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps row position of a list whose rows come from SingleCheckAdapter. */
    static void tapRow(ListView list, int position) {
        // Builds the row from the adapter and clicks its text view. This relies on that view's own
        // click listener, not on ListView item clicks.
        list.getAdapter().getView(position, null, list).findViewById(R.id.time_zone_list_tv).performClick();
        idle();
    }
}
