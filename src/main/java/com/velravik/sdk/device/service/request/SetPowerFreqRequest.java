/*
 * Adds a PowerFrequency, 50 or 60 Hz, to the inherited channel number; it stays null until set.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PowerFrequency;

public class SetPowerFreqRequest extends BaseCmdRequest {

    private PowerFrequency power_freq;

    public PowerFrequency getPower_freq() {
        return power_freq;
    }

    public void setPower_freq(PowerFrequency power_freq) {
        this.power_freq = power_freq;
    }
}
