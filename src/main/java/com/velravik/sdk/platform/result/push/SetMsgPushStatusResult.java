/*
 * Empty result of setting the push status; it holds no data.
 */
package com.velravik.sdk.platform.result.push;

public class SetMsgPushStatusResult {
}
