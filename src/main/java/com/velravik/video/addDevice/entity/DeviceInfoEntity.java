/*
 * Immutable record of one device found by a LAN search, pairing its id with the owner, online
 * state and added state that the platform reports.
 */
package com.velravik.video.addDevice.entity;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

public class DeviceInfoEntity {
    private final String deviceId;
    private final String ownerAccount;
    private final OnlineType onlineType;
    private final AddedState addedState;

    /**
     * Values are stored as given. SearchDevPresenterImpl fills them from a DeviceBindStateResult,
     * which has no device id, so the id comes from the search itself.
     */
    public DeviceInfoEntity(String deviceId, String ownerAccount, OnlineType onlineType, AddedState addedState) {
        this.deviceId = deviceId;
        this.ownerAccount = ownerAccount;
        this.onlineType = onlineType;
        this.addedState = addedState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public AddedState getAddedState() {
        return addedState;
    }
}
