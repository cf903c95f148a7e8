// Stand-in for the firmware upgrade module's upgrader (com.velravik.firmupgrade.upgrader.FirmwaveUpgrader):
// moves the camera stand-in to the newest version the platform stand-in knows; an unknown or
// offline camera, or one with no newer version, fails (status 4).
package com.velravik.firmupgrade.upgrader;

import android.content.Context;

import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;

public class FirmwaveUpgrader {
    public static void upgrade(Context context, String account, String deviceId, int upgradeType) {
        Camera camera = Platform.get().camera(deviceId);
        String version = Platform.get().latestFirmware(deviceId);
        if (camera == null || !camera.isOnline() || version == null || version.equals(camera.firmware)) {
            UpgradeStatusHelper.setUpgradeStatus(deviceId, UpgradeStatusHelper.FAILED);
            return;
        }
        camera.firmware = version;
        UpgradeStatusHelper.setUpgradeStatus(deviceId, UpgradeStatusHelper.DONE);
    }

    public static void confirmAndResetUpgradeFailed(Context context, String deviceId) {
        if (UpgradeStatusHelper.getUpgradeStatus(context, deviceId) == UpgradeStatusHelper.FAILED) {
            UpgradeStatusHelper.setUpgradeStatus(deviceId, UpgradeStatusHelper.DONE);
        }
    }
}
