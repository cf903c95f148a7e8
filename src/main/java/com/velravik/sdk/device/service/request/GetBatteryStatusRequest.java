/*
 * Unlike its siblings, it does not extend BaseCmdRequest and stores its own channelNo.
 */
package com.velravik.sdk.device.service.request;

public class GetBatteryStatusRequest {

    private int channelNo;

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }
}
