/*
 * Garage-door result with no fields; it only extends BaseGarageDoorResult.
 */
package com.velravik.sdk.iotdevice.func.garagedoor.result;

public class ControlGarageDoorResult extends BaseGarageDoorResult {
}
