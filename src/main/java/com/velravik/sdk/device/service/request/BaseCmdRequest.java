package com.velravik.sdk.device.service.request;

/**
 * A command to one channel of a device.
 */
public class BaseCmdRequest {

    private int ch_no;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }
}
