/*
 * Callbacks the settings presenter uses to show device details, the spinner, deletion results and
 * firmware status. onFirmwaveInfo receives the first entry of each polled firmware list and the
 * second entry when there is one.
 */
package com.velravik.video.setting.view;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;

public interface SettingView {
    void onGetOwner(String owerAccount);

    void onGetDeviceId(String deviceID, String name);

    void onGetProducer(String producer);

    void onGetProductType(String productType);

    void onDeviceDeleted();

    void onDeviceDeletedFail();

    void onLoading();

    void onLoadFinish();

    void onGetDeviceFirmwaveVersion(String deviceId, String currentVersion, boolean needUpdate);

    void onGetUpdateFirmwaveInfo(String deviceId, String currentVersion, String updateInfo);

    void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo wifiFirmwaveInfo);
}
