/*
 * One permission on a shared device: a numeric value, a status and an update time, with getters
 * only.
 */
package com.velravik.sdk.sharepermission;

public class DevSharePermission {

    private int permissionValue;
    private int status;
    private long updateTime;

    public int getPermissionValue() {
        return permissionValue;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
