/*
 * Walks the TV home screens as the logged-in account: adding a device found by the LAN search,
 * refusing ids that cannot be bound, and smart add. It also covers the card home with its
 * focus-driven preview player and menu-key title bar, the list home with its rows, dialogs and
 * menu, and the device screen reached by a long press. Each test binds devices on Platform, opens
 * a screen with open, then follows started intents with next or started. The card helper finds a
 * laid-out card by its alias text.
 */
package com.velravik.video.mainpage;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;

import com.velravik.player.SPlayer;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.stub.Platform;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.TestAccounts;
import com.velravik.video.account.activity.LoginActivity;
import com.velravik.video.addDevice.AddDeviceActivity;
import com.velravik.video.addDevice.SearchActivity;
import com.velravik.video.cloud.CloudStateActivity;
import com.velravik.video.device.DeviceActivity;
import com.velravik.video.device.nasdevice.view.NasSendDataActivity;
import com.velravik.video.device.videotype.LiveVideoActivity;
import com.velravik.video.device.view.FishEyeActivity;
import com.velravik.video.hub.HubActivity;
import com.velravik.video.mainpage.card.TVMainActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.message.SystemMessageActivity;
import com.velravik.video.personalcenter.activity.PersonalCenterActivity;
import com.velravik.video.setting.msgswitch.MessagePushActivity;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.util.FileUtil;
import com.velravik.video.tv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreensTest extends ScreenTest {

    @Test
    public void addsADeviceFoundOnTheLanFromTheEmptyHome() {
        // No device is bound yet, so the home offers the add-device entry.
        TVMainActivity home = open(TVMainActivity.class, null);
        home.findViewById(R.id.tv_add_device).performClick();
        SearchActivity search = next(home, SearchActivity.class);
        search.findViewById(R.id.start_smartAdd).performClick();
        final RecyclerView rows = (RecyclerView) search.findViewById(R.id.recyc_view);
        // Waits for the search to report more than one device; the first row is the camera to add,
        // which is not yet bound.
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertEquals("IPC10001", text(first.itemView, R.id.tv_id_content));
        assertEquals("NOT_ADDED", text(first.itemView, R.id.tv_addstatus_content));
        // Tapping the row's status opens the add screen with the id already filled in.
        first.itemView.findViewById(R.id.tv_dev_status).performClick();

        AddDeviceActivity add = next(search, AddDeviceActivity.class);
        assertEquals("IPC10001", ((EditText) add.findViewById(R.id.edt_dev_id)).getText().toString());
        ((EditText) add.findViewById(R.id.edt_dev_alias)).setText("Front door");
        add.findViewById(R.id.btn_check_add_device).performClick();
        idle();
        TVMainActivity newHome = next(add, TVMainActivity.class);
        // Adding the device returns to a new home instance, and the mask checks that it was
        // started with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((newHome.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        RecyclerView cards = (RecyclerView) newHome.findViewById(R.id.tv_recycler_view);
        assertEquals(1, cards.getAdapter().getItemCount());
        // The single card carries the alias that was typed on the add screen.
        assertEquals("Front door", text(cards.findViewHolderForAdapterPosition(0).itemView, R.id.tv_alias));
    }

    @Test
    public void refusesADeviceOfAnotherAccountAndAnUnknownId() {
        // The other account binds the recorder first, then the usual account logs back in, so the
        // recorder belongs to someone else.
        TestAccounts.loggedIn("bob@example.com", "secret2");
        bind("NVR10003", "Bob's recorder");
        TestAccounts.logIn("alice@example.com", "secret1");
        AddDeviceActivity add = open(AddDeviceActivity.class, null);
        EditText id = (EditText) add.findViewById(R.id.edt_dev_id);

        id.setText("NVR10003");
        add.findViewById(R.id.btn_check_add_device).performClick();
        idle();
        assertEquals(add.getString(R.string.dev_is_add_by_other), ShadowToast.getTextOfLatestToast());

        id.setText("NOSUCH1");
        add.findViewById(R.id.btn_check_add_device).performClick();
        idle();
        // An unknown id is refused with a toast that contains illegal in any letter case, and
        // neither attempt starts a screen.
        assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("illegal"));
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void smartAddShowsSearchingUntilStoppedAndBringsTheWaitingCameraOnline() {
        SearchActivity search = open(SearchActivity.class, null);
        ((EditText) search.findViewById(R.id.ssid)).setText("HomeWiFi");
        ((EditText) search.findViewById(R.id.pwd)).setText("wifipass");
        search.findViewById(R.id.start_smartAdd).performClick();
        // While the search runs, the start button disables itself.
        assertFalse(search.findViewById(R.id.start_smartAdd).isEnabled());
        final RecyclerView rows = (RecyclerView) search.findViewById(R.id.recyc_view);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        int last = rows.getAdapter().getItemCount() - 1;
        // The list is scrolled so that the last row is laid out and has a view holder to read.
        rows.scrollToPosition(last);
        idle();
        // The last row found is the camera IPC10008, which is waiting for the Wi-Fi details.
        assertEquals("IPC10008", text(rows.findViewHolderForAdapterPosition(last).itemView, R.id.tv_id_content));

        search.findViewById(R.id.stop_smartAdd).performClick();
        // Stopping swaps the enabled states of the two buttons back.
        assertTrue(search.findViewById(R.id.start_smartAdd).isEnabled());
        assertFalse(search.findViewById(R.id.stop_smartAdd).isEnabled());
    }

    @Test
    public void tvHomeShowsACardPerCameraPlaysTheFocusedOneAndOpensItsLiveVideo() {
        bind("IPC10001", "Living room");
        bind("BAT10007", "Garden");
        bind("NAS10005", "NAS");
        // The garden camera is set offline while the others stay online.
        Platform.get().camera("BAT10007").onlineType = OnlineType.OFFLINE;
        TVMainActivity home = open(TVMainActivity.class, null);
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.tv_recycler_view);
        // Three devices are bound but only two cards appear: the NAS gets none, and the offline
        // camera keeps a card with its offline label showing.
        assertEquals(2, cards.getAdapter().getItemCount());
        View living = card(cards, "Living room");
        assertEquals(View.VISIBLE, card(cards, "Garden").findViewById(R.id.tv_offline).getVisibility());
        assertEquals(View.GONE, living.findViewById(R.id.tv_offline).getVisibility());
        // The home saves a thumbnail of the online camera to a file, and the wait ends once that
        // file exists.
        waitFor(() -> new File(FileUtil.getDeviceThumbAbsolutePath("alice@example.com", "IPC10001", 1)).exists());

        View root = living.findViewById(R.id.rl_root);
        // Calls the focus listener directly, as the remote control would when it moves focus onto
        // the card.
        root.getOnFocusChangeListener().onFocusChange(root, true);
        ViewGroup cardView = (ViewGroup) living.findViewById(R.id.round_corner_card_view);
        // The preview player is the last child of the card's rounded view, and it plays while the
        // card has focus.
        assertTrue(((SPlayer) cardView.getChildAt(cardView.getChildCount() - 1)).isPlaying());
        // Clicking the card starts the live video of that camera and passes its id under
        // device_id.
        root.performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("IPC10001", live.getStringExtra("device_id"));

        View title = home.findViewById(R.id.rl_title);
        home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // The menu key hides the title bar; idling one second of main-looper time runs the work it
        // delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, title.getVisibility());
        View second = cards.getLayoutManager().findViewByPosition(1);
        // Moves focus to the second card before the next menu press.
        assertTrue(second.requestFocus());
        home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idle();
        assertEquals(View.VISIBLE, title.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second press shows the title again, and one second later it sits at y 0.
        assertEquals(0f, title.getY(), 0f);
        home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A third press leaves focus on the second card.
        assertTrue(second.hasFocus());
    }

    @Test
    public void tvHomeLeftByTheHomeKeyStopsThePlayingCardEvenAfterAComeBackAndPlaysItOnReturn() {
        // A first home instance goes through its whole visible life before any device is bound, so
        // the instance under test is not the first one created.
        Robolectric.buildActivity(TVMainActivity.class).create().start().resume().pause().stop();
        bind("IPC10001", "Living room");
        ActivityController<TVMainActivity> home = Robolectric.buildActivity(TVMainActivity.class).setup();
        idle();
        RecyclerView cards = (RecyclerView) home.get().findViewById(R.id.tv_recycler_view);
        View root = card(cards, "Living room").findViewById(R.id.rl_root);
        // Focusing the card starts its preview player, which is kept here so it can be checked
        // across lifecycle changes.
        root.getOnFocusChangeListener().onFocusChange(root, true);
        ViewGroup cardView = (ViewGroup) root.findViewById(R.id.round_corner_card_view);
        SPlayer player = (SPlayer) cardView.getChildAt(cardView.getChildCount() - 1);
        // The click starts live video, but that activity is never opened, so the home goes through
        // its lifecycle on its own.
        root.performClick();
        home.pause().stop().restart().resume();
        assertTrue(player.isPlaying());
        home.pause().stop();
        assertFalse(player.isPlaying());
        home.restart().resume();
        // A stop followed by restart and resume keeps the player playing. A later stop on its own
        // stops it, and coming back plays it again.
        assertTrue(player.isPlaying());
    }

    @Test
    public void deviceListHomeShowsRowsWithBatteryAndOpensDialogNasMenuAndLogout() {
        bind("IPC10001", "Living room");
        bind("BAT10007", "Garden");
        bind("NAS10005", "NAS");
        TVMainActivity home = open(TVMainActivity.class, null);
        home.findViewById(R.id.tv_device_list).performClick();
        final MainActivity main = next(home, MainActivity.class);
        final ListView list = (ListView) main.findViewById(R.id.main_dev_list);
        // Waits for the battery camera's row to show its power level; the pattern accepts either
        // 74% or 75%.
        waitFor(() -> text(row(list, "BAT10007"), R.id.tv_power_value).matches("7[45]%"));
        View ipc = row(list, "IPC10001");
        assertEquals("Living room", text(ipc, R.id.tv_devalias_value));
        assertEquals("alice@example.com", text(ipc, R.id.tv_owner_value));
        assertEquals("IPC", text(ipc, R.id.tv_type_value));
        assertEquals(main.getString(R.string.online), text(ipc, R.id.tv_online_value));

        list.performItemClick(ipc, position(list, "IPC10001"), 0);
        // Tapping an ordinary camera row opens the info dialog, which is dismissed before the next
        // tap.
        assertTrue(ShadowDialog.getLatestDialog() instanceof InfoDialog);
        ShadowDialog.getLatestDialog().dismiss();
        list.performItemClick(row(list, "NAS10005"), position(list, "NAS10005"), 0);
        // A NAS row opens its data screen instead of a dialog.
        assertEquals(NasSendDataActivity.class.getName(), started(main));

        // buttons and screens are parallel arrays: each menu button must start the screen at the
        // same index. started consumes the intent, so each pass of the loop reads its own start.
        int[] buttons = {R.id.btn_cloud_state, R.id.btn_total_msg, R.id.btn_personal_center, R.id.btn_msg_switch};
        Class<?>[] screens = {CloudStateActivity.class, SystemMessageActivity.class, PersonalCenterActivity.class,
                MessagePushActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu(main, buttons[i]);
            assertEquals(screens[i].getName(), started(main));
        }
        menu(main, R.id.btn_logout);
        idle();
        assertTrue(main.isFinishing() && home.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(main));
        // Logout finishes both home screens, starts the login screen and ends the Platform
        // session, so me() throws.
        assertThrows(PlatformApiError.class, () -> Platform.get().me());
    }

    @Test
    public void deviceScreenFromALongPressOpensVideoAndHub() {
        bind("FISH10002", "Hall");
        MainActivity main = open(MainActivity.class, null);
        ListView list = (ListView) main.findViewById(R.id.main_dev_list);
        int fish = position(list, "FISH10002");
        // Calls the long-click listener directly, passing the fish-eye row and its position as
        // both the position and the id.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, "FISH10002"), fish, fish);
        DeviceActivity device = next(main, DeviceActivity.class);
        // The first child of the device screen's content view holds the feature buttons in order:
        // the first opens the fish-eye view and the second opens the hub.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) device.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        assertEquals(FishEyeActivity.class.getName(), started(device));
        buttons.getChildAt(1).performClick();
        Intent hub = shadowOf(device).getNextStartedActivity();
        assertEquals(HubActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("FISH10002", hub.getStringExtra("device_id"));
    }

    /**
     * Scans the laid-out cards for the one whose alias text equals alias, and fails the test when
     * none matches.
     */
    private static View card(RecyclerView cards, String alias) {
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            View card = cards.findViewHolderForAdapterPosition(i).itemView;
            if (alias.equals(text(card, R.id.tv_alias))) {
                return card;
            }
        }
        throw new AssertionError("no card for " + alias);
    }
}
