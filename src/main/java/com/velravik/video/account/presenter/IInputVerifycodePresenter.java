/*
 * Contract for the code-entry screen: restart the resend countdown and check an entered code under
 * a verify type.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.constant.user.VerifyType;

public interface IInputVerifycodePresenter {
    void countDownResend();

    void checkVerifyCode(String userName, String phoneCode, VerifyType verifyType, String verificationCode);
}
