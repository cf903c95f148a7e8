/*
 * Callbacks through which CloudSDControlManager reports SD card state, cloud state for one or many
 * devices, record lists and the data to start playing a recording.
 */
package com.velravik.video.device.listener;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of SD card and cloud queries.
 */
public interface OnCallbackListener {
    void onSDStateCallback(GetBaseInfoResponse response);

    void onCloudStateCallback(DeviceCloudInfo deviceCloudInfo);

    void onCloudStateListCallback(List<DeviceCloudInfo> deviceCloudInfoList);

    void onRecordListCallback(ArrayList<CloudRecordInfo> recordInfoList);

    /**
     * When isStart is false, cloudPlayData is null and errorCode holds a platform error code or
     * -1.
     */
    void onCloudRecordStartCallback(boolean isStart, int errorCode, CloudRecordDevice cloudPlayData);

    void onSDRecordStartCallback(SdRecordDevice sdRecordDevice);
}
