package com.velravik.video.device.listener;

import com.velravik.sdk.device.constant.FlipType;

/**
 * Callback that passes a FlipType value to its implementer.
 */
public interface OnPlayOperateCallback {

    void onFlipType(FlipType flipType);
}
