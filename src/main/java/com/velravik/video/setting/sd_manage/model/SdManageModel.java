/*
 * Declares the data access the SD-card record-plan screen needs: looking up a device by id, and
 * fetching one channel's recording plan as an Rx Observable.
 */
package com.velravik.video.setting.sd_manage.model;

import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface SdManageModel {

    Device getDevice(String deviceId);

    /**
     * 获取录像计划
     *
     * @param deviceId 设备id
     * @param chanNo   通道号
     */
    Observable<GetRecordPlanResponse> getRecordPlan(String deviceId, int chanNo);
}
