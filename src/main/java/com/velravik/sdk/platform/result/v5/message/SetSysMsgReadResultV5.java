/*
 * Empty result of marking system messages as read; it holds no data.
 */
package com.velravik.sdk.platform.result.v5.message;

public class SetSysMsgReadResultV5 {
}
