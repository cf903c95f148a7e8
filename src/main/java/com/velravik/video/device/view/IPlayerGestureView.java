/*
 * Player gesture callbacks: a single click carries a device id, a double click nothing.
 */
package com.velravik.video.device.view;

public interface IPlayerGestureView {
    void onSingleClick(String deviceId);

    void onDoubleClick();
}
