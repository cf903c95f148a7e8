/*
 * Carries only the channel number it inherits from BaseCmdRequest.
 */
package com.velravik.sdk.device.service.request;

public class DeviceRebootRequest extends BaseCmdRequest {
}
