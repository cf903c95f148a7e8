/*
 * Reads a device's power frequency by sending an SDK command. The device is first looked up in the
 * shared DeviceCache through getDevice. getPowerFreq depends on that lookup and issues the command
 * only when the cache holds the device.
 */
package com.velravik.video.setting.powerfreq.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class PowerFreqModelImpl implements PowerFreqModel {
    @Override
    public Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetPowerFreqResponse> getPowerFreq(String deviceId) {
        Device device = getDevice(deviceId);
        Observable<GetPowerFreqResponse> observable;
        // With no cached device no command is sent, and subscribers receive onError at once.
        if(device == null) {
            observable = Observable.error(null);
        } else {
            GetPowerFreqRequest request = new GetPowerFreqRequest();
            // The request asks for ch_no 1; the command goes to the cached device's
            // getCmdDeviceInfo().
            request.setCh_no(1);
            observable = Velravik.get().getDeviceSdk().command()
                    .getPowerFreq(device.getCmdDeviceInfo(), request);
        }
        return observable;
    }
}
