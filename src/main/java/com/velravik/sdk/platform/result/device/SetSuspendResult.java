/*
 * Empty result of a suspend request; it carries no data of its own.
 */
package com.velravik.sdk.platform.result.device;

public class SetSuspendResult {
}
