/*
 * Sends the request by passing the device info and request straight to the SDK's command service.
 * The Observable it returns goes back unchanged, with no thread switching or error handling at
 * this layer.
 */
package com.velravik.video.device.nasdevice.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;

import rx.Observable;

public class SendDataModel implements ISendDataModel{

    @Override
    public Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo cmdDeviceInfo, SendDanaDataRequest request) {
        return Velravik.get().getDeviceSdk().command().sendDanaData(cmdDeviceInfo, request);
    }
}
