/*
 * Result type with no fields and no superclass other than Object.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

public class ControlMakePairStateResult {
}
