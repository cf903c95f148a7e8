/*
 * Lets the user pick a date and a 24-hour time, starting from a timestamp in the launch intent,
 * and returns the chosen fields as an activity result. loadIntent splits the timestamp into year,
 * month, day, hour and minute fields. The picker dialogs overwrite those fields through onDateSet
 * and onTimeSet. onGetDate and onGetTime render the fields into the two text views, and the
 * overridden finish copies them into the result intent.
 */
package com.velravik.video.setting.time.devicetime;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.tv.R;
import com.velravik.video.util.DateTimeUtil;

import java.util.Calendar;

public class DeviceTimeActivity extends BaseActivity implements DeviceTimeView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private static final String KEY_DEVICE_ID = DeviceTimeActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_DEVICE_TIME = DeviceTimeActivity.class.getName() + ".KEY_DEVICE_TIME";

    @BindView(R.id.velravik_setting_device_time_date_tv)
    TextView dateTv;
    @BindView(R.id.velravik_setting_device_time_time_tv)
    TextView timeTv;

    /**
     * Working copy of the chosen moment. month is zero-based, because it is passed straight to
     * Calendar.set and comes from DatePickerDialog.
     */
    private String mDeivceId;
    private long time;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    /**
     * Uses request code 0 so the caller receives the fields set in finish through
     * onActivityResult.
     */
    public static void startActivity(Activity context, String mDeviceId, long time) {
        Intent i = new Intent(context, DeviceTimeActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        i.putExtra(KEY_DEVICE_TIME, time);
        context.startActivityForResult(i, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_time);
        ButterKnife.bind(this);
        loadIntent();
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        this.mDeivceId = deviceID;
        time = intent.getLongExtra(KEY_DEVICE_TIME, 0);
        // Multiplies the extra by 1000, the millisecond unit that Calendar.getTimeInMillis feeds
        // DateTimeUtil below. A caller passing 1500000000 yields 1500000000000, and a missing
        // extra gives 0.
        time *= 1000;
        year = DateTimeUtil.getYear(time);
        month = DateTimeUtil.getMonth(time);
        day = DateTimeUtil.getDayOfMonth(time);
        hour = DateTimeUtil.getHour(time);
        minute = DateTimeUtil.getMinute(time);
        // The fields are filled before these calls because onGetTime reads this.year, this.month
        // and this.day to build its Calendar.
        onGetDate(year, month, day);
        onGetTime(hour, minute);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_setting_device_time_date_rl)
    void onClickDate() {
        int year = DateTimeUtil.getYear(time);
        int month = DateTimeUtil.getMonth(time);
        int day = DateTimeUtil.getDayOfMonth(time);
        new DatePickerDialog(this, this, year, month, day).show();
    }

    @OnClick(R.id.velravik_setting_device_time_time_rl)
    void onClickTime() {
        int hour = DateTimeUtil.getHour(time);
        int minute = DateTimeUtil.getMinute(time);
        // true selects the 24-hour picker, matching the HH:mm display.
        new TimePickerDialog(this, this, hour, minute, true).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        onGetDate(year, month, dayOfMonth);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;
        onGetTime(this.hour, this.minute);
    }

    @Override
    public void onGetDate(int year, int month, int day) {
        // Calendar.getInstance starts at the current moment, so only the date set here matters;
        // the hour and minute it keeps are dropped by the yyyy-MM-dd pattern.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        String timeYMD = DateTimeUtil.getTimeString(calendar.getTimeInMillis(), "yyyy-MM-dd");
        this.dateTv.setText(timeYMD);
    }

    @Override
    public void onGetTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.year, this.month, this.day, hour, minute);
        String timeYMD = DateTimeUtil.getTimeString(calendar.getTimeInMillis(), "HH:mm");
        this.timeTv.setText(timeYMD);
    }

    @Override
    public void finish() {
        Intent i = new Intent();
        i.putExtra("year", year);
        i.putExtra("month", month);
        i.putExtra("day", day);
        i.putExtra("hour", hour);
        i.putExtra("minute", minute);
        i.putExtra("from", getClass().getName());
        setResult(Activity.RESULT_OK, i);
        super.finish();
    }
}
