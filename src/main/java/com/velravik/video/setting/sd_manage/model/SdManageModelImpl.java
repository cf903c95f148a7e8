/*
 * Reads devices from the shared DeviceCache singleton. For the plan query it builds a
 * GetRecordPlanRequest carrying the channel number and sends it for the cached device through the
 * Velravik device SDK command interface.
 */
package com.velravik.video.setting.sd_manage.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class SdManageModelImpl implements SdManageModel {

    @Override
    public Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    /**
     * 获取录像计划
     *
     * @param deviceId 设备id
     * @param chanNo   通道号
     */
    @Override
    public Observable<GetRecordPlanResponse> getRecordPlan(String deviceId, int chanNo) {
        Device device = getDevice(deviceId);
        // An unknown device id gives an Observable that fails at once, so subscribers see it in
        // onError and never get a null.
        if (device == null) {
            return Observable.error(new Throwable("device not found: " + deviceId));
        }
        GetRecordPlanRequest request = new GetRecordPlanRequest();
        request.setCh_no(chanNo);
        return Velravik.get().getDeviceSdk().command().getRecordPlan(device.getCmdDeviceInfo(), request);
    }
}
