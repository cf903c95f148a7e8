/*
 * Requests made by the device message screen: load a device's alarm messages by time and count,
 * and check the device's cloud information.
 */
package com.velravik.video.message.presenter;

public interface DeviceMsgPresenter {
    void loadWarningMessage(String deviceId, long time, int count);

    void checkCloudInfo(String deviceId);
}
