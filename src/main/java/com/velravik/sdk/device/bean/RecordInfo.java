/*
 * Mutable pair of long start and end values for one recorded span; both stay zero until set.
 */
package com.velravik.sdk.device.bean;

public class RecordInfo {

    private long start_time;
    private long end_time;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
