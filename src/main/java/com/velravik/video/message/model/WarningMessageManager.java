package com.velravik.video.message.model;

import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.service.MessageService;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Fetches a device's alarm messages from the platform.
 */
public class WarningMessageManager {
    private static final WarningMessageManager INSTANCE = new WarningMessageManager();

    public static WarningMessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Messages created before time, newest first, at most count.
     */
    public Observable<GetPushMsgListResult> getMessageListFromApi(int requestId, String deviceId, long time, int count) {
        return MessageService.getService().getPushMsgList(requestId, deviceId, time, count)
                .subscribeOn(Schedulers.io());
    }
}
