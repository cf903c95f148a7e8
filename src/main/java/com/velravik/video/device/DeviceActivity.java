/*
 * Shows a device's menu screen for the device id passed in the intent and routes its two actions.
 * Video opens the fisheye viewer for fisheye devices and the live-video screen otherwise, while
 * hub opens the hub screen for the same id.
 */
package com.velravik.video.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.videotype.LiveVideoActivity;
import com.velravik.video.device.view.FishEyeActivity;
import com.velravik.video.hub.HubActivity;
import com.velravik.video.tv.R;

public class DeviceActivity extends BaseActivity {


    /**
     * Read once in onCreate from the "device_id" extra that startActivity writes; it is null if
     * the activity was started without that extra.
     */
    String device_id;

    public static void startActivity(Context context, String devId) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, DeviceActivity.class);
        mIntent.putExtra("device_id", devId);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        device_id = getIntent().getStringExtra("device_id");
    }

    public void onClickVideo(View v) {
        // The device is looked up in DeviceCache on each click, so the choice follows the cached
        // device at that moment.
        if (DeviceHelper.isFishDevice(DeviceCache.getInstance().getDevice(device_id))) {
            FishEyeActivity.startActivity(this, device_id);
        } else {
            LiveVideoActivity.startActivity(this, device_id);
        }
    }
    public void onClickHub(View v) {
        HubActivity.startActivity(this, device_id);
    }
}
