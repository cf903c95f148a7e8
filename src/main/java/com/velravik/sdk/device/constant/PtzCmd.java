/*
 * Four direction commands carried by PtzCtrlRequest: up, down, left, right.
 */
package com.velravik.sdk.device.constant;

public enum PtzCmd {
    UP, DOWN, LEFT, RIGHT
}
