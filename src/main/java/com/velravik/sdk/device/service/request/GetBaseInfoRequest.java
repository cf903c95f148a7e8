/*
 * No fields of its own; only the channel number from BaseCmdRequest.
 */
package com.velravik.sdk.device.service.request;

public class GetBaseInfoRequest extends BaseCmdRequest {
}
