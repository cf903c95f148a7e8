/*
 * Connection states; DeviceCache's onlyOnline filter keeps only ONLINE, so SUSPEND counts as not
 * online.
 */
package com.velravik.sdk.platform.constant.device;

public enum OnlineType {
    ONLINE, OFFLINE, SUSPEND
}
