/*
 * Looks devices up in the shared device cache and turns a device id and channel number into an
 * alarm query sent through the device SDK's command interface. A device id that is not in the
 * cache ends as an error Observable instead of a request.
 */
package com.velravik.video.setting.security.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class SettingSecurityModelImpl implements SettingSecurityModel {
    @Override
    public Device getCacheDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetAlarmResponse> getAlarm(String mDeviceId, int chanNo) {
        Device device = getCacheDevice(mDeviceId);
        if (device == null) {
            // Ends the stream at once, so no request reaches the device.
            return Observable.error(null);
        }
        GetAlarmRequest getAlarmRequest = new GetAlarmRequest();
        // Only the channel is set on the request; the device itself is named by its command info.
        getAlarmRequest.setCh_no(chanNo);
        return Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), getAlarmRequest);

    }
}
