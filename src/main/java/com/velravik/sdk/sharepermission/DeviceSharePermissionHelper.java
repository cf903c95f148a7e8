/*
 * Answers whether the current user may use a feature of a shared device, reading the permission
 * entries the owner granted. Every method first grants full rights on the user's own device, then
 * scans the device's given-permission list for the entry whose value matches one SharePermission
 * kind, where status 1 means granted. The boolean checks decide on the first matching entry, while
 * the time getters skip inactive matches and return the update time of the first active one. An
 * empty or missing list allows talk and live control but denies everything else.
 */
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.List;

public class DeviceSharePermissionHelper {
    public static boolean isGivenTalkPermission(Device device) {
        // The owner check runs before the list is read, so an owner's device needs no permission
        // entries.
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> list = device.getGivenPermissions();
        if (list == null || list.size() <= 0) {
            // No entries at all is treated as unrestricted for talk, unlike the cloud, SD card,
            // alarm, settings and garage checks, which deny in that case.
            return true;
        }
        for (DevSharePermission permission : list) {
            if (permission.getPermissionValue() == SharePermission.LIVE_TALK.getValue()) {
                // Only the first LIVE_TALK entry counts: if its status is not 1 the answer is
                // false even when a later entry has status 1.
                return permission.getStatus() == 1;
            }
        }
        // A non-empty list with no LIVE_TALK entry denies talk.
        return false;
    }

    public static boolean isGivenCloudWatchPermission(Device device) {
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> list = device.getGivenPermissions();
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (DevSharePermission permission : list) {
            if (permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()) {
                return permission.getStatus() == 1;
            }
        }
        return false;
    }

    /**
     * 返回值的含义:  -1：获取失败   0:允许观看 其他值:开始允许观看的时间
     */
    public static long getCloudWatchPermissionTime(Device device) {
        if (DeviceHelper.isMyDevice(device)) {
            // 0 means watching is allowed with no start time, returned here only for the owner.
            return 0;
        }
        List<DevSharePermission> list = device.getGivenPermissions();
        if (list == null || list.size() <= 0) {
            return -1;
        }
        for (DevSharePermission permission : list) {
            if (permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()) {
                // Unlike the boolean check, an inactive CLOUD_RECORD entry is skipped and the loop
                // keeps looking; with entries {CLOUD_RECORD, status 0} then {CLOUD_RECORD, status
                // 1, update time T}, isGivenCloudWatchPermission returns false but this returns T.
                if (permission.getStatus() == 1) {
                    return permission.getUpdateTime();
                }
            }
        }
        // -1 covers both a missing CLOUD_RECORD entry and one that is not active, so callers
        // cannot tell them apart.
        return -1;
    }

    public static boolean isGivenSDCloudWatchPermission(Device device) {
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> list = device.getGivenPermissions();
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (DevSharePermission permission : list) {
            if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()) {
                return permission.getStatus() == 1;
            }
        }
        return false;
    }

    /**
     * 返回值的含义:  -1：获取失败   0:允许观看 其他值:开始允许观看的时间
     */
    public static long getSDCloudWatchPermissionTime(Device device) {
        if (DeviceHelper.isMyDevice(device)) {
            return 0;
        }
        List<DevSharePermission> list = device.getGivenPermissions();
        if (list == null || list.size() <= 0) {
            return -1;
        }
        for (DevSharePermission permission : list) {
            if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()) {
                if (permission.getStatus() == 1) {
                    return permission.getUpdateTime();
                }
            }
        }
        return -1;
    }

    public static boolean isGivenLiveControlPermission(Device device) {
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> list = device.getGivenPermissions();
        if (list == null || list.size() <= 0) {
            // Like talk, live control is allowed when the device carries no permission entries.
            return true;
        }
        for (DevSharePermission permission : list) {
            if (permission.getPermissionValue() == SharePermission.LIVE_CONTROL.getValue()) {
                return permission.getStatus() == 1;
            }
        }
        return false;
    }

    public static boolean isGivenAlarmPushPermission(Device device) {
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> list = device.getGivenPermissions();
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (DevSharePermission permission : list) {
            if (permission.getPermissionValue() == SharePermission.ALARM_PUSH.getValue()) {
                return permission.getStatus() == 1;
            }
        }
        return false;
    }

    /**
     * Same scheme as the cloud time getter, for ALARM_PUSH: 0 for the owner, -1 when there is no
     * active entry, otherwise the active entry's update time.
     */
    public static long getAlarmPushPermissionTime(Device device) {
        if (DeviceHelper.isMyDevice(device)) {
            return 0;
        }
        List<DevSharePermission> list = device.getGivenPermissions();
        if (list == null || list.size() <= 0) {
            return -1;
        }
        for (DevSharePermission permission : list) {
            if (permission.getPermissionValue() == SharePermission.ALARM_PUSH.getValue()) {
                if (permission.getStatus() == 1) {
                    return permission.getUpdateTime();
                }
            }
        }
        return -1;
    }

    public static boolean isGivenSettingsPermission(Device device) {
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> list = device.getGivenPermissions();
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (DevSharePermission permission : list) {
            if (permission.getPermissionValue() == SharePermission.DEV_SETTINGS.getValue()) {
                // The first DEV_SETTINGS entry decides; status 1 grants device settings.
                return permission.getStatus() == 1;
            }
        }
        return false;
    }

    public static boolean isGivenGarageControlPermission(Device device) {
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> list = device.getGivenPermissions();
        if (list == null || list.size() <= 0) {
            return false;
        }
        for (DevSharePermission permission : list) {
            if (permission.getPermissionValue() == SharePermission.GARAGE_CONTROL.getValue()) {
                return permission.getStatus() == 1;
            }
        }
        return false;
    }
}
