package com.velravik.video.device.bean;

/**
 * The video source currently shown by a control manager.
 */
public class VideoDevice {
}
