/*
 * Holds one device id, set only by the constructor.
 */
package com.velravik.sdk.device.bean;

public class CmdDeviceInfo {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public CmdDeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }
}
