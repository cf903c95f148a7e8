/*
 * Receives the create-account result as text and can hide the illegal hint.
 */
package com.velravik.video.account.view;

public interface ISetPasswordView {
    void notifyCreateAccountResult(String result);

    void hideIllegalLayout();
}
