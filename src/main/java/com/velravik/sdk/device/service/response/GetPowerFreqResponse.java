/*
 * Holds the PowerFrequency read back, _50HZ or _60HZ, or null if never set; SetPowerFreqRequest
 * takes the same enum to change it.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetPowerFreqResponse extends BaseCmdResponse {

    private PowerFrequency power_freq;

    public PowerFrequency getPower_freq() {
        return power_freq;
    }

    public void setPower_freq(PowerFrequency power_freq) {
        this.power_freq = power_freq;
    }
}
