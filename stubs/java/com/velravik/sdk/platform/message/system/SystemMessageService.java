// Stand-in for the SDK's system message service: the logged-in account's system messages (share
// invitations and answers) on the in-memory platform (com.velravik.sdk.stub.Platform).
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;
import com.velravik.sdk.stub.Platform;

import rx.Observable;

import static com.velravik.sdk.stub.Platform.call;

public class SystemMessageService {
    private static final SystemMessageService SERVICE = new SystemMessageService();

    public static SystemMessageService getService() {
        return SERVICE;
    }

    /** Messages created at or before time, newest first, at most count. */
    public Observable<GetSysMsgListResultV5> getSysMsgListV5(int requestId, final long time, final int count) {
        return call(() -> {
            GetSysMsgListResultV5 result = new GetSysMsgListResultV5();
            result.setMessages(Platform.get().sysMsgs(Platform.get().me(), time, count));
            return result;
        });
    }

    public Observable<SetSysMsgReadResultV5> setSysMsgReadV5(int requestId, final String msgId) {
        return call(() -> {
            Platform.get().markRead(Platform.get().me(), msgId);
            return new SetSysMsgReadResultV5();
        });
    }
}
