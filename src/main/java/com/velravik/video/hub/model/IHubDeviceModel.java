/*
 * Model contract returning a hub's sub-devices, by hub id, as RxJava Observables; the second call
 * is named for the server.
 */
package com.velravik.video.hub.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface IHubDeviceModel extends IBaseModel {
    Observable<List<Device>> obtainSubDeviceList(String hubDevId);

    Observable<List<Device>> obtainSubDeviceListFromServer(String hubDevId);
}
