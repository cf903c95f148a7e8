/*
 * Robolectric tests of FishEyeActivity for the fisheye camera FISH10002, each reaching it through
 * DeviceActivity's first button. setUp logs in, binds the camera and blocks on the device list, so
 * DeviceActivity can look it up. tearDown idles the main looper after each test, so work still
 * queued gets run. open asserts that the started Intent targets FishEyeActivity and returns the
 * controller only after the player has a frame. The tests then check the scene, flip, recording
 * and record-list entries, and drive the lifecycle.
 */
package com.velravik.video.device.view;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.stub.Platform;
import com.velravik.video.TestAccounts;
import com.velravik.video.device.DeviceActivity;
import com.velravik.video.device.RecordListActivity;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.tv.R;
import com.velravik.video.util.FishUtil;
import com.zrk.fisheye.render.FishEyeRender.DisplayScene;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static com.velravik.video.device.videotype.LiveVideoActivityTest.idle;
import static com.velravik.video.device.videotype.LiveVideoActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FishEyeActivityTest {
    /**
     * Id of the bound camera, also passed to FishUtil to read its stored scene.
     */
    private static final String FISH = "FISH10002";

    @Before
    public void setUp() {
        TestAccounts.loggedIn("fish@example.com", "secret1");
        Velravik.get().getPlatformDeviceService().bindDevice(1, FISH, "Hall").toBlocking().first();
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first();
    }

    @After
    public void tearDown() {
        // Runs every task still left on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensFromDeviceActivityPlaysInItsDefaultSceneAndReleasesOnClose() {
        ActivityController<FishEyeActivity> controller = open();
        FishEyeActivity fish = controller.get();

        assertEquals("Hall", fish.title.getText().toString());
        // The player is as wide as the screen.
        assertEquals(fish.getResources().getDisplayMetrics().widthPixels, fish.splayer.getLayoutParams().width);
        // DOME_VERTICAL, with its radio button checked, is the default scene.
        assertEquals(DisplayScene.DOME_VERTICAL, fish.splayer.getFishEyeRender().getDisplayScene());
        assertTrue(fish.vertical.isChecked());
        // Destroying through the controller releases the player, so it no longer plays.
        controller.pause().stop().destroy();
        assertFalse(fish.splayer.isPlaying());
    }

    @Test
    public void installOrientationChangesTheSceneAndIsKept() {
        FishEyeActivity fish = open().get();
        // horizon switches the scene to DOME_HORIZONTAL, and FishUtil then stores 1 for this
        // camera.
        fish.horizon.performClick();

        assertEquals(DisplayScene.DOME_HORIZONTAL, fish.splayer.getFishEyeRender().getDisplayScene());
        assertEquals(1, FishUtil.getFishDisplayScene(FISH));
        fish.finish();
        // A new activity reads the stored scene back: horizon is checked and the scene is
        // horizontal.
        FishEyeActivity again = open().get();
        assertTrue(again.horizon.isChecked());
        assertEquals(DisplayScene.DOME_HORIZONTAL, again.splayer.getFishEyeRender().getDisplayScene());
    }

    @Test
    public void flipShowsTheCameraStateAndSetsIt() {
        // Set before open, so the screen reads TURN180 and checks flip2.
        Platform.get().camera(FISH).flip = FlipType.TURN180;
        FishEyeActivity fish = open().get();
        waitFor(() -> fish.flip2.isChecked());

        // Clicking flip4 sets the camera's flip to VERTICAL.
        fish.flip4.performClick();
        waitFor(() -> Platform.get().camera(FISH).flip == FlipType.VERTICAL);
    }

    @Test
    public void sdAndCloudEntriesOpenTheRecordList() {
        FishEyeActivity fish = open().get();
        fish.disk.performClick();
        // Each click's Intent is read at once, so sd and cloud each hold the Intent of their own
        // click.
        Intent sd = shadowOf(fish).getNextStartedActivity();
        fish.cloud.performClick();
        Intent cloud = shadowOf(fish).getNextStartedActivity();

        assertEquals(RecordListActivity.class.getName(), sd.getComponent().getClassName());
        // The two entries differ only in data_type, DISK or CLOUD.
        assertEquals(VideoDataType.DISK, sd.getSerializableExtra("data_type"));
        assertEquals(RecordListActivity.class.getName(), cloud.getComponent().getClassName());
        assertEquals(VideoDataType.CLOUD, cloud.getSerializableExtra("data_type"));
    }

    @Test
    public void recordCountsAndBackStopsItAndClearsTheOverlay() {
        FishEyeActivity fish = open().get();
        View overlay = fish.findViewById(R.id.record_layout);
        fish.record.performClick();
        // Two seconds on the record timer, reached through waitFor's looper steps.
        waitFor(() -> "00:00:02".equals(((TextView) fish.findViewById(R.id.time_record)).getText().toString()));

        // Back while recording stops the recording and clears the overlay but does not finish the
        // activity; one record file is written.
        fish.onBackPressed();
        waitFor(() -> overlay.getVisibility() == View.GONE);
        assertFalse(fish.isFinishing());
        assertEquals(1, new File(fish.getExternalFilesDir(null), "record").list().length);
    }

    /** DeviceActivity's video entry for the fisheye camera, then that screen until it shows a picture. */
    private static ActivityController<FishEyeActivity> open() {
        DeviceActivity device = Robolectric.buildActivity(DeviceActivity.class,
                new Intent().putExtra("device_id", FISH)).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) device.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        Intent intent = shadowOf(device).getNextStartedActivity();
        // Fails early if DeviceActivity started some other screen for this camera.
        assertEquals(FishEyeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<FishEyeActivity> controller = Robolectric.buildActivity(FishEyeActivity.class, intent).setup();
        FishEyeActivity fish = controller.get();
        // A screen bitmap means the first frame has arrived; 300 ms more lets the UI settle.
        waitFor(() -> fish.splayer.getScreenBitmap() != null);
        idle(300);
        return controller;
    }
}
