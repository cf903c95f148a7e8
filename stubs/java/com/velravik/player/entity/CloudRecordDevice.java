// Stand-in for the player library's cloud recording source (com.velravik.player.entity.CloudRecordDevice).
package com.velravik.player.entity;

public class CloudRecordDevice extends RecordDevice {
    public CloudRecordDevice(String deviceId, int channel, long startTime, long endTime) {
        super(deviceId, startTime, endTime);
    }
}
