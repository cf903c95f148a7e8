/*
 * Callbacks for the device message screen: a loaded list of alarm messages, or a failure with text
 * to show.
 */
package com.velravik.video.message.view;

import com.velravik.video.message.model.WarningMessage;

import java.util.List;

public interface DeviceMsgView {
    void onLoadWarningMessage(List<WarningMessage> msgList);

    void onHandleFailed(String des);
}
