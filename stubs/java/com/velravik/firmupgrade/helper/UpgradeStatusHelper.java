// Stand-in for the firmware upgrade module's status store (com.velravik.firmupgrade.helper.UpgradeStatusHelper):
// 0 idle or done, 4 failed (an upgrade here ends at once, so 1 downloading and 2 installing never show);
// kept per device for one platform stand-in.
package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.sdk.stub.Platform;

import java.util.HashMap;
import java.util.Map;

public class UpgradeStatusHelper {
    public static final int DONE = 0, FAILED = 4;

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
