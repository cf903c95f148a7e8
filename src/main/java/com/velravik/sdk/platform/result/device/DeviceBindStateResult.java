/*
 * Answer to a bind-state query: who owns the device, whether it is online and whether it has been
 * added. AddDevicePresenterImpl reads addedState before onlineType, and SearchDevPresenterImpl
 * copies all three values into a DeviceInfoEntity.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

public class DeviceBindStateResult {

    private String ownerAccount;
    private OnlineType onlineType;
    private AddedState addedState;

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public AddedState getAddedState() {
        return addedState;
    }

    public void setAddedState(AddedState addedState) {
        this.addedState = addedState;
    }
}
