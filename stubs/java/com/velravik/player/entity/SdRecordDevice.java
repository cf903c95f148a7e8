// Stand-in for the player library's SD card recording source (com.velravik.player.entity.SdRecordDevice).
package com.velravik.player.entity;

public class SdRecordDevice extends RecordDevice {
    public SdRecordDevice(String deviceId, int channel, long startTime, long endTime) {
        super(deviceId, startTime, endTime);
    }
}
