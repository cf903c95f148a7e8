/*
 * Shows a list of time zone names with the device's current zone checked, and returns the zone the
 * user last tapped. loadIntent reads the device id and current zone, and the presenter is built
 * with that id and delivers names through onGetTimeZones. The SingleCheckAdapter callback
 * overwrites timeZone on each tap. The overridden finish puts timeZone into the result intent, so
 * closing with the back button reports the selection.
 */
package com.velravik.video.setting.time.devicezone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.time.devicezone.model.DeviceTimeZoneModelImpl;
import com.velravik.video.setting.time.devicezone.presenter.DeviceTimeZonePresenter;
import com.velravik.video.setting.time.devicezone.presenter.DeviceTimeZonePresenterImpl;
import com.velravik.video.tv.R;

import java.util.List;

public class DeviceTimeZoneActivity extends BaseActivity implements DeviceTimeZoneView {
    private static final String KEY_DEVICE_ID = DeviceTimeZoneActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_DEVICE_ZONE = DeviceTimeZoneActivity.class.getName() + ".KEY_DEVICE_ZONE";

    @BindView(R.id.velravik_setting_device_time_zone_lv)
    ListView timeZoneLv;

    DeviceTimeZonePresenter mPresenter;

    String deviceId;
    String timeZone;

    public static void startActivity(Activity context, String mDeviceId, String timeZone) {
        Intent i = new Intent(context, DeviceTimeZoneActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        i.putExtra(KEY_DEVICE_ZONE, timeZone);
        context.startActivityForResult(i, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_time_zone);
        ButterKnife.bind(this);
        loadIntent();
        // Created after loadIntent because loadData needs the deviceId read from the intent.
        mPresenter = new DeviceTimeZonePresenterImpl(new DeviceTimeZoneModelImpl(), this);
        mPresenter.loadData(deviceId);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            timeZone = intent.getStringExtra(KEY_DEVICE_ZONE);
            deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        } else {
            finish();
        }
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @Override
    public void onGetTimeZones(List<String> zones) {
        // If the current zone is absent, the first row is checked and scrolled to, while timeZone
        // keeps its old value until a tap.
        int which = findZonePosition(zones, timeZone);
        timeZoneLv.setAdapter(new
                SingleCheckAdapter(this, zones, which, new OnSingleCheckSelectCallback() {
                    @Override
                    public void onSelect(View item, String timezone, int position) {
                        timeZone = timezone;
                    }
                }));
        timeZoneLv.smoothScrollToPosition(which);
        timeZoneLv.postInvalidate();
    }

    /**
     * Linear search for an exact match, where TextUtils.equals treats two nulls as equal. With
     * zones ["UTC", "GMT+8"] and timeZone "GMT+8" it returns 1, while "GMT-5" or an empty list
     * returns 0.
     */
    private int findZonePosition(List<String> zones, String timeZone) {
        if (zones == null || zones.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < zones.size(); i++) {
            String zone = zones.get(i);
            if (TextUtils.equals(zone, timeZone)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void finish() {
        Intent i = new Intent();
        // If nothing was tapped, this is the zone from the launch intent, possibly null.
        i.putExtra("timeZone", timeZone);
        i.putExtra("from", DeviceTimeZoneActivity.class.getName());
        setResult(RESULT_OK, i);
        super.finish();
    }
}
