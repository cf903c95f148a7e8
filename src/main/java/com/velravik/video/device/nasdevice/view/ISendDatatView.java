/*
 * View contract with a single argument-free callback, onSendData.
 */
package com.velravik.video.device.nasdevice.view;

public interface ISendDatatView {
    void onSendData();
}
