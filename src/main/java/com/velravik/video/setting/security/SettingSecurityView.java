/*
 * Callbacks a presenter uses to show loading, errors, and the fetched motion and sound detection
 * levels.
 */
package com.velravik.video.setting.security;

import com.velravik.sdk.device.constant.AlarmLevel;

public interface SettingSecurityView {


    void showLoading();

    void hideLoading();

    void showError(String err);

    void onGetMotionDetection(AlarmLevel motion_detection);

    void onGetSoundDetection(AlarmLevel sound_detection);
}
