/*
 * Holds a raw byte array, stored and returned as the same reference; it has no channel number.
 */
package com.velravik.sdk.device.service.request;

public class SendDanaDataRequest {

    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
