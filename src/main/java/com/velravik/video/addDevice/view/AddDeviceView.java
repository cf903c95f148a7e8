/*
 * Callbacks for adding a device: success or failure, and what the status check found: bound by
 * another account or by this one, offline, addable, or an illegal id.
 */
package com.velravik.video.addDevice.view;

import com.velravik.video.base.mvp.IBaseView;

public interface AddDeviceView extends IBaseView {
    void onAddDevSuccess();

    void onAddDevFailed(String errorMsg);

    void onDeviceAddedByOther(String deviceId, String account);

    void onDeviceAddedByMyself();

    void onDeviceOffline(String devId);

    void onDeviceCanAdd(String deviceId);

    void onDeviceIdIllegal(String s);

    void onDeviceStatusCheckFailed(String msg);
}
