// Stand-in for the SDK's message service: alarm messages per device and answers to share invitations
// on the in-memory platform (com.velravik.sdk.stub.Platform).
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.result.message.v3.HandleDeviceShareResult;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.stub.Platform;

import rx.Observable;

import static com.velravik.sdk.stub.Platform.call;

public class MessageService {
    private static final MessageService SERVICE = new MessageService();

    public static MessageService getService() {
        return SERVICE;
    }

    /** The device's alarm messages created at or before time, newest first, at most count. */
    public Observable<GetPushMsgListResult> getPushMsgList(int requestId, final String deviceId, final long time, final int count) {
        return call(() -> {
            Platform p = Platform.get();
            p.me();
            GetPushMsgListResult result = new GetPushMsgListResult();
            result.setMsgs(p.alarms(deviceId, time, count));
            return result;
        });
    }

    public Observable<HandleDeviceShareResult> handleDeviceShare(int requestId, final String deviceId, final String msgId,
                                                                 final HandleShareType type) {
        return call(() -> {
            Platform.get().answerShare(Platform.get().me(), deviceId, msgId, type == HandleShareType.AGREE);
            return new HandleDeviceShareResult();
        });
    }
}
