package com.velravik.video.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings kept in one SharedPreferences file.
 */
public class GlobalPrefs {

    private static final String NAME = "global_prefs";
    public static final String KEY_CLOSE_ALARM_DEVICE_ID = "closeAlarmDeviceId";

    private final SharedPreferences prefs;

    private GlobalPrefs(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static GlobalPrefs getPreferences(Context context) {
        return new GlobalPrefs(context);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Ids of the devices whose alarm notifications are switched off, joined in one string.
     */
    public String getCloseAlarmDeviceId() {
        return prefs.getString(KEY_CLOSE_ALARM_DEVICE_ID, "");
    }
}
