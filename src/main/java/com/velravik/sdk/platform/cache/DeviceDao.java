package com.velravik.sdk.platform.cache;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * Device look-up by id; the devices are those of {@link DeviceCache}.
 */
public class DeviceDao {

    private static final DeviceDao INSTANCE = new DeviceDao();

    public static DeviceDao getInstance() {
        return INSTANCE;
    }

    public Device findDeviceById(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }
}
