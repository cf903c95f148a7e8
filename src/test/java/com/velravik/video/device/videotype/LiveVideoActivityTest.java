/*
 * Robolectric tests that drive LiveVideoActivity the way a remote would, then check the result on
 * the activity's fields and on the Platform camera objects it talks to. Each test reaches the
 * screen through one of three entries: a card on the TV home, DeviceActivity's first button, or a
 * device-list row and its dialog. Each entry builds the next activity from the Intent the previous
 * one started. setUp logs in and binds IPC10001 and BAT10007 before every test. Work posted to the
 * main looper only runs when idle or waitFor advances it, so every check of asynchronous state
 * goes through waitFor; these static helpers are also imported by the other test classes.
 */
package com.velravik.video.device.videotype;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velravik.player.content.UniqueId;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;
import com.velravik.video.TestAccounts;
import com.velravik.video.device.DeviceActivity;
import com.velravik.video.device.RecordListActivity;
import com.velravik.video.mainpage.card.TVMainActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.tv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {

    @Before
    public void setUp() {
        // The binds below need a logged-in account, so login comes first.
        TestAccounts.loggedIn("live@example.com", "secret1");
        // toBlocking().first() waits for the bind to answer, so the device exists before any
        // activity asks for the list.
        Velravik.get().getPlatformDeviceService().bindDevice(1, "IPC10001", "Living room").toBlocking().first();
        Velravik.get().getPlatformDeviceService().bindDevice(1, "BAT10007", "Garden").toBlocking().first();
    }

    /**
     * Runs under a 1280 by 720 dp landscape configuration, the screen size this TV home test is
     * laid out for.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-land")
    public void liveViewFromTvHomeWakesAndPlaysTheSleepingBatteryCamera() {
        // Suspending BAT10007 before the home is built makes its card load as asleep, which is the
        // case this test needs to wake.
        Velravik.get().getSuspendService().setSuspend(1, "BAT10007", SuspendLevel.SUSPEND).toBlocking().first();
        TVMainActivity home = Robolectric.buildActivity(TVMainActivity.class).setup().get();
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.tv_recycler_view);
        // More than one child means both cards are laid out, so child 1 exists.
        waitFor(() -> cards.getChildCount() > 1);
        // Cards sort awake cameras first: the sleeping Garden is the second.
        cards.getChildAt(1).findViewById(R.id.rl_root).performClick();
        // The options Bundle is passed on unchanged, so the live screen is built as the home
        // started it, with its shared-element enter transition.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();

        LiveVideoActivity live = Robolectric.buildActivity(LiveVideoActivity.class, started.intent, started.options)
                .setup().get();
        // Robolectric runs no shared-element transition: end it as the framework would.
        Transition enter = live.getWindow().getSharedElementEnterTransition();
        ReflectionHelpers.callInstanceMethod(enter, "start");
        ReflectionHelpers.callInstanceMethod(enter, "end");
        // isPlaying is awaited only after the transition has ended, the order the framework would
        // give.
        waitFor(() -> live.isPlaying);

        assertEquals("BAT10007", live.device_id);
        // The channel at the player's selected index must be the same camera as device_id, not
        // just the activity's field.
        assertEquals(live.device_id, live.splayer.getSource().get(live.splayer.getCurrentSelectedIndex()).getDeviceId());
        assertTrue(live.splayer.getScreenBitmap() != null);
        // With a frame on screen, the device thumbnail is hidden.
        assertEquals(View.GONE, live.deviceThumb.getVisibility());
    }

    @Test
    public void offlineCameraShowsTheOfflineTip() {
        // Set before open, so the first status the screen sees is offline.
        Platform.get().camera("IPC10001").setOnline(false);
        LiveVideoActivity live = open("IPC10001");

        assertEquals(View.VISIBLE, live.offLineView.getVisibility());
        // The tip is compared with the string resource, so the check holds in any locale.
        assertEquals(live.getString(R.string.offline_tip), live.exceptionReason1.getText().toString());
    }

    @Test
    public void functionMenuMovesSplitsFlipsAndKeepsTheQuality() {
        // Left function menu items as this test uses them: 0 then DPAD_UP moves tilt, 1 is
        // quality, 2 splits, 5 flips.
        LiveVideoActivity live = open("IPC10001");
        openFunction(live, 0);
        // onKeyDown is called directly, so the key reaches the activity without passing through
        // the focused view.
        live.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        waitFor(() -> Platform.get().camera("IPC10001").tilt == 1);
        // Back closes the open function panel, so the next openFunction starts from the plain live
        // view.
        live.onBackPressed();

        openFunction(live, 1);
        SeekBar quality = (SeekBar) live.findViewById(R.id.video_quality_progressbar);
        // The bar is set and then clicked, and the camera's videoQuality is then expected to read
        // 70.
        quality.setProgress(70);
        quality.performClick();
        waitFor(() -> Platform.get().camera("IPC10001").videoQuality == 70);
        live.onBackPressed();

        openFunction(live, 2);
        // After the split, the second bound camera is also on screen.
        assertTrue(live.splayer.isInScreen(new UniqueId.DeviceId("BAT10007")));
        openFunction(live, 5);
        waitFor(() -> Platform.get().camera("IPC10001").flip == FlipType.UPRIGHT);
        live.finish();

        // A fresh activity for the same camera must show 70 again, so the quality outlives the
        // first screen.
        LiveVideoActivity again = open("IPC10001");
        openFunction(again, 1);
        assertEquals(70, ((SeekBar) again.findViewById(R.id.video_quality_progressbar)).getProgress());
    }

    @Test
    public void captureSavesAnImageAndShowsIt() {
        LiveVideoActivity live = open("IPC10001");
        openFunction(live, 3);

        // The capture thumbnail getting a drawable marks the end of the capture.
        waitFor(() -> live.captureThumb.getDrawable() != null);
        // Exactly one file must exist in the "snapshot" directory under the app's external files
        // directory.
        assertTrue(new File(live.getExternalFilesDir(null), "snapshot").list().length == 1);
    }

    @Test
    public void captureWithoutPictureSaysNotPlaying() {
        LiveVideoActivity live = open("IPC10001");
        // Going offline after opening stops playback; waiting for isPlaying to turn false makes
        // sure the capture finds no picture.
        Platform.get().camera("IPC10001").setOnline(false);
        waitFor(() -> !live.isPlaying);
        openFunction(live, 3);

        assertEquals(live.getString(R.string.video_not_playing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordCountsSecondsAndStopsWithOk() {
        LiveVideoActivity live = open("IPC10001");
        openFunction(live, 4);
        // Item 4 starts recording and shows the overlay at once.
        assertEquals(View.VISIBLE, live.recordLayout.getVisibility());
        // waitFor advances the looper in 50 ms steps, so the timer reaches two seconds after about
        // 2000 / 50 = 40 steps.
        waitFor(() -> "00:00:02".equals(live.recordTime.getText().toString()));

        // OK as the remote sends it: through the window, where the focused player sees it first.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // The stop is seen when the overlay goes GONE; the record directory must then hold exactly
        // one non-empty file.
        waitFor(() -> live.recordLayout.getVisibility() == View.GONE);
        File[] records = new File(live.getExternalFilesDir(null), "record").listFiles();
        assertEquals(1, records.length);
        assertTrue(records[0].length() > 0);
    }

    @Test
    public void switchDevicePlaysTheChosenCamera() {
        LiveVideoActivity live = open("IPC10001");
        // Top menu item 3 adds the device switcher as the last child of the content view.
        showMainMenu(live);
        clickChild((RecyclerView) live.findViewById(R.id.ry_menu_top_item), 3, R.id.tv_menu_title);
        ViewGroup content = live.getContentView();
        RecyclerView switcher = (RecyclerView) content.getChildAt(content.getChildCount() - 1);
        // Two cards, one for each bound camera.
        waitFor(() -> switcher.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            View card = switcher.getChildAt(i);
            // Clicks each card whose blue border is hidden; with IPC10001 playing, the final
            // checks expect this to be BAT10007.
            if (card.findViewById(R.id.iv_blue_border).getVisibility() != View.VISIBLE) {
                card.findViewById(R.id.rl_root).performClick();
            }
        }

        // Both the channel and a first frame are awaited, because the switch is asynchronous.
        waitFor(() -> live.splayer.isInScreen(new UniqueId.DeviceId("BAT10007")) && live.splayer.getScreenBitmap() != null);
        assertEquals("BAT10007", live.device_id);
    }

    @Test
    public void batteryCameraShowsItsLevelSleepsWhenLeftAndWakesWhenOpenedAgain() {
        // The same Camera object is read after the activity is destroyed and again after it is
        // reopened.
        Camera camera = Platform.get().camera("BAT10007");
        ActivityController<LiveVideoActivity> controller = openFromDeviceList("BAT10007");
        LiveVideoActivity live = controller.get();
        TextView battery = (TextView) live.findViewById(R.id.tv_battery);
        // The pattern accepts either 74% or 75%.
        waitFor(() -> battery.getText().toString().matches("7[45]%"));
        assertEquals(View.VISIBLE, battery.getVisibility());

        // Its SD list opens over the live view, which pauses: the camera stays awake to answer.
        showMainMenu(live);
        // Top menu item 2 opens the SD record list.
        clickChild((RecyclerView) live.findViewById(R.id.ry_menu_top_item), 2, R.id.tv_menu_title);
        // The live activity is paused by hand before the list is built, as the framework would do
        // when a new activity covers it.
        controller.pause();
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class,
                shadowOf(live).getNextStartedActivity()).setup().get();
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildCount() > 0);
        // Resume and back return to the live view, and the full teardown that follows lets the
        // camera go to sleep.
        controller.resume();
        live.onBackPressed();
        controller.pause().stop().destroy();
        // Leaving must end with the camera in SUSPEND and not connected.
        waitFor(() -> camera.onlineType == OnlineType.SUSPEND && !camera.connected);

        LiveVideoActivity again = openFromDeviceList("BAT10007").get();
        waitFor(() -> again.isPlaying);
        // Reopening must wake it: playing again, with onlineType ONLINE.
        assertEquals(OnlineType.ONLINE, camera.onlineType);
    }

    /** The device-list home, the camera's row, then video in its dialog. */
    private static ActivityController<LiveVideoActivity> openFromDeviceList(String deviceId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView rows = (ListView) main.findViewById(R.id.main_dev_list);
        // The adapter fills asynchronously; waiting for at least one row avoids clicking an empty
        // list.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is matched by its Device id, so the camera's position in the list does not
            // matter.
            if (deviceId.equals(((Device) rows.getAdapter().getItem(i)).getDeviceId())) {
                // getView builds a fresh row view for the click, and the position is also passed
                // as the item id.
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            }
        }
        // The row click shows a dialog, and its video button starts LiveVideoActivity from main.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dev_video).performClick();
        ActivityController<LiveVideoActivity> live = Robolectric.buildActivity(LiveVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Returns the controller rather than the activity, so callers can pause, resume and
        // destroy it.
        waitFor(() -> live.get().isPlaying);
        return live;
    }

    /** Opens the live screen for a camera of the account through DeviceActivity's video entry. */
    static LiveVideoActivity open(String deviceId) {
        // Fetches page 1 with up to 100 devices and blocks on it, so the device list is loaded
        // before DeviceActivity reads device_id.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first();
        DeviceActivity device = Robolectric.buildActivity(DeviceActivity.class,
                new Intent().putExtra("device_id", deviceId)).setup().get();
        // The first child of the content view holds the entry buttons, and child 0 is the video
        // entry.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) device.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        Intent intent = shadowOf(device).getNextStartedActivity();
        LiveVideoActivity live = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
        // Half a second of looper time lets the screen start before the caller checks it.
        idle(500);
        return live;
    }

    static void showMainMenu(LiveVideoActivity live) {
        // MENU goes straight to onKeyDown; 500 ms of looper time then lets the menu lay out before
        // its children are clicked.
        live.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idle(500);
    }

    /** MENU, then "function" in the top menu, then the given item of the left menu. */
    static void openFunction(LiveVideoActivity live, int item) {
        // Top menu item 0 is the function entry; each step idles 500 ms so the next list is laid
        // out before it is clicked.
        showMainMenu(live);
        clickChild((RecyclerView) live.findViewById(R.id.ry_menu_top_item), 0, R.id.tv_menu_title);
        idle(500);
        clickChild((RecyclerView) live.findViewById(R.id.menu_left_list), item, R.id.tv_menu_title);
        idle(500);
    }

    /**
     * position indexes the laid-out children, not the adapter, so it only reaches rows on screen;
     * the wait lasts until that many children exist.
     */
    static void clickChild(RecyclerView list, int position, int viewId) {
        waitFor(() -> list.getChildCount() > position);
        list.getChildAt(position).findViewById(viewId).performClick();
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that falls due in that
     * span.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls up to 500 times, and each round runs 50 ms of looper time, so the condition gets up to
     * 25 seconds of looper time; the 10 ms real sleep gives work on other threads time to finish.
     * An interrupt is rethrown unchecked, and a condition still false after the last round fails
     * the final assertTrue.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
