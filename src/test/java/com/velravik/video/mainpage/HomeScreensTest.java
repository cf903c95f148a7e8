package com.velravik.video.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.video.TestAccounts;
import com.velravik.video.addDevice.AddDeviceActivity;
import com.velravik.video.addDevice.SearchActivity;
import com.velravik.video.mainpage.card.TVMainActivity;
import com.velravik.video.tv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void logIn() {
        TestAccounts.loggedIn("alice@example.com", "secret1");
    }

    @Test
    public void addsADeviceFoundOnTheLanFromTheEmptyHome() {
        TVMainActivity home = open(TVMainActivity.class, null);
        home.findViewById(R.id.tv_add_device).performClick();
        SearchActivity search = next(home, SearchActivity.class);
        search.findViewById(R.id.start_smartAdd).performClick();
        final RecyclerView rows = (RecyclerView) search.findViewById(R.id.recyc_view);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertEquals("IPC10001", text(first.itemView, R.id.tv_id_content));
        assertEquals("NOT_ADDED", text(first.itemView, R.id.tv_addstatus_content));
        first.itemView.findViewById(R.id.tv_dev_status).performClick();

        AddDeviceActivity add = next(search, AddDeviceActivity.class);
        assertEquals("IPC10001", ((EditText) add.findViewById(R.id.edt_dev_id)).getText().toString());
        ((EditText) add.findViewById(R.id.edt_dev_alias)).setText("Front door");
        add.findViewById(R.id.btn_check_add_device).performClick();
        idle();
        TVMainActivity newHome = next(add, TVMainActivity.class);
        RecyclerView cards = (RecyclerView) newHome.findViewById(R.id.tv_recycler_view);
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("Front door", text(cards.findViewHolderForAdapterPosition(0).itemView, R.id.tv_alias));
    }

    @Test
    public void refusesADeviceOfAnotherAccountAndAnUnknownId() {
        TestAccounts.loggedIn("bob@example.com", "secret2");
        bind("NVR10003", "Bob's recorder");
        TestAccounts.loggedIn("alice@example.com", "secret1");
        AddDeviceActivity add = open(AddDeviceActivity.class, null);
        EditText id = (EditText) add.findViewById(R.id.edt_dev_id);

        id.setText("NVR10003");
        add.findViewById(R.id.btn_check_add_device).performClick();
        idle();
        assertEquals(add.getString(R.string.dev_is_add_by_other), ShadowToast.getTextOfLatestToast());

        id.setText("NOSUCH1");
        add.findViewById(R.id.btn_check_add_device).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("illegal"));
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void smartAddShowsSearchingUntilStoppedAndBringsTheWaitingCameraOnline() {
        SearchActivity search = open(SearchActivity.class, null);
        ((EditText) search.findViewById(R.id.ssid)).setText("HomeWiFi");
        ((EditText) search.findViewById(R.id.pwd)).setText("wifipass");
        search.findViewById(R.id.start_smartAdd).performClick();
        assertFalse(search.findViewById(R.id.start_smartAdd).isEnabled());
        final RecyclerView rows = (RecyclerView) search.findViewById(R.id.recyc_view);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        boolean found = false;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            found |= "IPC10008".equals(text(rows.findViewHolderForAdapterPosition(i).itemView, R.id.tv_id_content));
        }
        assertTrue(found);

        search.findViewById(R.id.stop_smartAdd).performClick();
        assertTrue(search.findViewById(R.id.start_smartAdd).isEnabled());
        assertFalse(search.findViewById(R.id.stop_smartAdd).isEnabled());
    }

    private static void bind(String deviceId, String alias) {
        Velravik.get().getPlatformDeviceService().bindDevice(1, deviceId, alias).toBlocking().first();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            SystemClock.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that from started, and leaves from in the background as Android does. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        controllers.get(from).pause().stop();
        return open(cls, intent);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }
}
