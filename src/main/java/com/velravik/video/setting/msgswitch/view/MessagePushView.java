package com.velravik.video.setting.msgswitch.view;

import com.velravik.sdk.platform.constant.push.PushStatus;

public interface MessagePushView {
    void onGetPushStatus(PushStatus pushStatus);

    /**
     * "success", or the error message to show.
     */
    void onSetPushStatus(String isSuccess);
}
