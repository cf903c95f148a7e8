/*
 * Wraps the PushMsg entries from a push-message query; msgs is null until setMsgs runs.
 */
package com.velravik.sdk.platform.result.message.v4;

import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.List;

public class GetPushMsgListResult {

    private List<PushMsg> msgs;

    public List<PushMsg> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<PushMsg> msgs) {
        this.msgs = msgs;
    }
}
