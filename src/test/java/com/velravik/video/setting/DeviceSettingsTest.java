/*
 * Exercises the device-settings screens for one camera the way a user would, using Screens to log
 * in, bind the camera and step from the device list into settings, configure and their
 * sub-screens. Each test checks two things: what a screen shows, and the effect on the stub Camera
 * object for the same id. Some tests preset fields on that stub (power frequency, online state)
 * before acting. Others read its state after acting (time zone, clock offset, recordings). Failure
 * paths are covered as well. An unreachable camera keeps its screen open and shows an error toast,
 * and a push-switch error with a null message falls back to the network error text.
 */
package com.velravik.video.setting;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.setting.configure.ConfigureActivity;
import com.velravik.video.setting.init.InitDeviceActivity;
import com.velravik.video.setting.msgswitch.MessagePushActivity;
import com.velravik.video.setting.powerfreq.PowerFrequencyActivity;
import com.velravik.video.setting.rename.SettingRenameActivity;
import com.velravik.video.setting.time.TimeSettingActivity;
import com.velravik.video.setting.time.devicetime.DeviceTimeActivity;
import com.velravik.video.setting.time.devicezone.DeviceTimeZoneActivity;
import com.velravik.video.tv.R;
import com.velravik.video.util.DateTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;

import static com.velravik.video.setting.Screens.click;
import static com.velravik.video.setting.Screens.string;
import static com.velravik.video.setting.Screens.tapRow;
import static com.velravik.video.setting.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device settings screens, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    /**
     * The camera id bound for every test and used to reach its settings screens.
     */
    private static final String CAM = "IPC10001";

    /**
     * JUnit builds a new instance for each test, so every test starts with the account freshly
     * logged in and this camera bound.
     */
    private final Screens screens = new Screens(CAM);
    /**
     * The stub camera with the same id. Tests preset its fields and read them back after a command
     * to see what the screens changed.
     */
    private final Camera camera = Platform.get().camera(CAM);

    /**
     * The values come from the stub's data for this id. The update marker shows before any
     * upgrade; the upgrade test later checks that it hides.
     */
    @Test
    public void settingsShowTheDeviceInfoAndFirmware() {
        SettingActivity settings = screens.settings(CAM);
        assertEquals("eve@example.com", text(settings, R.id.velravik_setting_iot_product_owner_tv));
        assertEquals(CAM, text(settings, R.id.velravik_setting_iot_product_deviceid));
        assertEquals("Living room", text(settings, R.id.velravik_setting_iot_device_name));
        assertEquals(Platform.PRODUCER, text(settings, R.id.velravik_setting_iot_product_producer));
        assertEquals("IPC", text(settings, R.id.velravik_setting_iot_product_product_type));
        assertEquals("V1.0.0", text(settings, R.id.velravik_setting_iot_firmwave_tv));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.velravik_setting_iot_need_update_tv).getVisibility());
    }

    @Test
    public void renameSavesTheNameAndRefusesAnEmptyOne() {
        SettingActivity settings = screens.settings(CAM);
        click(settings, R.id.velravik_setting_iot_name_rl);
        SettingRenameActivity rename = screens.next(settings, SettingRenameActivity.class);
        EditText name = (EditText) rename.findViewById(R.id.velravik_setting_iot_rename_tv);
        assertEquals("Living room", name.getText().toString());
        // A single space counts as an empty name: saving is refused and the rename screen stays
        // open.
        name.setText(" ");
        click(rename, R.id.velravik_setting_rename_save);
        assertFalse(rename.isFinishing());
        name.setText("Kitchen");
        click(rename, R.id.velravik_setting_rename_save);
        // The save finishes the rename screen. back then delivers its result and resumes settings,
        // and from then on settings shows the new name.
        screens.back(rename, settings);
        assertEquals("Kitchen", text(settings, R.id.velravik_setting_iot_device_name));
        settings.finish();
        // Going back to the device list reloads it, and the list must hold exactly one device with
        // the new alias.
        screens.back(settings, screens.main);
        assertEquals(Collections.singletonList("Kitchen"), screens.deviceList());
    }

    @Test
    public void deleteRemovesTheDeviceFromTheAccount() {
        SettingActivity settings = screens.settings(CAM);
        // The camera is the account's only bound device, so after the delete the main screen must
        // show its empty view.
        click(settings, R.id.velravik_setting_iot_delete_btn);
        assertEquals(string(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        settings.finish();
        screens.back(settings, screens.main);
        assertEquals(View.VISIBLE, screens.main.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void firmwareUpgradeMovesTheCameraToTheNewVersion() {
        SettingActivity settings = screens.settings(CAM);
        click(settings, R.id.velravik_setting_iot_firmwave_rl);
        // The success toast is literal text, not a string resource. After the upgrade the shown
        // version equals the platform's latest firmware, and the update marker turns invisible.
        assertEquals("upgrade success", ShadowToast.getTextOfLatestToast());
        assertEquals(Platform.get().latestFirmware(CAM), text(settings, R.id.velravik_setting_iot_firmwave_tv));
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.velravik_setting_iot_need_update_tv).getVisibility());
    }

    @Test
    public void timeShowsTheCameraClockAndSetsAPickedDateAndZone() {
        ConfigureActivity configure = screens.configure(CAM);
        click(configure, R.id.velravik_setting_time_rl);
        TimeSettingActivity time = screens.next(configure, TimeSettingActivity.class);
        assertEquals(Camera.DEFAULT_ZONE, text(time, R.id.velravik_setting_device_zone_tv));
        // Only the first ten characters, the yyyy-MM-dd part, are compared, because the shown time
        // also carries a clock part that moves on.
        assertEquals(DateTimeUtil.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd"),
                text(time, R.id.velravik_setting_device_time_tv).substring(0, 10));

        click(time, R.id.velravik_setting_time_zone_rl);
        DeviceTimeZoneActivity zones = screens.next(time, DeviceTimeZoneActivity.class);
        ListView zoneList = (ListView) zones.findViewById(R.id.velravik_setting_device_time_zone_lv);
        // Remembers the first zone in the list so it can be compared with the camera's zone after
        // saving.
        String zone = (String) zoneList.getItemAtPosition(0);
        tapRow(zoneList, 0);
        click(zones, R.id.velravik_socket_title_back);
        screens.back(zones, time);

        click(time, R.id.velravik_setting_device_time_rl);
        DeviceTimeActivity date = screens.next(time, DeviceTimeActivity.class);
        click(date, R.id.velravik_setting_device_time_date_rl);
        // Calendar months are zero-based, so MAY with day 6 gives the date 2030-05-06. Clicking
        // the positive button applies the picked date to the screen.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2030, Calendar.MAY, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        click(date, R.id.velravik_socket_title_back);
        screens.back(date, time);

        // Confirming on the time screen sends the chosen zone and date together.
        click(time, R.id.velravik_socket_title_ensure);
        assertEquals(string(R.string.set_time_success), ShadowToast.getTextOfLatestToast());
        assertEquals(zone, camera.timeZone);
        // The camera keeps its clock as an offset from the current time. Adding that offset to now
        // must format to the picked date, 2030-05-06.
        assertEquals("2030-05-06", DateTimeUtil.getTimeString(System.currentTimeMillis() + camera.clockOffset, "yyyy-MM-dd"));
    }

    @Test
    public void powerFrequencyShowsAndSetsTheCameraValue() {
        // Presets 60 Hz so the check mark must sit on row 1. Tapping row 0 then gives 50 Hz.
        camera.powerFreq = PowerFrequency._60HZ;
        ConfigureActivity configure = screens.configure(CAM);
        click(configure, R.id.velravik_setting_power_rl);
        PowerFrequencyActivity power = screens.next(configure, PowerFrequencyActivity.class);
        ListView list = (ListView) power.findViewById(R.id.velravik_setting_device_power_freq_lv);
        // Builds the row afresh from the adapter to read its check-mark icon, rather than looking
        // it up among the ListView's children.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.time_zone_list_iv).getVisibility());
        tapRow(list, 0);
        assertEquals(PowerFrequency._50HZ, camera.powerFreq);
        assertEquals(string(R.string.success), ShadowToast.getTextOfLatestToast());
        assertTrue(power.isFinishing());
    }

    @Test
    public void aCommandTheCameraDoesNotAnswerShowsTheErrorAndKeepsTheScreen() {
        ConfigureActivity configure = screens.configure(CAM);
        click(configure, R.id.velravik_setting_power_rl);
        PowerFrequencyActivity power = screens.next(configure, PowerFrequencyActivity.class);
        // The camera goes offline only after the screen has loaded, so it is the set command that
        // fails.
        camera.setOnline(false);
        tapRow((ListView) power.findViewById(R.id.velravik_setting_device_power_freq_lv), 1);
        assertEquals("The device is not reachable", ShadowToast.getTextOfLatestToast());
        assertFalse(power.isFinishing());
        // The frequency stays at 50 Hz, the value the stub has when no test presets it.
        assertEquals(PowerFrequency._50HZ, camera.powerFreq);
    }

    @Test
    public void restartFormatAndResetReachTheCamera() {
        // Presets 60 Hz so the reset is seen to bring the frequency back to 50 Hz.
        camera.powerFreq = PowerFrequency._60HZ;
        ConfigureActivity configure = screens.configure(CAM);
        click(configure, R.id.velravik_setting_init_rl);
        InitDeviceActivity init = screens.next(configure, InitDeviceActivity.class);
        click(init, R.id.velravik_restart_device_rl);
        assertEquals(string(R.string.restart_device_success), ShadowToast.getTextOfLatestToast());
        // Restarting must leave the stored recordings in place; formatting the SD card empties
        // them.
        assertFalse(camera.recordings.isEmpty());
        click(init, R.id.velravik_init_sd_rl);
        assertEquals(string(R.string.format_sd_card_success), ShadowToast.getTextOfLatestToast());
        assertTrue(camera.recordings.isEmpty());
        click(init, R.id.velravik_reset_rl);
        assertEquals(string(R.string.reset_device_success), ShadowToast.getTextOfLatestToast());
        assertEquals(PowerFrequency._50HZ, camera.powerFreq);
    }

    @Test
    public void pushSwitchIsSavedAndStopsNotifications() {
        // Push handling is installed in the application before the main screen opens.
        PushUtils.installPush(RuntimeEnvironment.getApplication(), "", false);
        MainActivity main = screens.open(MainActivity.class, null);
        // The title bar's right button opens a popup menu, and the message-switch entry in it
        // starts the push settings screen.
        click(main, R.id.img_titlebar_right);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_msg_switch).performClick();
        MessagePushActivity push = screens.next(main, MessagePushActivity.class);
        // This icon being visible means push starts out on.
        assertEquals(View.VISIBLE, push.findViewById(R.id.img_openselect).getVisibility());

        click(push, R.id.offLayout);
        assertEquals(string(R.string.set_success), ShadowToast.getTextOfLatestToast());
        assertFalse(Platform.get().isPushOpen("eve@example.com"));
        // With push off, a motion event must post no notification at all.
        camera.detect(PushMsgType.MOTION);
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());

        click(push, R.id.openLayout);
        assertTrue(Platform.get().isPushOpen("eve@example.com"));
        camera.detect(PushMsgType.MOTION);
        // The count is exactly 1 because the earlier motion event, sent while push was off, posted
        // nothing.
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void aPushSwitchErrorWithoutMessageShowsTheNetworkError() {
        MessagePushActivity push = screens.open(MessagePushActivity.class, null);
        // Calls the error callback directly, with no UI involved. A null message falls back to the
        // network error text.
        push.onSetPushStatus(null);
        assertEquals(string(R.string.network_error0), ShadowToast.getTextOfLatestToast());
    }
}
