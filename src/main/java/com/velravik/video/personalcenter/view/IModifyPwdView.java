/*
 * Receives the outcome of a password change as a string, "SUCCESS" or an error message.
 */
package com.velravik.video.personalcenter.view;

public interface IModifyPwdView {
    void notifyModifyPwdState(String state);
}
