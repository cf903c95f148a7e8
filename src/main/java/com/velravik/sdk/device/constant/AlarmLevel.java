package com.velravik.sdk.device.constant;

public enum AlarmLevel {
    Close, Low, Medium, High;

    public int getIntVal() {
        return ordinal();
    }

    /**
     * 0..3 give Close..High; any other value gives null.
     */
    public static AlarmLevel getAlarmLevel(int val) {
        return val >= 0 && val < values().length ? values()[val] : null;
    }
}
