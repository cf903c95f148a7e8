/*
 * Holds two int battery values and the flag has_battery_size, each with a getter and setter. The
 * flag and battery_size are set independently, so the code does not link them. All three stay
 * false or zero until set.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetBatteryStatusResponse extends BaseCmdResponse {

    private boolean has_battery_size;
    private int battery_size;
    private int battery_free;

    public boolean isHas_battery_size() {
        return has_battery_size;
    }

    public void setHas_battery_size(boolean has_battery_size) {
        this.has_battery_size = has_battery_size;
    }

    public int getBattery_size() {
        return battery_size;
    }

    public void setBattery_size(int battery_size) {
        this.battery_size = battery_size;
    }

    public int getBattery_free() {
        return battery_free;
    }

    public void setBattery_free(int battery_free) {
        this.battery_free = battery_free;
    }
}
