// Stand-in for the player library's NVR channel source (com.velravik.player.entity.ChannelDevice); type only.
package com.velravik.player.entity;

public class ChannelDevice {
}
