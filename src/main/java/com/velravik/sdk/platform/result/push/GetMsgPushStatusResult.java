/*
 * Carries the push status read from the platform as one PushStatus value, which is null until set.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.constant.push.PushStatus;

public class GetMsgPushStatusResult {

    private PushStatus pushStatus;

    public PushStatus getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(PushStatus pushStatus) {
        this.pushStatus = pushStatus;
    }
}
