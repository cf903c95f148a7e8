package com.velravik.video.device.videotype;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.video.TestAccounts;
import com.velravik.video.mainpage.card.TVMainActivity;
import com.velravik.video.tv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {

    @Before
    public void setUp() {
        TestAccounts.loggedIn("live@example.com", "secret1");
        Velravik.get().getPlatformDeviceService().bindDevice(1, "IPC10001", "Living room").toBlocking().first();
    }

    @Test
    public void liveViewFromTvHomePlaysTheCamera() {
        TVMainActivity home = Robolectric.buildActivity(TVMainActivity.class).setup().get();
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.tv_recycler_view);
        waitFor(() -> cards.getChildCount() > 0);
        cards.getChildAt(0).findViewById(R.id.rl_root).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();

        LiveVideoActivity live = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
        waitFor(() -> live.isPlaying);

        assertEquals("IPC10001", live.device_id);
        assertTrue(live.splayer.getScreenBitmap() != null);
        assertEquals(View.GONE, live.deviceThumb.getVisibility());
    }

    @Test
    public void offlineCameraShowsTheOfflineTip() {
        Robolectric.buildActivity(TVMainActivity.class).setup();
        waitFor(() -> com.velravik.sdk.platform.cache.DeviceCache.getInstance().getDevice("IPC10008") != null);
        Intent intent = new Intent().putExtra("device_id", "IPC10008");
        LiveVideoActivity live = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
        idle();

        assertEquals(View.VISIBLE, live.offLineView.getVisibility());
        assertEquals(live.getString(R.string.offline_tip), ((TextView) live.findViewById(R.id.record_tip)).getText().toString());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
