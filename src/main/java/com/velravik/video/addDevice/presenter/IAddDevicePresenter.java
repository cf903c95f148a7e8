/*
 * Presenter calls that check a device's status by its id and add it under an alias.
 */
package com.velravik.video.addDevice.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IAddDevicePresenter extends IBasePresenter {
    void checkDevStatus(String deviceId);

    void addDevice(String deviceId, String alias);
}
