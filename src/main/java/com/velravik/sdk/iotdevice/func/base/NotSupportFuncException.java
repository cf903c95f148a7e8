package com.velravik.sdk.iotdevice.func.base;

/**
 * Thrown when a function is installed on a device that does not have it.
 */
public class NotSupportFuncException extends Exception {

    public NotSupportFuncException(String message) {
        super(message);
    }
}
