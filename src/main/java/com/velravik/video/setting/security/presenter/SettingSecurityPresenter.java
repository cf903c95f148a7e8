/*
 * Loads a channel's detection levels and changes a device's motion or sound detection level.
 */
package com.velravik.video.setting.security.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;

public interface SettingSecurityPresenter {
    void loadData(String deviceId, int chanNo);

    void setMotionDetectionLevel(String deviceId, AlarmLevel alarmLevel, int chanNo);

    void setSoundDetectionLevel(String deviceId, AlarmLevel alarmLevel, int chanNo);
}
