/*
 * Declares the presenter operations for a device's SD card and cloud storage. They set the device
 * id, query storage state for one device or a list, list recordings for a day and channel, and
 * fetch playback info by timestamp, optionally with a channel or from a push message.
 */
package com.velravik.video.device.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

public interface ICloudAndSDPresenter  extends IBasePresenter {

    void setData(String devId);

    void getSDState();

    /**
     * The year, month and day are sent as that day's local midnight, together with the channel.
     */
    void getSDRecordList(int year, int month, int day, int channel);

    void getSDPlayerInfo(long timestamp);

    void getCloudState();

    void getCloudStateList(List<Device> deviceList);

    void getCloudPlayerInfo(long timestamp);

    void handleSelectDate(int year, int month, int day);

    void getSDPlayerInfo(long timestamp, int channel);

    void getCloudRecordList(int year, int month, int day, int channel);

    void getCloudPlayerInfo(long position, int channel);

    void getCloudPlayerInfoByPushMsg(PushMsg pushMsg);
}
