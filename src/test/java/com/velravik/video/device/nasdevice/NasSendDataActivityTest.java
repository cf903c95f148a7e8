/*
 * Checks that NAS data flows through NasSendDataActivity only while the screen is alive. Sending
 * from the screen delivers a payload to the platform's camera record for the device, and data
 * dispatched from the device SDK is logged under "SendDanaData" only before the screen closes,
 * whether it closes by its back button or by plain destruction.
 */
package com.velravik.video.device.nasdevice;

import android.content.Intent;
import android.widget.ListView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.stub.Platform;
import com.velravik.video.device.nasdevice.view.NasSendDataActivity;
import com.velravik.video.mainpage.ScreenTest;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.tv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NasSendDataActivityTest extends ScreenTest {
    private static final String NAS = "NAS10005";

    @Test
    public void sentDataReachesTheNasAndItsDataReachesTheScreenUntilItCloses() {
        bind(NAS, "Storage");
        MainActivity main = open(MainActivity.class, null);
        ListView list = (ListView) main.findViewById(R.id.main_dev_list);
        int nas = position(list, NAS);
        // Clicking the NAS row on the main list opens the send-data screen.
        list.performItemClick(row(list, NAS), nas, nas);
        NasSendDataActivity screen = next(main, NasSendDataActivity.class);

        screen.findViewById(R.id.btn_senddata).performClick();
        // Waits until the success toast appears.
        waitFor(() -> "Send data success".equals(ShadowToast.getTextOfLatestToast()));
        // The first payload the NAS received is 3 bytes long.
        assertEquals(3, Platform.get().camera(NAS).received.get(0).length);
        assertEquals(1, received());

        screen.findViewById(R.id.img_titlebar_left).performClick();
        idle();
        assertTrue(screen.isFinishing());
        // Two bytes are dispatched for the NAS after the screen has closed by its back button.
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().dispatch(NAS, new byte[2]);
        idle();
        // The count stays at one, so the closed screen no longer received data.
        assertEquals(1, received());
    }

    @Test
    public void dataNoLongerReachesTheScreenOnceItIsDestroyedWithoutBack() {
        // The whole lifecycle is run to destroy without pressing back.
        Robolectric.buildActivity(NasSendDataActivity.class, new Intent().putExtra("device_id", NAS))
                .setup().pause().stop().destroy();
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().dispatch(NAS, new byte[2]);
        idle();
        assertEquals(0, received());
    }

    private static long received() {
        // Counts the receive log lines for this NAS.
        return ShadowLog.getLogsForTag("SendDanaData").stream().filter(l -> l.msg.contains("onRecieve : deviceId : " + NAS)).count();
    }
}
