package com.velravik.sdk.device.constant;

public enum Weekday {
    Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday;

    /**
     * 1 is Monday, 7 is Sunday; any other value gives null.
     */
    public static Weekday getWeekday(int day) {
        return day >= 1 && day <= 7 ? values()[day - 1] : null;
    }
}
