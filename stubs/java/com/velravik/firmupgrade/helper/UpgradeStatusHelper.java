// Stand-in for the firmware upgrade module's status store (com.velravik.firmupgrade.helper.UpgradeStatusHelper):
// 0 idle or done, 1 downloading, 2 installing, 4 failed; kept per device for one platform stand-in.
package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.sdk.stub.Platform;

import java.util.HashMap;
import java.util.Map;

public class UpgradeStatusHelper {
    public static final int DONE = 0, DOWNLOADING = 1, INSTALLING = 2, FAILED = 4;

    private static Platform owner;
    private static final Map<String, Integer> statuses = new HashMap<>();

    private static Map<String, Integer> statuses() {
        if (owner != Platform.get()) {
            owner = Platform.get();
            statuses.clear();
        }
        return statuses;
    }

    public static synchronized int getUpgradeStatus(Context context, String deviceId) {
        Integer status = statuses().get(deviceId);
        return status == null ? DONE : status;
    }

    public static synchronized void setUpgradeStatus(String deviceId, int status) {
        statuses().put(deviceId, status);
    }
}
