/*
 * Robolectric tests of the record list for SD and cloud sources, and of WarnRecordActivity playing
 * an entry, all reached from the live screen through LiveVideoActivityTest's helpers. setUp logs
 * in, binds IPC10001 and leaves its camera with a single ten-minute recording that starts at 01:00
 * today, kept in recordStart for later checks. openList builds RecordListActivity from the Intent
 * the live screen started for a top menu item. Clicking a row starts WarnRecordActivity, which the
 * tests build the same way. The cloud tests that expect records call buyCloudService first;
 * without it, the list reports the service as not normal.
 */
package com.velravik.video.device.videotype;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;
import com.velravik.video.TestAccounts;
import com.velravik.video.device.RecordListActivity;
import com.velravik.video.tv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static com.velravik.video.device.videotype.LiveVideoActivityTest.clickChild;
import static com.velravik.video.device.videotype.LiveVideoActivityTest.open;
import static com.velravik.video.device.videotype.LiveVideoActivityTest.showMainMenu;
import static com.velravik.video.device.videotype.LiveVideoActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Milliseconds in a day, 24 × 3600 × 1000 = 86,400,000, used to place a recording exactly one
     * day before recordStart.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Start of today's recording at 01:00:00.000 local time, set in setUp.
     */
    private long recordStart;

    @Before
    public void setUp() {
        TestAccounts.loggedIn("records@example.com", "secret1");
        Velravik.get().getPlatformDeviceService().bindDevice(1, "IPC10001", "Living room").toBlocking().first();
        // Today with the time set to exactly 01:00:00.000, so list rows can be compared with
        // "01:00:00".
        Calendar oneAm = Calendar.getInstance();
        oneAm.set(Calendar.HOUR_OF_DAY, 1);
        oneAm.set(Calendar.MINUTE, 0);
        oneAm.set(Calendar.SECOND, 0);
        oneAm.set(Calendar.MILLISECOND, 0);
        recordStart = oneAm.getTimeInMillis();
        Camera camera = Platform.get().camera("IPC10001");
        // Cleared first, so the camera holds only the recordings a test adds.
        camera.recordings.clear();
        // recordings maps a start time to an end time; this one runs 600,000 ms, ten minutes.
        camera.recordings.put(recordStart, recordStart + 10 * 60 * 1000L);
    }

    /** Live view, then the given top menu item (1 cloud, 2 SD), then the record list it opens. */
    private static RecordListActivity openList(int topMenuItem) {
        LiveVideoActivity live = open("IPC10001");
        showMainMenu(live);
        // Item 1 opens the cloud list and item 2 the SD list.
        clickChild((RecyclerView) live.findViewById(R.id.ry_menu_top_item), topMenuItem, R.id.tv_menu_title);
        Intent intent = shadowOf(live).getNextStartedActivity();
        return Robolectric.buildActivity(RecordListActivity.class, intent).setup().get();
    }

    @Test
    public void sdRecordIsListedAndPlaysFromItsTimeWithPauseAndResume() {
        RecordListActivity list = openList(2);
        RecyclerView records = (RecyclerView) list.findViewById(R.id.recycler_view);
        waitFor(() -> records.getChildCount() == 1);
        // The row text ends with the recording's start time.
        assertTrue(((TextView) records.getChildAt(0)).getText().toString().endsWith("01:00:00"));

        records.getChildAt(0).performClick();
        WarnRecordActivity player = Robolectric.buildActivity(WarnRecordActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Playback counts as started only once the position has moved past 0.
        waitFor(() -> player.isPlaying && player.videoPresenter.getCurrentPosition() > 0);

        // The KeyEvent argument is null, so the key code alone must toggle pause.
        player.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, null);
        int paused = player.videoPresenter.getCurrentPosition();
        LiveVideoActivityTest.idle(1500);
        // While paused, the position must stay within 500 ms across 1.5 s of looper time.
        assertEquals(paused, player.videoPresenter.getCurrentPosition(), 500);
        player.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, null);
        // The second toggle resumes, so the position must pass the paused value by more than 500
        // ms.
        waitFor(() -> player.videoPresenter.getCurrentPosition() > paused + 500);
    }

    /** Billing answers unpaid: a bought service is set on the stand-in's own state, from tests alone. */
    @SuppressWarnings("unchecked")
    public static void buyCloudService(String deviceId) throws Exception {
        // Writes an expiry for this device into the private expireTimes map of the CloudService
        // instance.
        Field expireTimes = CloudService.class.getDeclaredField("expireTimes");
        // The expiry is 30 days ahead; 30L makes the product a long, since 30 × 24 × 3600 × 1000 =
        // 2,592,000,000 is past Integer.MAX_VALUE and int arithmetic would overflow.
        expireTimes.setAccessible(true);
        ((Map<String, Long>) expireTimes.get(CloudService.getInstance()))
                .put(deviceId, System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
    }

    @Test
    public void cloudRecordsOfTheAlarmsAreListedAndPlayFromTheirTime() throws Exception {
        buyCloudService("IPC10001");
        Camera camera = Platform.get().camera("IPC10001");
        // Two alarms of different types; the 1.1 s sleep between them gives them different create
        // times at one-second resolution, which the HH:mm:ss check below needs.
        camera.detect(PushMsgType.MOTION);
        Thread.sleep(1100);
        camera.detect(PushMsgType.SOUND);
        // Asks for one alarm counting back from Long.MAX_VALUE and takes its create time as the
        // newest.
        long newest = Platform.get().alarms("IPC10001", Long.MAX_VALUE, 1).get(0).getCreateTime();

        RecordListActivity list = openList(1);
        RecyclerView records = (RecyclerView) list.findViewById(R.id.recycler_view);
        // Two rows, one for each alarm.
        waitFor(() -> records.getChildCount() == 2);
        // Row 1 ends with the newest alarm's time, formatted as HH:mm:ss in the default locale.
        assertTrue(((TextView) records.getChildAt(1)).getText().toString()
                .endsWith(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(newest))));

        records.getChildAt(1).performClick();
        WarnRecordActivity player = Robolectric.buildActivity(WarnRecordActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> player.isPlaying && player.videoPresenter.getCurrentPosition() > 0);
        // A cloud clip lasts CloudService.RECORD_LENGTH.
        assertEquals(CloudService.RECORD_LENGTH, player.videoPresenter.getDuration());
        // The frame at (300, 170) must have the colour of pixel (0, 0) of the camera's recording
        // bitmap, showing that the played picture is that recording.
        assertEquals(Platform.recording("IPC10001").getPixel(0, 0), player.videoPresenter.getScreenBitmap().getPixel(300, 170));
    }

    @Test
    public void recordPlayerMenuCapturesRecordsAndListsAPickedDay() {
        // Adds a one-minute recording exactly one day earlier; today's list still shows one row,
        // because the list covers one day.
        Platform.get().camera("IPC10001").recordings.put(recordStart - DAY, recordStart - DAY + 60000L);
        RecordListActivity list = openList(2);
        RecyclerView records = (RecyclerView) list.findViewById(R.id.recycler_view);
        waitFor(() -> records.getChildCount() == 1);
        records.getChildAt(0).performClick();
        WarnRecordActivity player = Robolectric.buildActivity(WarnRecordActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> player.isPlaying);

        // Record menu items as used here: 1 captures, 2 records, 0 opens the date picker.
        recordMenu(player, 1);
        waitFor(() -> player.captureThumb.getDrawable() != null);
        // Capturing hides the top menu.
        assertEquals(View.GONE, player.topMenuLayout.getVisibility());
        recordMenu(player, 2);
        waitFor(() -> "00:00:01".equals(player.recordTime.getText().toString()));
        // DPAD_CENTER stops the recording, and the overlay going GONE marks the stop.
        player.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        waitFor(() -> player.recordLayout.getVisibility() == View.GONE);
        assertEquals(1, new File(player.getExternalFilesDir(null), "record").list().length);

        recordMenu(player, 0);
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(recordStart - DAY);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle lets the positive button's work run before the started Intent is read.
        LiveVideoActivityTest.idle(100);
        RecordListActivity dayList = Robolectric.buildActivity(RecordListActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        RecyclerView dayRecords = (RecyclerView) dayList.findViewById(R.id.recycler_view);
        waitFor(() -> dayRecords.getChildCount() == 1);
        // The row shows the full date and time of yesterday's recording, formatted with the
        // default locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(recordStart - DAY),
                ((TextView) dayRecords.getChildAt(0)).getText().toString());
    }

    private static void recordMenu(WarnRecordActivity player, int item) {
        player.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        LiveVideoActivityTest.idle(500);
        clickChild((RecyclerView) player.findViewById(R.id.ry_menu_top_item), item, R.id.tv_menu_title);
    }

    @Test
    public void pullingTheListDownReloadsItAndAnEmptyAnswerKeepsItsRowsPlayable() {
        RecordListActivity list = openList(2);
        RecyclerView records = (RecyclerView) list.findViewById(R.id.recycler_view);
        waitFor(() -> records.getChildCount() == 1);
        Camera camera = Platform.get().camera("IPC10001");
        // Adds a one-minute recording one hour after the first, running from 3,600,000 to
        // 3,660,000 ms past recordStart.
        camera.recordings.put(recordStart + 3600000L, recordStart + 3660000L);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) list.findViewById(R.id.pull_refresh);
        pullDown(pull);
        // The refresh must end with both rows shown and the spinner stopped.
        waitFor(() -> records.getChildCount() == 2 && !pull.isRefreshing());

        // Emptied, so the next refresh answers with no records.
        camera.recordings.clear();
        pullDown(pull);
        // The empty answer shows the toast but keeps the two rows, and row 1 still opens playback.
        waitFor(() -> "the list of record is null".equals(ShadowToast.getTextOfLatestToast()) && !pull.isRefreshing());
        records.getChildAt(1).performClick();
        // The timestamp extra equals the later recording's start.
        assertEquals(recordStart + 3600000L, shadowOf(list).getNextStartedActivity().getLongExtra("timestamp", 0));
    }

    /** A finger drags the list down from its top and lets go. */
    private static void pullDown(SwipeRefreshLayout pull) {
        // All events share this down time, and event times step with y so the moves stay in order.
        long now = SystemClock.uptimeMillis();
        // Down at y 10, then 20 moves of 30 px each down to y 600, then up at 700 ms.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // Robolectric draws no frames: end the spinner's settle animation, whose end calls the listener.
        assertTrue(pull.isRefreshing());
        ReflectionHelpers.callInstanceMethod(pull.getChildAt(1), "onAnimationEnd");
    }

    @Test
    public void dayWithoutRecordsSaysSo() {
        // With no recordings at all, the SD list for today is empty.
        Platform.get().camera("IPC10001").recordings.clear();
        openList(2);
        waitFor(() -> "the list of record is null".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cloudListSaysNoServiceIsOpenAndOffersThePurchase() {
        // buyCloudService is not called here, so the cloud service is not open.
        RecordListActivity list = openList(1);
        View buy = list.findViewById(R.id.tv_buy_cloud);
        waitFor(() -> buy.getVisibility() == View.VISIBLE);
        assertEquals("state of cloud service is not normal", ShadowToast.getTextOfLatestToast());

        // The buy button starts OrderDetailWebViewActivity.
        buy.performClick();
        assertEquals(OrderDetailWebViewActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cloudListOfADeviceNotInTheCacheDoesNotCrash() {
        // Built straight from an Intent, skipping open() and its device list fetch.
        Intent intent = new Intent().putExtra("device_id", "IPC10001")
                .putExtra("data_type", com.velravik.video.device.constant.VideoDataType.CLOUD);
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class, intent).setup().get();
        waitFor(() -> "state of cloud service is not normal".equals(ShadowToast.getTextOfLatestToast()));
        // The toast still appears, but the buy button stays hidden for a device outside the cache.
        assertEquals(View.GONE, list.findViewById(R.id.tv_buy_cloud).getVisibility());
    }
}
