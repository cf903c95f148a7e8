/*
 * Declares the settings-screen actions: load device info and the firmware version, poll firmware
 * status, stop polling, and delete a device.
 */
package com.velravik.video.setting.presenter;

public interface SettingPresenter {
    void loadInfos(String deviceId);

    void loadFirmwaveVersion(String deviceId);

    void startUpdateCheck(String deviceId);

    void cancelUpdateCheck();

    void deleteDevice(String deviceId, String coreCode);
}
