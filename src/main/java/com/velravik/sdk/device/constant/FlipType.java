/*
 * Four flip settings, carried by SetFlipRequest and returned by GetFlipResponse.
 */
package com.velravik.sdk.device.constant;

public enum FlipType {
    HORIZONTAL, TURN180, UPRIGHT, VERTICAL
}
