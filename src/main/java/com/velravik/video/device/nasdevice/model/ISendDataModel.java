/*
 * Declares one operation: send a raw data request to a device and get the device's command
 * response back as an Observable.
 */
package com.velravik.video.device.nasdevice.model;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;

import rx.Observable;

public interface ISendDataModel {

    Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo cmdDeviceInfo, SendDanaDataRequest request);
}
