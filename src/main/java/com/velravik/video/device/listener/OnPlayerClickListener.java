/*
 * Player taps: a single click names the device, a double click does not.
 */
package com.velravik.video.device.listener;

public interface OnPlayerClickListener {
    void onSingleClick(String deviceId);

    void onDoubleClick();
}
