/*
 * Two states, START or STOP, held by ObtainMaikPairStateResult.
 */
package com.velravik.sdk.iotdevice.func.hub;

public enum MakePairState {
    START, STOP
}
