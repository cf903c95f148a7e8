/*
 * Five device kinds; NVR and DVR each also have a _SPLIT form.
 */
package com.velravik.sdk.device.constant;

public enum DeviceType {
    IPC, NVR, DVR, NVR_SPLIT, DVR_SPLIT
}
