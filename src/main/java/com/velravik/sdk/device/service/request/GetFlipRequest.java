/*
 * Carries just the inherited channel number; the flip comes back in GetFlipResponse.
 */
package com.velravik.sdk.device.service.request;

public class GetFlipRequest extends BaseCmdRequest {
}
