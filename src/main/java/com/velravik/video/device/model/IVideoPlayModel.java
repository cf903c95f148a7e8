/*
 * Marker type for video play models; it declares no methods.
 */
package com.velravik.video.device.model;

public interface IVideoPlayModel {
}
