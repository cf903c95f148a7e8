// Stand-in for the player library's playback sources (com.velravik.player.entity): a camera's recording from startTime to endTime (ms).
package com.velravik.player.entity;

public abstract class RecordDevice {
    private final String deviceId;
    private final long startTime;
    private final long endTime;

    protected RecordDevice(String deviceId, long startTime, long endTime) {
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
