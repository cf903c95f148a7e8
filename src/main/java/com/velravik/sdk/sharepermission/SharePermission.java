/*
 * Seven share permissions, each tied to a fixed integer code from 1 to 7 that getValue returns.
 */
package com.velravik.sdk.sharepermission;

public enum SharePermission {
    LIVE_TALK(1),
    LIVE_CONTROL(2),
    CLOUD_RECORD(3),
    SD_CARD_RECORD(4),
    ALARM_PUSH(5),
    DEV_SETTINGS(6),
    GARAGE_CONTROL(7);

    /**
     * The code is set explicitly, so reordering the constants leaves each code unchanged, unlike
     * ordinal().
     */
    private final int value;

    SharePermission(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
