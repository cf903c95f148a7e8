/*
 * Contract for a presenter that loads time zone data for one device, picked by its id.
 */
package com.velravik.video.setting.time.devicezone.presenter;

public interface DeviceTimeZonePresenter {

    void loadData(String deviceId);
}
