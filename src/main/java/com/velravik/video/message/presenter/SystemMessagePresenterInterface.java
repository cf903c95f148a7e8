/*
 * Asks for a page of system messages, with begin and count bounding the page.
 */
package com.velravik.video.message.presenter;

public interface SystemMessagePresenterInterface {
    void loadSystemMessage(long begin, int count);
}
