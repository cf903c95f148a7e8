// Stand-in for the SDK's device info service: battery states that the battery cameras report to the
// in-memory platform (com.velravik.sdk.stub.Platform).
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.v5.BatteryInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceBatteryStatusResult;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static com.velravik.sdk.stub.Platform.call;

public class DeviceInfoService {

    public Observable<GetDeviceBatteryStatusResult> getDeviceBatteryStatus(int requestId, final List<String> deviceIds) {
        return call(() -> {
            Platform p = Platform.get();
            p.me();
            List<BatteryInfo> list = new ArrayList<>();
            for (String id : deviceIds) {
                Camera camera = p.camera(id);
                if (camera != null && camera.features.contains(Feature.SUPPORT_BATTERY)) {
                    synchronized (camera) {
                        BatteryInfo info = new BatteryInfo();
                        info.setDeviceId(id);
                        info.setUpdateTime(System.currentTimeMillis());
                        info.setBatterySize(camera.batterySize);
                        info.setBatteryFree(camera.batteryFree);
                        info.setStandbyPower(1);
                        info.setWorkPower(200);
                        list.add(info);
                    }
                }
            }
            GetDeviceBatteryStatusResult result = new GetDeviceBatteryStatusResult();
            result.setBatteryInfos(list);
            return result;
        });
    }
}
