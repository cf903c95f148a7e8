/*
 * Shows a list of devices with their cloud storage state. The starting screen passes only device
 * ids in the intent; onCreate turns them back into cached devices and asks a CloudAndSdPresenter,
 * and the results arrive in showCloudInfoList for the adapter.
 */
package com.velravik.video.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.view.ICloudView;
import com.velravik.video.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cloud storage state of each device handed over, with the purchase or renewal entry.
 */
public class CloudStateActivity extends BaseActivity implements ICloudView {

    private CloudStateAdapter mAdapter;

    public static void startActivity(Context context, List<Device> devices) {
        Intent intent = new Intent(context, CloudStateActivity.class);
        // This extra key must match the one read in onCreate; ids, not devices, travel in the
        // intent.
        intent.putExtra("device_ids", deviceIds(devices));
        context.startActivity(intent);
    }

    private static ArrayList<String> deviceIds(List<Device> devices) {
        ArrayList<String> ids = new ArrayList<>();
        for (Device device : devices) {
            ids.add(device.getDeviceId());
        }
        return ids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_state);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.cloud_state);
        findViewById(R.id.img_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.cloud_state_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before the presenter is asked, so showCloudInfoList always finds
        // mAdapter assigned.
        mAdapter = new CloudStateAdapter(this);
        list.setAdapter(mAdapter);

        List<Device> devices = new ArrayList<>();
        for (String id : getIntent().getStringArrayListExtra("device_ids")) {
            // Ids no longer in DeviceCache are dropped, so the list can be shorter than the ids
            // passed.
            Device device = DeviceCache.getInstance().getDevice(id);
            if (device != null) {
                devices.add(device);
            }
        }
        // The presenter is only a local variable; its results come back through this activity as
        // the ICloudView.
        CloudAndSdPresenter presenter = new CloudAndSdPresenter(this, VideoDataType.CLOUD);
        presenter.getCloudStateList(devices);
    }

    @Override
    public void showCloudInfoList(List<DeviceCloudInfo> list) {
        mAdapter.updateData(list);
    }
}
