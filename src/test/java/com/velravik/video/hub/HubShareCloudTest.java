/*
 * Drives the device list, hub, share and cloud-state screens through Robolectric, each test
 * starting from the account that ScreenTest logs in and a device bound on Platform. A test opens
 * the device list with deviceListWith and reaches a feature through option or menu. It then moves
 * to the started screen with next, so each screen is built from the intent its predecessor
 * produced. Results are read from views, toasts and from Platform's own state, such as a camera's
 * door flag or an account's system messages.
 */
package com.velravik.video.hub;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.stub.Platform;
import com.velravik.video.TestAccounts;
import com.velravik.video.cloud.CloudStateActivity;
import com.velravik.video.device.model.impl.ActionControlManager;
import com.velravik.video.mainpage.ScreenTest;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.share.AddShareActivity;
import com.velravik.video.tv.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class HubShareCloudTest extends ScreenTest {

    private MainActivity deviceListWith(String deviceId) {
        // Binding must happen before the list opens, so that the list's first load already
        // contains the device.
        bind(deviceId, null);
        return open(MainActivity.class, null);
    }

    /** Taps the device's row and then the given button of the option dialog. */
    private static void option(MainActivity main, String deviceId, int button) {
        ListView list = (ListView) main.findViewById(R.id.main_dev_list);
        // row and position both build rows through the adapter and match the device id, so the
        // click reaches the row of deviceId wherever it sits in the list.
        list.performItemClick(row(list, deviceId), position(list, deviceId), 0);
        // The item click opens a dialog of per-device options, and getLatestDialog returns that
        // dialog so its button can be pressed.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void hubListsItsSubDevicesAndPairsANewOne() {
        MainActivity main = deviceListWith("HUB10004");
        option(main, "HUB10004", R.id.btn_dev_hub);
        HubActivity hub = next(main, HubActivity.class);
        final ListView subs = (ListView) hub.findViewById(R.id.hub_sub_list);
        // Before pairing, the hub reports exactly one sub-device, and that item's text contains
        // the id HUB10004-01.
        assertEquals(1, subs.getAdapter().getCount());
        assertTrue(subs.getAdapter().getItem(0).toString().contains("HUB10004-01"));

        hub.findViewById(R.id.make_pair).performClick();
        // Pairing adds a second sub-device; waitFor sleeps and idles the main looper until the
        // adapter shows it.
        waitFor(() -> subs.getAdapter().getCount() == 2);
        final TextView state = (TextView) hub.findViewById(R.id.tv_pair_state);
        assertTrue(state.getText().toString().startsWith("START"));
        // While pairing runs, the state reads START; cancelling it must end with the text STOP:
        // SUCCESS.
        idle();
        hub.findViewById(R.id.cancel_make_pair).performClick();
        idle();
        assertEquals("STOP: SUCCESS", state.getText().toString());
    }

    /** Polls run on a clock the test moves; a failed list poll is asked again after 6 s, not at once. */
    @Test
    public void hubPollsAgainSixSecondsAfterAFailedListAndStopsPollingWhenPairingFailsToStart() {
        TestScheduler clock = new TestScheduler();
        // From here on, every use of the computation scheduler runs on clock, so timed polls fire
        // only when the test triggers or advances it. The finally block resets the hooks so that
        // later tests get real schedulers again.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            MainActivity main = deviceListWith("HUB10004");
            option(main, "HUB10004", R.id.btn_dev_hub);
            HubActivity hub = next(main, HubActivity.class);
            ListView subs = (ListView) hub.findViewById(R.id.hub_sub_list);
            hub.findViewById(R.id.make_pair).performClick();
            idle();
            // triggerActions runs the polls that are due at the current virtual time, and these
            // fill the list with the paired sub-device.
            clock.triggerActions();
            idle();
            assertEquals(2, subs.getAdapter().getCount());
            // While logged out, the poll that fires 6 s later fails.
            Platform.get().logout();
            clock.advanceTimeBy(6, TimeUnit.SECONDS);
            idle();
            TestAccounts.logIn("alice@example.com", "secret1");
            ListAdapter shown = subs.getAdapter();
            clock.triggerActions();
            idle();
            // After logging back in, running the actions due now leaves the very same adapter in
            // place, so the failed poll is not asked again at once.
            assertSame(shown, subs.getAdapter());
            clock.advanceTimeBy(6, TimeUnit.SECONDS);
            idle();
            // Another 6 s of virtual time brings the retry, which succeeds and installs a new
            // adapter.
            assertNotSame(shown, subs.getAdapter());

            hub.findViewById(R.id.cancel_make_pair).performClick();
            idle();
            Platform.get().camera("HUB10004").onlineType = OnlineType.OFFLINE;
            hub.findViewById(R.id.make_pair).performClick();
            idle();
            TextView state = (TextView) hub.findViewById(R.id.tv_pair_state);
            // With the hub offline, pairing cannot start and the state reads START: FAILED.
            assertEquals("START: FAILED", state.getText().toString());
            Platform.get().camera("HUB10004").onlineType = OnlineType.ONLINE;
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
            // With the hub back online and a virtual second later, the state text is unchanged, so
            // nothing updated it after the failed start.
            assertEquals("START: FAILED", state.getText().toString());
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void garageDoorCommandReachesTheDoor() {
        bind("GAR10006", null);
        // Fetches the bound device list once, blocking, before the manager sends its commands.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 10).toBlocking().first();
        // The manager gets only the device id; the effect of its commands is read back from the
        // camera's doorOpen flag on Platform.
        ActionControlManager manager = new ActionControlManager();
        manager.setId("GAR10006");
        // As the two asserts show, argument 1 leaves the door open and 0 leaves it closed.
        manager.controlGarageDoor(1);
        idle();
        assertTrue(Platform.get().camera("GAR10006").doorOpen);
        manager.controlGarageDoor(0);
        idle();
        assertFalse(Platform.get().camera("GAR10006").doorOpen);
    }

    @Test
    public void sharesADeviceWithAnotherAccountOnly() {
        // The target account has to exist on Platform for the first share to be sent.
        TestAccounts.register("bob@example.com", "secret2");
        MainActivity main = deviceListWith("IPC10001");
        option(main, "IPC10001", R.id.btn_dev_share);
        AddShareActivity share = next(main, AddShareActivity.class);
        EditText account = (EditText) share.findViewById(R.id.edt_share_acc);

        account.setText("bob@example.com");
        share.findViewById(R.id.btn_share).performClick();
        idle();
        assertEquals(share.getString(R.string.share_send_invitation_ok), ShadowToast.getTextOfLatestToast());
        // The invitation arrives as exactly one system message of the target account.
        assertEquals(1, Platform.get().sysMsgs("bob@example.com", Long.MAX_VALUE, 30).size());

        // Sharing to the account that is sharing is refused with a toast of its own.
        account.setText("alice@example.com");
        share.findViewById(R.id.btn_share).performClick();
        idle();
        assertEquals(share.getString(R.string.not_share_for_yourself), ShadowToast.getTextOfLatestToast());

        // An address with no account behind it gives the user-does-not-exist toast.
        account.setText("nobody@example.com");
        share.findViewById(R.id.btn_share).performClick();
        idle();
        assertEquals(share.getString(R.string.user_not_exist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cloudStateListsEachCameraUnboughtWithItsPurchaseEntry() {
        MainActivity main = deviceListWith("IPC10001");
        // The cloud-state screen is reached from the title-bar menu, not from the device's option
        // dialog.
        menu(main, R.id.btn_cloud_state);
        CloudStateActivity cloud = next(main, CloudStateActivity.class);
        final RecyclerView rows = (RecyclerView) cloud.findViewById(R.id.cloud_state_list);
        // The camera was bound with a null alias, yet its single row shows Living room.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Living room", text(row, R.id.tv_dev_alias));
        assertEquals(cloud.getString(R.string.dev_not_yet_open_cloud), text(row, R.id.tv_cloud_state));
        assertEquals(cloud.getString(R.string.purchase), text(row, R.id.cloud_btn));
        // A camera without cloud service shows the purchase button, and pressing it starts the
        // order web page.
        row.findViewById(R.id.cloud_btn).performClick();
        assertEquals(OrderDetailWebViewActivity.class.getName(), started(cloud));
    }
}
