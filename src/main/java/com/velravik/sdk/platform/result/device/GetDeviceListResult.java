/*
 * Wraps the list of Device records from a device-list request; the list is null until set.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

public class GetDeviceListResult {

    private List<Device> deviceList;

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Device> deviceList) {
        this.deviceList = deviceList;
    }
}
