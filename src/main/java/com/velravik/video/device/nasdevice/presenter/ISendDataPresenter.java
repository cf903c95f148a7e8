/*
 * Presenter contract: send a byte array to the device with the given id.
 */
package com.velravik.video.device.nasdevice.presenter;

public interface ISendDataPresenter {
    void sendDanaData(String deviceId, byte[] data);
}
