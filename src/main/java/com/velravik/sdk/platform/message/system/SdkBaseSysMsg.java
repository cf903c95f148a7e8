/*
 * Common public fields of a system message, which the share and pay messages extend.
 */
package com.velravik.sdk.platform.message.system;

public class SdkBaseSysMsg {
    public String msgId;
    public long createTime;
    public SdkSysMsgType msgType;
}
