package com.velravik.sdk.platform.cache;

import android.text.TextUtils;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices of the logged-in account as last listed by the platform, kept in memory: the
 * account's own and shared devices, and the sub-devices of each hub.
 */
public class DeviceCache {

    private static DeviceCache instance;

    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, List<Device>> subDevices = new LinkedHashMap<>();

    /**
     * Starts an empty cache for a new application run.
     */
    public static void init() {
        instance = new DeviceCache();
    }

    public static DeviceCache getInstance() {
        return instance;
    }

    public synchronized void setDevices(List<Device> list) {
        devices.clear();
        if (list != null) {
            for (Device device : list) {
                devices.put(device.getDeviceId(), device);
            }
        }
    }

    public synchronized void setSubDevices(String hubDeviceId, List<Device> list) {
        subDevices.put(hubDeviceId, list == null ? new ArrayList<Device>() : new ArrayList<>(list));
    }

    /**
     * A device or a hub's sub-device by its id; null if unknown.
     */
    public synchronized Device getDevice(String deviceId) {
        Device device = devices.get(deviceId);
        if (device != null) {
            return device;
        }
        for (List<Device> list : subDevices.values()) {
            for (Device sub : list) {
                if (TextUtils.equals(sub.getDeviceId(), deviceId)) {
                    return sub;
                }
            }
        }
        return null;
    }

    /**
     * A new list of the devices set by {@link #setDevices}.
     */
    public synchronized List<Device> getAllDevices() {
        return new ArrayList<>(devices.values());
    }

    public synchronized List<Device> getSubDeviceList(String hubDeviceId) {
        List<Device> list = subDevices.get(hubDeviceId);
        return list == null ? new ArrayList<Device>() : new ArrayList<>(list);
    }

    /**
     * The devices of one product type.
     *
     * @param onlyOnline       only devices that are online
     * @param includeShared    also devices that other accounts share with this one
     * @param includeSubDevice also the sub-devices of hubs (devices with a hub device id)
     */
    public synchronized List<Device> getDeviceByProductType(ProductType productType, boolean onlyOnline,
                                                            boolean includeShared, boolean includeSubDevice) {
        Map<String, Device> candidates = new LinkedHashMap<>(devices);
        for (List<Device> list : subDevices.values()) {
            for (Device sub : list) {
                candidates.put(sub.getDeviceId(), sub);
            }
        }
        List<Device> result = new ArrayList<>();
        for (Device device : candidates.values()) {
            if (device.getProductTypes() == null || !device.getProductTypes().contains(productType)) {
                continue;
            }
            if (!includeSubDevice && device.getHubDeviceId() != null) {
                continue;
            }
            if (onlyOnline && device.getOnlineType() != OnlineType.ONLINE) {
                continue;
            }
            if (!includeShared && !DeviceHelper.isMyDevice(device)) {
                continue;
            }
            result.add(device);
        }
        return result;
    }
}
