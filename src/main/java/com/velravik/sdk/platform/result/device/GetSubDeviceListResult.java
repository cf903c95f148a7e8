/*
 * Wraps a list of sub-devices, each one a full Device record; the list is null until
 * setSubDeviceList runs.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

public class GetSubDeviceListResult {

    private List<Device> subDeviceList;

    public List<Device> getSubDeviceList() {
        return subDeviceList;
    }

    public void setSubDeviceList(List<Device> subDeviceList) {
        this.subDeviceList = subDeviceList;
    }
}
