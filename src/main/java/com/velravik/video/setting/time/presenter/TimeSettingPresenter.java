package com.velravik.video.setting.time.presenter;

/**
 * setTime sends its time and zone values to the device as given.
 */
public interface TimeSettingPresenter {
    void loadData(String deviceId);

    void setTime(String deviceID, long nowTime, String timeZone);
}
