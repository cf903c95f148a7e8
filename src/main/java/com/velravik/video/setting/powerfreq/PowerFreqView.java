/*
 * Loading, error and result callbacks for reading and setting a device's power frequency.
 */
package com.velravik.video.setting.powerfreq;

import com.velravik.sdk.device.constant.PowerFrequency;

public interface PowerFreqView {
    void showLoading();

    void hideLoading();

    void showError(String err);

    void onGetPowerFreq(PowerFrequency powerFrequency);

    void onSetPowerfreqSucc();
}
