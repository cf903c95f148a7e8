/*
 * Battery data for one device, filled through setters; only the device id and the level in quality
 * can be read back.
 */
package com.velravik.video.device.lowpower.bean;

/**
 * Battery level (0..100) and power use of one device.
 */
public class BatteryStatus {
    private String deviceId;
    private int quality;
    private int standbyPower;
    private int workPower;
    private int color;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setStandbyPower(int standbyPower) {
        this.standbyPower = standbyPower;
    }

    public void setWorkPower(int workPower) {
        this.workPower = workPower;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
