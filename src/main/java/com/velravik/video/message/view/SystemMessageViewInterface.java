/*
 * Callbacks for the system message screen: a loaded list, success after a share request was
 * handled, or a failure with text to display.
 */
package com.velravik.video.message.view;

import com.velravik.video.message.model.SystemMessage;

import java.util.List;

public interface SystemMessageViewInterface {
    void onLoadSystemMessage(List<SystemMessage> systemMessageList);

    void onHandleSuccess();

    void onHandleFailed(String des);
}
