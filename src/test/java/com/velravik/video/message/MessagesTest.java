/*
 * Tests the device alarm list, system messages with share invitations and push notifications
 * against Platform. It uses the same TV-sized configuration as the screen tests but has its own
 * helpers. Each test logs accounts in, binds devices and makes Platform cameras detect events or
 * Platform share devices. It then opens screens with open or follows started intents with next,
 * which stops the screen being left. tap presses a notification and checks which activity its
 * intent resolves to, while pull and scrollToEnd stand in for the swipe and scroll gestures on the
 * lists.
 */
package com.velravik.video.message;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.player.SPlayer;
import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;
import com.velravik.video.TestAccounts;
import com.velravik.video.account.activity.LoginActivity;
import com.velravik.video.device.videotype.RecordsTest;
import com.velravik.video.device.videotype.WarnRecordActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.thumb.task.ObtainFrameTaskManager;
import com.velravik.video.thumb.task.ThumbFileUtil;
import com.velravik.video.thumb.task.obtainCloudRecordPicture.ObtainCloudRecordPictureTask;
import com.velravik.video.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.velravik.video.device.videotype.LiveVideoActivityTest.idle;
import static com.velravik.video.device.videotype.LiveVideoActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device alarm messages, system messages with share invitations, notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class MessagesTest {
    private static final String ALICE = "alice@example.com";
    private static final String BOB = "bob@example.com";

    /**
     * Holds the controllers of the activities opened by open, keyed by activity, so next can pause
     * and stop them.
     */
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void deviceMessagesListNewestFirstRefreshPageOlderAndNeedTheCloudToPlay() throws Exception {
        TestAccounts.loggedIn(ALICE, "secret1");
        bind("IPC10001", "Front door");
        MainActivity main = open(MainActivity.class, null);
        ListView list = (ListView) main.findViewById(R.id.main_dev_list);
        // Taps the first row, the only bound device, to open its option dialog.
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dev_msg).performClick();
        DeviceMsgActivity msgs = next(main, DeviceMsgActivity.class);
        // Before any alarm exists, the list shows its empty view.
        waitFor(() -> msgs.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        Camera camera = Platform.get().camera("IPC10001");
        // The 31 alarms alternate motion and sound, starting with motion. Number 30, the newest,
        // is therefore motion and the one before it is sound. The 2 ms sleep keeps their creation
        // times apart, so their order is fixed.
        for (int i = 0; i < 31; i++) {
            camera.detect(i % 2 == 0 ? PushMsgType.MOTION : PushMsgType.SOUND);
            Thread.sleep(2);
        }
        // The new alarms appear only after a pull to refresh.
        pull((SwipeRefreshLayout) msgs.findViewById(R.id.swiperefreshlayout_warning_msg));
        RecyclerView rows = (RecyclerView) msgs.findViewById(R.id.recyclerview_warning_msg);
        waitFor(() -> rows.getAdapter().getItemCount() == 31);
        assertEquals(View.GONE, msgs.findViewById(R.id.empty_view).getVisibility());
        View newest = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app.getString(R.string.warn_message_motion), text(newest, R.id.tv_msg_title));
        // The newest alarm's creation time, read from Platform, must be shown formatted to the
        // second in the default locale.
        long created = Platform.get().alarms("IPC10001", Long.MAX_VALUE, 1).get(0).getCreateTime();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(created)),
                text(newest, R.id.tv_msg_time));
        assertEquals(app.getString(R.string.warn_message_sound),
                text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_msg_title));

        // Reaching the end asks for older alarms, and the row count rises to 32 while they are
        // fetched. A second scroll to the end brings the no-more toast, and the count is 31 again.
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 32);
        scrollToEnd(rows);
        waitFor(() -> app.getString(R.string.message_no_more).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(31, rows.getAdapter().getItemCount());

        rows.scrollToPosition(0);
        idle(50);
        // Without a bought cloud service, a tap only toasts the service state and opens no player.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("state of cloud service is not normal", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(msgs).getNextStartedActivity());
    }

    @Test
    public void alarmOfADeviceWithABoughtCloudServicePlaysItsRecording() throws Exception {
        alarmsWithAndWithoutCloudService();
        MainActivity main = open(MainActivity.class, null);
        ((ListView) main.findViewById(R.id.main_dev_list)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dev_msg).performClick();
        DeviceMsgActivity msgs = next(main, DeviceMsgActivity.class);
        RecyclerView rows = (RecyclerView) msgs.findViewById(R.id.recyclerview_warning_msg);
        waitFor(() -> rows.getAdapter().getItemCount() == 2); // the alarm and the list's footer
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        SPlayer player = (SPlayer) next(msgs, WarnRecordActivity.class).findViewById(R.id.splayer);
        // Waits until the player of the alarm's recording is both playing and past its start.
        waitFor(() -> player.isPlaying() && player.getCurrentPosition() > 0);
        // One pixel of the shown frame must match the camera's recording on Platform, so the
        // picture comes from that recording.
        assertEquals(Platform.recording("IPC10001").getPixel(0, 0), player.getScreenBitmap().getPixel(300, 170));
    }

    @Test
    public void pictureOfAnAlarmIsSavedFromItsCloudRecordingOnlyWithABoughtService() throws Exception {
        alarmsWithAndWithoutCloudService();
        ObtainFrameTaskManager<ObtainCloudRecordPictureTask> tasks = new ObtainFrameTaskManager<>();
        PushMsg refused = Platform.get().alarms("FISH10002", Long.MAX_VALUE, 1).get(0);
        PushMsg alarm = Platform.get().alarms("IPC10001", Long.MAX_VALUE, 1).get(0);
        // Both alarms go to the same task manager, the one from the camera without cloud service
        // first.
        for (PushMsg msg : new PushMsg[]{refused, alarm}) {
            tasks.executorTask(new ObtainCloudRecordPictureTask(app, CloudRecordStorageType.STREAM_STORAGE, ALICE,
                    msg.getDeviceId(), 1, msg));
        }
        waitFor(() -> !shadowOf((Application) app).getBroadcastIntents().isEmpty());
        Intent update = shadowOf((Application) app).getBroadcastIntents().get(0);
        assertEquals(ObtainCloudRecordPictureTask.ACTION_UPDATE_RECORD_THUMB, update.getAction());
        // The first broadcast announces the thumbnail of the alarm from the camera with the
        // service, identified by its push id.
        assertEquals(alarm.getPushId(), update.getStringExtra(ObtainCloudRecordPictureTask.EXTRA_MSG_ID));
        assertTrue(BitmapFactory.decodeFile(ThumbFileUtil.getRecordThumbPath(app, alarm.getPushId(), ALICE)) != null);
        // The camera without a service gets no thumbnail path at all.
        assertNull(ThumbFileUtil.getRecordThumbPath(app, refused.getPushId(), ALICE));
    }

    @Test
    public void shareInvitationNotifiesAndIsAgreedOrRejectedFromTheSystemMessages() throws Throwable {
        TestAccounts.loggedIn(ALICE, "secret1");
        // Push is installed while the receiving account is logged in, so that its notifications
        // appear later.
        PushUtils.installPush(app, "", false);
        TestAccounts.loggedIn(BOB, "secret2");
        bind("IPC10001", "Porch");
        bind("NVR10003", "Recorder");
        Platform.get().share(BOB, ALICE, "IPC10001");
        // The two shares are 2 ms apart, so the recorder invitation is the newer one.
        Thread.sleep(2);
        Platform.get().share(BOB, ALICE, "NVR10003");
        TestAccounts.logIn(ALICE, "secret1");

        Notification invitation = shadowOf(notifications()).getNotification(1004);
        // The text is built from the sharer, the share phrase, the alias of the newest shared
        // device and the to-me phrase.
        assertEquals(BOB + " " + app.getString(R.string.system_message_share) + " Recorder "
                + app.getString(R.string.system_message_to_me), invitation.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        SystemMessageActivity sys = open(SystemMessageActivity.class, tap(invitation, SystemMessageActivity.class));
        RecyclerView rows = (RecyclerView) sys.findViewById(R.id.recyclerview_system_message);
        // The rows are the two invitations plus the footer, and opening the screen marks the
        // newest system message read.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(Platform.get().isRead(Platform.get().sysMsgs(ALICE, Long.MAX_VALUE, 1).get(0).msgId));
        // Newest first: the recorder invitation is row 0 and the porch invitation is row 1.
        View recorder = rows.findViewHolderForAdapterPosition(0).itemView;
        View porch = rows.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(text(porch, R.id.tv_sys_content).contains("Porch"));
        assertEquals(View.VISIBLE, porch.findViewById(R.id.btn_agree).getVisibility());

        porch.findViewById(R.id.btn_agree).performClick();
        // A second agree on the same invitation and a reject of the other follow the first agree,
        // and the latest toast must carry the invalid-invitation text.
        porch.findViewById(R.id.btn_agree).performClick();
        recorder.findViewById(R.id.btn_reject).performClick();
        idle(50);
        assertEquals("The invitation is not valid", ShadowToast.getTextOfLatestToast());
        // Reads the row again so the checks see its views after the update.
        porch = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(app.getString(R.string.system_message_accepted), text(porch, R.id.tv_sys_state));
        assertEquals(View.GONE, porch.findViewById(R.id.btn_agree).getVisibility());
        sys.findViewById(R.id.img_titlebar_left).performClick();
        assertTrue(sys.isFinishing());

        // Only the accepted share reaches the device list; the rejected recorder stays off it.
        MainActivity main = open(MainActivity.class, null);
        List<String> ids = new ArrayList<>();
        ListView list = (ListView) main.findViewById(R.id.main_dev_list);
        for (int i = 0; i < list.getCount(); i++) {
            ids.add(((Device) list.getItemAtPosition(i)).getDeviceId());
        }
        assertTrue(ids.contains("IPC10001"));
        assertFalse(ids.contains("NVR10003"));
    }

    @Test
    public void systemMessagesPulledAndScrolledToTheEndBeforeTheReplyAreListedOnceAndAFailedPullStopsRefreshing() throws Throwable {
        TestAccounts.loggedIn(BOB, "secret2");
        bind("IPC10001", "Porch");
        bind("NVR10003", "Recorder");
        TestAccounts.loggedIn(ALICE, "secret1");
        Platform.get().share(BOB, ALICE, "IPC10001");
        Platform.get().share(BOB, ALICE, "NVR10003");
        SystemMessageActivity sys = open(SystemMessageActivity.class, null);
        RecyclerView rows = (RecyclerView) sys.findViewById(R.id.recyclerview_system_message);
        waitFor(() -> rows.getAdapter().getItemCount() == 3); // two invitations and the footer
        SwipeRefreshLayout layout = (SwipeRefreshLayout) sys.findViewById(R.id.swiperefreshlayout_system_message);
        // The list is pulled and then scrolled to its end before the refresh replies. Once both
        // settle, each invitation is still listed once with the footer, and refreshing has
        // stopped.
        pull(layout);
        rows.smoothScrollBy(0, 1);
        rows.stopScroll();
        idle(50);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertFalse(layout.isRefreshing());

        // While logged out, a pull fails, and the refresh indicator must still turn off.
        Platform.get().logout();
        pull(layout);
        idle(50);
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void shareNotificationOfAnAppStartedByThePushOpensTheLoginScreen() throws Throwable {
        TestAccounts.loggedIn(BOB, "secret2");
        bind("IPC10001", "Porch");
        TestAccounts.loggedIn(ALICE, "secret1");
        PushUtils.installPush(app, "", false);
        UserCache.init(app); // a new run: alice is still logged in, but no user is current yet
        Platform.get().share(BOB, ALICE, "IPC10001");
        // tap asserts that the notification leads to the login screen, since no user is current
        // yet in this run.
        tap(shadowOf(notifications()).getNotification(1004), LoginActivity.class);
    }

    @Test
    public void alarmNotificationNamesTheDeviceOpensItsMessagesUnlessItsAlarmsAreClosed() throws Exception {
        TestAccounts.loggedIn(ALICE, "secret1");
        PushUtils.installPush(app, "", false);
        bind("IPC10001", "Front door");
        bind("FISH10002", "Hall");
        open(MainActivity.class, null);
        Camera camera = Platform.get().camera("IPC10001");
        camera.detect(PushMsgType.MOTION);
        // A second device raises an alarm of another kind, yet the notification checked below
        // keeps the front door's title and alias.
        Platform.get().camera("FISH10002").detect(PushMsgType.DOOR_MAGNETIC_OPEN);

        Notification alarm = shadowOf(notifications()).getNotification(1001);
        assertEquals(app.getString(R.string.warn_message_motion), alarm.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Front door", alarm.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tapped = tap(alarm, DeviceMsgActivity.class);
        // The tapped intent names the device under DeviceId, and the message screen opened from it
        // lists that device's one alarm plus the footer.
        assertEquals("IPC10001", tapped.getStringExtra("DeviceId"));
        DeviceMsgActivity msgs = open(DeviceMsgActivity.class, tapped);
        RecyclerView rows = (RecyclerView) msgs.findViewById(R.id.recyclerview_warning_msg);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        notifications().cancelAll();
        // commit writes the preference at once, so the next detection already finds the device in
        // the closed-alarm setting and posts no notification.
        app.getSharedPreferences("global_prefs", Context.MODE_PRIVATE).edit()
                .putString(GlobalPrefs.KEY_CLOSE_ALARM_DEVICE_ID, "IPC10001").commit();
        camera.detect(PushMsgType.MOTION);
        assertEquals(0, shadowOf(notifications()).size());
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps the notification: the activity it starts must be cls. */
    private Intent tap(Notification notification, Class<? extends Activity> cls) throws Exception {
        // Sending the content intent makes Robolectric record an activity start on the
        // application. The package manager resolves that intent, and its target must be cls. The
        // returned intent names cls explicitly, so open can build it.
        notification.contentIntent.send();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(cls.getName(), target.activityInfo.name);
        return intent.setClassName(app, cls.getName());
    }

    /** The user pulls the list down until it refreshes. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reads the layout's private mListener by reflection, so this depends on that field name
        // in the support library. It switches the indicator on and then calls onRefresh, as a real
        // pull does.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The user scrolls to the last row, and the scrolling stops there. */
    private static void scrollToEnd(RecyclerView rows) {
        // scrollToPosition lays out the last row. A one-pixel smooth scroll that is stopped at
        // once moves the list into and out of a scroll state, so scroll-state listeners see
        // scrolling end at the bottom.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle(50);
        rows.smoothScrollBy(0, 1);
        rows.stopScroll();
    }

    /** IPC10001 with a bought cloud service and FISH10002 without, one alarm each. */
    private static void alarmsWithAndWithoutCloudService() throws Exception {
        TestAccounts.loggedIn(ALICE, "secret1");
        bind("IPC10001", "Front door");
        bind("FISH10002", "Hall");
        // After this, only IPC10001 has a cloud service, and each camera then raises one motion
        // alarm.
        RecordsTest.buyCloudService("IPC10001");
        Platform.get().camera("IPC10001").detect(PushMsgType.MOTION);
        Platform.get().camera("FISH10002").detect(PushMsgType.MOTION);
    }

    private static void bind(String deviceId, String alias) {
        // This is the same blocking bind as in ScreenTest, which this class does not extend.
        Velravik.get().getPlatformDeviceService().bindDevice(1, deviceId, alias).toBlocking().first();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // from must have been opened through open on this instance, so that its controller is
        // found.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        controllers.get(from).pause().stop();
        return open(cls, intent);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        idle(50);
        return controller.get();
    }
}
