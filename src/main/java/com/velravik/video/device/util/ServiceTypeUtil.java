package com.velravik.video.device.util;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * The cloud service type that a device's purchase is made for: one per product type.
 */
public class ServiceTypeUtil {

    public static String getServiceType(Device device) {
        return device.getProductTypes() == null || device.getProductTypes().isEmpty()
                ? ProductType.IPC.name() : device.getProductTypes().get(0).name();
    }
}
