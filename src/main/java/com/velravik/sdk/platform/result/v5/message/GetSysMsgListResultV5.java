/*
 * Wraps a list of system messages typed as SdkBaseSysMsg, so reading share or pay fields needs a
 * cast to the subclass.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;

import java.util.List;

public class GetSysMsgListResultV5 {

    private List<SdkBaseSysMsg> messages;

    public List<SdkBaseSysMsg> messages() {
        return messages;
    }

    public void setMessages(List<SdkBaseSysMsg> messages) {
        this.messages = messages;
    }
}
