/*
 * View contract for a hub screen: pairing state, the outcome of starting and stopping a sub-device
 * add, and the loaded sub-device list.
 */
package com.velravik.video.hub.view;

import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

public interface IHubDeviceView extends IBaseView {
    enum Result {SUCCESS, FAILED}

    void onMakePairState(MakePairState state);

    void onStartAddSubDevice(Result result);

    void onStopAddSubDevice(Result result);

    void onLoadSubDeviceList(List<Device> subList);
}
