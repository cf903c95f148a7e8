/*
 * Callbacks that hand a view a device's base info response for SD state, its cloud info and a list
 * of cloud records.
 */
package com.velravik.video.device.view;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;

public interface ICloudAndSdView extends IBaseView {
    void showSDState(GetBaseInfoResponse response);

    void showCloudInfo(DeviceCloudInfo cloudInfo);

    void showRecordList(ArrayList<CloudRecordInfo> cloudRecordInfos);
}
