// Stand-in for the SDK's push status service: the logged-in account's push switch on the in-memory
// platform (com.velravik.sdk.stub.Platform).
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;
import com.velravik.sdk.stub.Platform;

import rx.Observable;

import static com.velravik.sdk.stub.Platform.call;

public class PushStatusService {

    public Observable<GetMsgPushStatusResult> getMsgPushStatus(int requestId) {
        return call(() -> {
            GetMsgPushStatusResult result = new GetMsgPushStatusResult();
            result.setPushStatus(Platform.get().push(Platform.get().me()));
            return result;
        });
    }

    public Observable<SetMsgPushStatusResult> setMsgPushStatus(int requestId, final PushStatus status) {
        return call(() -> {
            Platform.get().setPush(Platform.get().me(), status);
            return new SetMsgPushStatusResult();
        });
    }
}
