/*
 * Battery status requests, from the platform for a list of device ids or from a single device,
 * plus lifecycle hooks.
 */
package com.velravik.video.device.lowpower.presenter;

import java.util.List;

public interface IBatteryPresenter {
    void getBatteryStatusFromPlatform(List<String> deviceIds);

    void getBatteryStatusFromDevice(String deviceId);

    void getBatteryStatusFromDeviceRegular(String deviceId, long timeMillis);

    void onResume();

    void onPause();

    void release();
}
