/*
 * Interface for a model that finds a device by id and reads that device's power frequency as an
 * observable.
 */
package com.velravik.video.setting.powerfreq.model;

import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface PowerFreqModel {

    Device getDevice(String deviceId);
    Observable<GetPowerFreqResponse> getPowerFreq(String deviceId);
}
