package com.velravik.video.device.bean;

/**
 * One recording of a day's list, known by its start time in milliseconds.
 */
public class CloudRecordInfo {
    private long startTime;

    public CloudRecordInfo(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
