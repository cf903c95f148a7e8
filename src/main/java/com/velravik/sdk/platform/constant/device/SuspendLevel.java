/*
 * Two values: suspend, or cancel a suspension.
 */
package com.velravik.sdk.platform.constant.device;

public enum SuspendLevel {
    SUSPEND, CANCEL_SUSPEND
}
