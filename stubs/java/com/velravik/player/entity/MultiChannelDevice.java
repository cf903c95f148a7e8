// Stand-in for the player library's NVR multi-channel source (com.velravik.player.entity.MultiChannelDevice).
package com.velravik.player.entity;

public class MultiChannelDevice {
    private final String deviceId;
    private final int[] channels;

    public MultiChannelDevice(String deviceId, int[] channels) {
        this.deviceId = deviceId;
        this.channels = channels;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int[] getChannels() {
        return channels;
    }
}
