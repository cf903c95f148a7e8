/*
 * Two states, NOT_ADDED or ADDED.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

public enum AddedState {
    NOT_ADDED, ADDED
}
