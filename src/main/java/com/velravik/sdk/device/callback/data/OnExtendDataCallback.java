/*
 * Callback taking a device id, a message type and a raw byte array.
 */
package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.constant.MsgType;

public interface OnExtendDataCallback {

    void onRecieve(String deviceId, MsgType msgType, byte[] data);
}
