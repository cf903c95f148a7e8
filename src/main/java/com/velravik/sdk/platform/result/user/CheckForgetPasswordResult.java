/*
 * Empty result of the forgot-password reset check that SetPasswordModelImpl makes.
 */
package com.velravik.sdk.platform.result.user;

public class CheckForgetPasswordResult {
}
