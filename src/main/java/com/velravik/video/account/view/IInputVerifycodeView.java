/*
 * Callbacks for the code screen: the resend state as an int, the check result as text, and hint
 * hiding.
 */
package com.velravik.video.account.view;

public interface IInputVerifycodeView {
    void notifyResendVerifyCodeState(int resendType);

    void notifyCheckVerifyCodeResult(String result);

    void hideIllegalLayout();
}
