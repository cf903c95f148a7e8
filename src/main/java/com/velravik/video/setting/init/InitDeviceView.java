/*
 * Loading, error and success callbacks for restarting, resetting and formatting a device's SD
 * card.
 */
package com.velravik.video.setting.init;

public interface InitDeviceView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onRestartSucc();

    void onResetSucc();

    void onFormatSDSucc();
}
