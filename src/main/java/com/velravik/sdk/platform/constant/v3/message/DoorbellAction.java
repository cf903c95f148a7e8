/*
 * Doorbell actions; UNLOCK is the only one.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum DoorbellAction {
    UNLOCK
}
