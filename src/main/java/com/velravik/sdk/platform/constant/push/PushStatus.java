/*
 * Two push states, OPEN or CLOSE.
 */
package com.velravik.sdk.platform.constant.push;

public enum PushStatus {
    OPEN, CLOSE
}
