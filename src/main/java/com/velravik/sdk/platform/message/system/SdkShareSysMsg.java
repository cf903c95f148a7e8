/*
 * Share system message adding the shared device, its sender and receiver, the share action and a
 * handling status. Status lists the four values that status can take.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.constant.v3.message.ShareActionType;

public class SdkShareSysMsg extends SdkBaseSysMsg {
    public String deviceId;
    public String deviceName;
    public String senderName;
    public String receiverName;
    public ShareActionType shareType;
    public Status status;

    public enum Status {
        UNHANDLED, AGREED, REFUSED, TIMEOUT
    }
}
