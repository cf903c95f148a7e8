/*
 * Holds one device's battery report: the device id, the update time and four integer readings,
 * each read and written through plain accessors.
 */
package com.velravik.sdk.platform.entity.v5;

public class BatteryInfo {

    /**
     * The id names the device each report belongs to, since GetDeviceBatteryStatusResult carries a
     * list of these reports.
     */
    private String deviceId;
    private long updateTime;
    /**
     * The int readings default to 0 when unset, so a zero reading can't be told apart from a
     * missing one by its value alone.
     */
    private int standbyPower;
    private int workPower;
    private int batteryFree;
    private int batterySize;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStandbyPower() {
        return standbyPower;
    }

    public void setStandbyPower(int standbyPower) {
        this.standbyPower = standbyPower;
    }

    public int getWorkPower() {
        return workPower;
    }

    public void setWorkPower(int workPower) {
        this.workPower = workPower;
    }

    public int getBatteryFree() {
        return batteryFree;
    }

    public void setBatteryFree(int batteryFree) {
        this.batteryFree = batteryFree;
    }

    public int getBatterySize() {
        return batterySize;
    }

    public void setBatterySize(int batterySize) {
        this.batterySize = batterySize;
    }
}
