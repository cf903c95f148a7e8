/*
 * Runs the hub security screens and the SD-card recording-plan screens through Screens, checking
 * both what they show and the stub camera state from Platform. The hub tests bind the hub's id and
 * open settings for HUB_CAM. Guard mode is then read from the hub's stub, and alarm levels from
 * HUB_CAM's stub. The SD tests bind CAM and reach plan management through configure. Two tests
 * open a screen directly from an intent instead of through the device list, and check that it
 * falls back to a hidden channel row or an error toast.
 */
package com.velravik.video.setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;
import com.velravik.video.setting.configure.ConfigureActivity;
import com.velravik.video.setting.hubsecurity.HubSecuritySettingActivity;
import com.velravik.video.setting.repeat.RepeatPlanSelectWithOutOnceActivity;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.repeat.selectweek.SelectWeekActivity;
import com.velravik.video.setting.sd_manage.SdManageActivity;
import com.velravik.video.setting.sd_manage.sd_plan.SdPlanActivity;
import com.velravik.video.setting.security.SettingSecurityActivity;
import com.velravik.video.tv.R;
import com.zrk.toggle.SmoothToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.velravik.video.setting.Screens.click;
import static com.velravik.video.setting.Screens.idle;
import static com.velravik.video.setting.Screens.string;
import static com.velravik.video.setting.Screens.tapRow;
import static com.velravik.video.setting.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hub guard mode, alarm levels, SD recording plans, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class SecurityAndSdPlansTest {
    private static final String HUB_CAM = "HUB10004-01";
    private static final String CAM = "IPC10001";

    /**
     * Settings for HUB_CAM, then its security row, then the hub security screen. It expects
     * HUB_CAM to appear in the device list of the given Screens.
     */
    private HubSecuritySettingActivity hubSecurity(Screens screens) {
        SettingActivity settings = screens.settings(HUB_CAM);
        click(settings, R.id.velravik_ipchub_security_rl);
        return screens.next(settings, HubSecuritySettingActivity.class);
    }

    /**
     * Configure for CAM, then its SD row, then the SD management screen.
     */
    private SdManageActivity sdManage(Screens screens) {
        ConfigureActivity configure = screens.configure(CAM);
        click(configure, R.id.velravik_setting_sd_rl);
        return screens.next(configure, SdManageActivity.class);
    }

    @Test
    public void guardModeShowsAndSetsTheHubsMode() {
        Screens screens = new Screens("HUB10004");
        // Presets the hub to in-guard before the screen opens, so the toggle starts checked and
        // one click must switch the hub to out-of-guard.
        Platform.get().camera("HUB10004").guard = GuardModel.IN_GUARD;
        HubSecuritySettingActivity security = hubSecurity(screens);
        SmoothToggleButton toggle = (SmoothToggleButton) security.findViewById(R.id.hub_security_mode_stb);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        idle();
        assertEquals(GuardModel.OUT_GUARD, Platform.get().camera("HUB10004").guard);
        assertEquals(string(R.string.set_security_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmLevelsShowAndSetTheCamerasLevels() {
        Screens screens = new Screens("HUB10004");
        HubSecuritySettingActivity security = hubSecurity(screens);
        click(security, R.id.hub_security_alarm_tv);
        SettingSecurityActivity alarm = screens.next(security, SettingSecurityActivity.class);
        // The stub starts with motion at medium and sound at low. Choosing high in the motion
        // dialog must change the first alarm entry and the shown label.
        assertEquals(string(R.string.alarm_level_medium), text(alarm, R.id.velravik_setting_security_motion_tv));
        assertEquals(string(R.string.alarm_level_low), text(alarm, R.id.velravik_setting_security_sound_tv));
        click(alarm, R.id.velravik_setting_security_motion_rl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.velravik_setting_alarm_popup_level_high).performClick();
        dialog.findViewById(R.id.velravik_setting_alarm_popup_ok).performClick();
        idle();
        assertEquals(AlarmLevel.High, Platform.get().camera(HUB_CAM).alarm[0]);
        assertEquals(string(R.string.alarm_level_high), text(alarm, R.id.velravik_setting_security_motion_tv));
    }

    @Test
    public void alarmLevelsOfADeviceNotYetCachedOpenWithoutTheChannelRow() {
        Screens screens = new Screens(CAM);
        // Opened with an intent that carries only the device id, skipping the device list. The
        // channel row must then be hidden.
        SettingSecurityActivity alarm = screens.open(SettingSecurityActivity.class,
                new Intent().putExtra(SettingSecurityActivity.KEY_DEVICE_ID, CAM));
        assertEquals(View.GONE, alarm.findViewById(R.id.velravik_setting_security_channel_rl).getVisibility());
    }

    @Test
    public void sdPlansOfADeviceNotYetCachedShowAnError() {
        Screens screens = new Screens(CAM);
        // A plain activity serves only as the launcher, so that SdManageActivity.startActivity
        // builds the real start intent, which is then opened through Screens.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SdManageActivity.startActivity(from, CAM);
        screens.open(SdManageActivity.class, shadowOf(from).getNextStartedActivity());
        assertEquals("device not found: " + CAM, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sdManagementListsThePlansAndSwitchesOneOff() {
        Screens screens = new Screens(CAM);
        // Stores plan number 1 on the camera before the screen opens: on, workdays, 08:00:00 to
        // 18:00:00. Its row must show the times cut to 08:00-18:00 and the workday label.
        RecordPlan plan = new RecordPlan();
        plan.setRecord_no(1);
        plan.setStatus_open(true);
        plan.setWeek(RepeatBean.workday().getWeek());
        plan.setStart_time("08:00:00");
        plan.setEnd_time("18:00:00");
        Platform.get().camera(CAM).plans.put(1, plan);
        SdManageActivity sd = sdManage(screens);
        ListView list = (ListView) sd.findViewById(R.id.velravik_setting_sd_manage_lv);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("08:00-18:00", text(row, R.id.sd_plan_item_time_tv));
        assertEquals(string(R.string.workday), text(row, R.id.sd_plan_item_repeat_tv));
        CompoundButton onOff = (CompoundButton) row.findViewById(R.id.sd_plan_item_switch);
        assertTrue(onOff.isChecked());
        // Switching the row off must store the plan as closed on the camera.
        onOff.performClick();
        idle();
        assertFalse(Platform.get().camera(CAM).plans.get(1).isStatus_open());
    }

    @Test
    public void recordingPlanWithCustomDaysIsAddedToTheCamera() {
        Screens screens = new Screens(CAM);
        SdManageActivity sd = sdManage(screens);
        // The camera has no plans yet, so the empty text is shown.
        assertEquals(View.VISIBLE, sd.findViewById(R.id.velravik_setting_sd_manage_empty_tv).getVisibility());
        click(sd, R.id.velravik_setting_sd_manage_add);
        SdPlanActivity edit = screens.next(sd, SdPlanActivity.class);
        click(edit, R.id.velravik_setting_sd_plan_start_time_rl);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Only the start is picked, 08:30. The end is left alone and is saved as 23:59:00.
        picker.updateTime(8, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        click(edit, R.id.velravik_setting_sd_plan_repeat_rl);
        RepeatPlanSelectWithOutOnceActivity repeat = screens.next(edit, RepeatPlanSelectWithOutOnceActivity.class);
        // Row 3 of the repeat choices leads to the custom weekday screen.
        tapRow((ListView) repeat.findViewById(R.id.repeat_plan_select_lv), 3);
        SelectWeekActivity week = screens.next(repeat, SelectWeekActivity.class);
        ListView days = (ListView) week.findViewById(R.id.select_week_lv);
        // Positions 0 and 2 are picked, and they end up as Monday and Wednesday in the shown text
        // and the saved plan.
        days.performItemClick(null, 0, 0);
        days.performItemClick(null, 2, 2);
        // Confirming finishes the week screen and back hands its days to the repeat screen. That
        // screen's back icon then finishes it, and its result reaches the plan editor.
        click(week, R.id.velravik_socket_title_ensure);
        screens.back(week, repeat);
        click(repeat, R.id.ig_iv_back);
        screens.back(repeat, edit);
        assertEquals(string(R.string.monday) + "," + string(R.string.wednesday), text(edit, R.id.velravik_setting_sd_plan_repeat_tv));

        // Saving finishes the editor and stores the first plan on the camera under number 1.
        click(edit, R.id.velravik_setting_sd_manage_ensure_iv);
        assertTrue(edit.isFinishing());
        RecordPlan saved = Platform.get().camera(CAM).plans.get(1);
        assertEquals("08:30:00", saved.getStart_time());
        assertEquals("23:59:00", saved.getEnd_time());
        assertEquals(Arrays.asList(Weekday.Monday, Weekday.Wednesday), saved.getWeek());
        // Bringing the list to the front again makes it show the new plan's row as 08:30-23:59.
        screens.front(sd);
        ListView list = (ListView) sd.findViewById(R.id.velravik_setting_sd_manage_lv);
        assertEquals("08:30-23:59", text(list.getAdapter().getView(0, null, list), R.id.sd_plan_item_time_tv));
    }
}
