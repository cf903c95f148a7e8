/*
 * Two guard modes, IN_GUARD and OUT_GUARD, held by ObtainGuardModelResult.
 */
package com.velravik.sdk.iotdevice.func.hub;

public enum GuardModel {
    IN_GUARD, OUT_GUARD
}
