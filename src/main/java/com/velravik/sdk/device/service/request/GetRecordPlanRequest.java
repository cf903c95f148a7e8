/*
 * Only the inherited channel number; plans come back in GetRecordPlanResponse.
 */
package com.velravik.sdk.device.service.request;

public class GetRecordPlanRequest extends BaseCmdRequest {
}
