// Stand-in for the player library's NVR multi-channel source (com.velravik.player.entity.MultiChannelDevice); type only.
package com.velravik.player.entity;

public class MultiChannelDevice {
}
