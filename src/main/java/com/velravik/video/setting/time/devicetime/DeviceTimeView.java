/*
 * Callbacks that display a picked date and a picked hour and minute.
 */
package com.velravik.video.setting.time.devicetime;

public interface DeviceTimeView {
    void onGetDate(int year, int month, int day);
    void onGetTime(int hour, int minute);
}
