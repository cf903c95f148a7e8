/*
 * Empty result of handling a device share; it carries no fields.
 */
package com.velravik.sdk.platform.result.message.v3;

public class HandleDeviceShareResult {
}
