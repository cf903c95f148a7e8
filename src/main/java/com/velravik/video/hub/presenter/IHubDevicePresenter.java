/*
 * Presenter contract for a hub: load devices, start and stop adding a sub-device.
 */
package com.velravik.video.hub.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IHubDevicePresenter extends IBasePresenter {
    void loadDevice();

    void startAddSubDev();

    void stopAddSubDev();
}
