/*
 * No fields of its own beyond the channel number from BaseCmdRequest.
 */
package com.velravik.sdk.device.service.request;

public class SdFormatRequest extends BaseCmdRequest {
}
