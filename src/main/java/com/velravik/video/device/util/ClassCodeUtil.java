package com.velravik.video.device.util;

import com.velravik.sdk.device.constant.DeviceType;

/**
 * The class code that the cloud purchase pages take for a device type.
 */
public class ClassCodeUtil {

    public static String convertClassCode(DeviceType deviceType) {
        return deviceType == null ? DeviceType.IPC.name() : deviceType.name();
    }
}
