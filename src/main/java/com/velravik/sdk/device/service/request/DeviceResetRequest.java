/*
 * Adds no fields; the inherited channel number is all it carries.
 */
package com.velravik.sdk.device.service.request;

public class DeviceResetRequest extends BaseCmdRequest {
}
