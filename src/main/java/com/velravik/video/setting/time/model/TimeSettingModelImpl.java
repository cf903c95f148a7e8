/*
 * Reads a device's clock by sending a get-time command through the SDK. It first finds the device
 * in the shared device cache, so only devices already in that cache can be queried.
 */
package com.velravik.video.setting.time.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class TimeSettingModelImpl implements TimeSettingModel {

    @Override
    public Device getCachedDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetTimeResponse> getTime(String deviceID) {
        Observable<GetTimeResponse> getTimeResponseObservable;
        Device device = getCachedDevice(deviceID);
        // An uncached device yields an observable that fails on subscription, so no command is
        // sent and the subscriber's onError runs instead.
        if (device == null) {
            getTimeResponseObservable = Observable.error(null);
        } else {
            GetTimeRequest request = new GetTimeRequest();
            // Channel number 1 is requested; the presenter's setTime uses the same channel.
            request.setCh_no(1);
            getTimeResponseObservable = Velravik.get().getDeviceSdk().command().getTime(device.getCmdDeviceInfo(), request);
        }
        return getTimeResponseObservable;
    }
}
