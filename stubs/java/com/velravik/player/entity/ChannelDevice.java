// Stand-in for the player library's NVR channel source (com.velravik.player.entity.ChannelDevice).
package com.velravik.player.entity;

public class ChannelDevice {
    private final String deviceId;
    private final int channel;

    public ChannelDevice(String deviceId, int channel) {
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannel() {
        return channel;
    }
}
