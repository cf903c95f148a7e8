/*
 * Only the inherited channel number; GetPowerFreqResponse holds the answer.
 */
package com.velravik.sdk.device.service.request;

public class GetPowerFreqRequest extends BaseCmdRequest {
}
