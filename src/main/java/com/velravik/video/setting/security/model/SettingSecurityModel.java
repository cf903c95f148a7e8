/*
 * Data access for security settings: a cached device lookup and a per-channel alarm-level query.
 */
package com.velravik.video.setting.security.model;

import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface SettingSecurityModel {
    Device getCacheDevice(String deviceId);

    Observable<GetAlarmResponse> getAlarm(String deviceId,int chanNo);

}
