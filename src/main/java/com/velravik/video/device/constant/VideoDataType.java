package com.velravik.video.device.constant;

/**
 * What a video screen plays: a live device of some kind, or SD / cloud recordings.
 */
public enum VideoDataType {
    ONLINE_IPC, ONLINE_NVR, IPC_HUB, GARAGE, DOORBELL, DISK, CLOUD, CLOUD_SINGLE
}
