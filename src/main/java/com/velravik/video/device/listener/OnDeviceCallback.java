/*
 * Marker callback type; it declares no methods.
 */
package com.velravik.video.device.listener;

public interface OnDeviceCallback {
}
