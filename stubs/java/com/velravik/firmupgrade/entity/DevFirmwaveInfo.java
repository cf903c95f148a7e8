// Stand-in for the firmware upgrade module's version info (com.velravik.firmupgrade.entity.DevFirmwaveInfo).
package com.velravik.firmupgrade.entity;

public class DevFirmwaveInfo {
    private final String currentVersion;
    private final String newVersion;

    public DevFirmwaveInfo(String currentVersion, String newVersion) {
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public boolean isNeedUpdate() {
        return newVersion != null && currentVersion != null && !newVersion.equals(currentVersion);
    }
}
