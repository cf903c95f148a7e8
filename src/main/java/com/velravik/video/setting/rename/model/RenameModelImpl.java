/*
 * Reads a device from DeviceCache synchronously, and renames a device through the platform device
 * service, which returns an observable for the caller to subscribe to. The leading 1 is passed
 * through unchanged.
 */
package com.velravik.video.setting.rename.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class RenameModelImpl implements RenameModel {
    @Override
    public Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<?> rename(String deviceId, String alias) {
        return Velravik.get().getPlatformDeviceService().modifyDeviceAlias(1, deviceId, alias);
    }
}
