/*
 * Message kinds for OnExtendDataCallback; EXTEND_DATA is the only one.
 */
package com.velravik.sdk.device.constant;

public enum MsgType {
    EXTEND_DATA
}
