/*
 * Callbacks through which the time settings presenter drives the screen: loading, errors, loaded
 * values and success.
 */
package com.velravik.video.setting.time;

public interface TimeSettingView {
    void showLoading();

    void hideLoading();

    void showError(String err);

    void onGetTime(long time);

    void onGetTimeZone(String zone);

    void onSetTimeSucc();
}
