/*
 * Carries only the inherited channel number; GetTimeResponse holds the answer.
 */
package com.velravik.sdk.device.service.request;

public class GetTimeRequest extends BaseCmdRequest {
}
