/*
 * Holds one system message as the list needs it: ids, time, title, content, a state text and
 * whether to offer agree and reject. Its natural order puts the larger utcTime first, so sorting a
 * list of these runs newest first.
 */
package com.velravik.video.message.model;

/**
 * One system message as the list shows it. Sorted newest first.
 */
public class SystemMessage implements Comparable<SystemMessage> {
    private String id;
    private long utcTime;
    private String deviceId;
    private String title;
    private SystemMessageType messageType;
    /**
     * Read by the system message adapter to show or hide the agree and reject buttons together.
     */
    private boolean showAgreeReject;
    /**
     * Shown by the adapter as plain text, exactly as set.
     */
    private String state;
    private String content;

    public String getId() {
        return id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessageType(SystemMessageType messageType) {
        this.messageType = messageType;
    }

    public boolean isShowAgreeReject() {
        return showAgreeReject;
    }

    public void setShowAgreeReject(boolean showAgreeReject) {
        this.showAgreeReject = showAgreeReject;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int compareTo(SystemMessage other) {
        // The arguments are swapped relative to ascending order. With this at 100 and other at
        // 200, Long.compare(200, 100) is positive, so this sorts after the newer message.
        // Long.compare also avoids the overflow that subtracting and casting to int could hit.
        return Long.compare(other.utcTime, utcTime);
    }
}
