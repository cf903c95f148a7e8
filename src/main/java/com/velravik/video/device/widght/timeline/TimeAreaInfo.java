package com.velravik.video.device.widght.timeline;

import com.velravik.video.device.bean.CloudRecordInfo;

/**
 * A recording's place on the timeline: its start time in milliseconds.
 */
public class TimeAreaInfo {
    private final long startTime;

    public TimeAreaInfo(CloudRecordInfo recordInfo) {
        startTime = recordInfo.getStartTime();
    }

    public long getStartTime() {
        return startTime;
    }
}
