/*
 * Callbacks of a device search: when searching starts and stops, and the list of devices found.
 */
package com.velravik.video.addDevice.view;

import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

public interface ISearchDevView extends IBaseView {
    void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> list);

    void onStartSearchingDevice();

    void onStopSearchingDevice();
}
