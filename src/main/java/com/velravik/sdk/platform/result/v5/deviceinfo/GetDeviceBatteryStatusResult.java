/*
 * Wraps a list of BatteryInfo reports, each naming its own device by id. The list is null until
 * set.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.entity.v5.BatteryInfo;

import java.util.List;

public class GetDeviceBatteryStatusResult {

    private List<BatteryInfo> batteryInfos;

    public List<BatteryInfo> getBatteryInfos() {
        return batteryInfos;
    }

    public void setBatteryInfos(List<BatteryInfo> batteryInfos) {
        this.batteryInfos = batteryInfos;
    }
}
