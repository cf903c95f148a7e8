/*
 * Request made of the inherited channel number alone, with no fields of its own.
 */
package com.velravik.sdk.device.service.request;

public class GetAlarmRequest extends BaseCmdRequest {
}
