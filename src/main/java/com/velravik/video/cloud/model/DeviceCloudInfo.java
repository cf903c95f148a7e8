/*
 * Immutable pairing of a device, its cloud state and the platform's service info; CloudHelper
 * leaves the info null when the state is NOT_SUPPORT.
 */
package com.velravik.video.cloud.model;

import com.velravik.sdk.cloud.v5.CloudServiceInfo;
import com.velravik.sdk.platform.entity.device.Device;

public class DeviceCloudInfo {
    private final Device device;
    private final CloudDetailState cloudState;
    private final CloudServiceInfo cloudInfo;

    public DeviceCloudInfo(Device device, CloudDetailState cloudState, CloudServiceInfo cloudInfo) {
        this.device = device;
        this.cloudState = cloudState;
        this.cloudInfo = cloudInfo;
    }

    /**
     * Reads the id from the held device, so this needs a non-null device.
     */
    public String getDeviceId() {
        return device.getDeviceId();
    }

    public Device getDevice() {
        return device;
    }

    public CloudDetailState getCloudState() {
        return cloudState;
    }

    public CloudServiceInfo getCloudInfo() {
        return cloudInfo;
    }
}
