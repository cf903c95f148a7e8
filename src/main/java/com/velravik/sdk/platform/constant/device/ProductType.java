/*
 * Eight product kinds; DeviceCache keeps a device only when its product types contain the one
 * asked for.
 */
package com.velravik.sdk.platform.constant.device;

public enum ProductType {
    IPC, HUB, NVR, DVR, VISUAL_GARAGE_DOOR, DOORBELL, NAS_DEVICE, SYLPH
}
