/*
 * Five kinds of system message: one share kind and four subscription kinds.
 */
package com.velravik.sdk.platform.message.system;

public enum SdkSysMsgType {
    DEVICE_SHARE, SUBSCRIBE_PAY_SUCCESS, SUBSCRIBE_CANCEL_SUCCESS, SUBSCRIBE_CHARGE_SUCCESS, SUBSCRIBE_ARREARS
}
