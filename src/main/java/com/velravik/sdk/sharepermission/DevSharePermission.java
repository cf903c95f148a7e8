package com.velravik.sdk.sharepermission;

public class DevSharePermission {

    private int permissionValue;
    private int status;
    private long updateTime;

    public int getPermissionValue() {
        return permissionValue;
    }

    public void setPermissionValue(int permissionValue) {
        this.permissionValue = permissionValue;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
