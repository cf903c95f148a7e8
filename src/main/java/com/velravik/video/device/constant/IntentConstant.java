/*
 * Shared string keys for device id, timestamp, data type and push message values.
 */
package com.velravik.video.device.constant;

public class IntentConstant {
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_DATA_TYPE = "data_type";
    public static final String KEY_PUSH_MSG = "push_msg";
}
