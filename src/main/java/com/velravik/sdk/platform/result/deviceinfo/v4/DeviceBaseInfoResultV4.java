/*
 * Wraps a list of DeviceBaseInfo entries, each giving owner, producer and product type as text.
 * The list is null until set.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;

import java.util.List;

public class DeviceBaseInfoResultV4 {

    private List<DeviceBaseInfo> deviceBaseInfoList;

    public List<DeviceBaseInfo> getDeviceBaseInfoList() {
        return deviceBaseInfoList;
    }

    public void setDeviceBaseInfoList(List<DeviceBaseInfo> deviceBaseInfoList) {
        this.deviceBaseInfoList = deviceBaseInfoList;
    }
}
