/*
 * Contract for reading a device's current time and zone, and for looking up a cached device by its
 * id.
 */
package com.velravik.video.setting.time.model;

import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface TimeSettingModel {
    Observable<GetTimeResponse> getTime(String deviceId);

    Device getCachedDevice(String deviceId);
}
