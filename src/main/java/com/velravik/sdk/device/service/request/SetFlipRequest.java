/*
 * Adds a FlipType to the inherited channel number; GetFlipResponse returns the same enum.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.FlipType;

public class SetFlipRequest extends BaseCmdRequest {

    private FlipType flip_type;

    public FlipType getFlip_type() {
        return flip_type;
    }

    public void setFlip_type(FlipType flip_type) {
        this.flip_type = flip_type;
    }
}
