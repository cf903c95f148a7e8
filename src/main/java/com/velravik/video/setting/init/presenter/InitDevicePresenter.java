/*
 * Restarts, resets or formats the SD card of one channel on a device.
 */
package com.velravik.video.setting.init.presenter;

public interface InitDevicePresenter {
    void restartDevice(String deviceId, int channel);

    void formatSd(String deviceId, int channel);

    void reset(String deviceId, int channel);
}
