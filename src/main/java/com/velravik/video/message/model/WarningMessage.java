/*
 * Holds one device alarm as the list shows it, keeping the platform PushMsg it came from alongside
 * the fields the list reads. Ordering is by utcTime, larger first, so a sorted list runs newest
 * first.
 */
package com.velravik.video.message.model;

import com.velravik.sdk.platform.entity.v3.PushMsg;

/**
 * One alarm message of a device as the list shows it. Sorted newest first.
 */
public class WarningMessage implements Comparable<WarningMessage> {
    /**
     * The platform message this entry was built from, returned as is by getPushMsg.
     */
    private PushMsg pushMsg;
    private String id;
    private long utcTime;
    private String deviceId;
    private String msgTitle;
    private boolean cloudOpened;

    public PushMsg getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(PushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public boolean isCloudOpened() {
        return cloudOpened;
    }

    public void setCloudOpened(boolean cloudOpened) {
        this.cloudOpened = cloudOpened;
    }

    @Override
    public int compareTo(WarningMessage other) {
        // Uses the same descending rule as SystemMessage: the message with the greater utcTime
        // compares as smaller and sorts first.
        return Long.compare(other.utcTime, utcTime);
    }
}
