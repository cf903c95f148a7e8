/*
 * 50 or 60 Hz; the leading underscore is needed because Java names cannot begin with a digit.
 */
package com.velravik.sdk.device.constant;

public enum PowerFrequency {
    _50HZ, _60HZ
}
