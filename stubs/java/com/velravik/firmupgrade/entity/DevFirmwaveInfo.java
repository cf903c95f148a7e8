// Stand-in for the firmware upgrade module's version info (com.velravik.firmupgrade.entity.DevFirmwaveInfo).
package com.velravik.firmupgrade.entity;

public class DevFirmwaveInfo {
    private final String deviceId;
    private final String currentVersion;
    private final String newVersion;

    public DevFirmwaveInfo(String deviceId, String currentVersion, String newVersion) {
        this.deviceId = deviceId;
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public boolean isNeedUpdate() {
        return newVersion != null && currentVersion != null && !newVersion.equals(currentVersion);
    }
}
