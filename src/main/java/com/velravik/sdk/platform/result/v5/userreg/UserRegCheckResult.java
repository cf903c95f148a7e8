/*
 * Empty result of the registration check that SetPasswordModelImpl.createAccount makes.
 */
package com.velravik.sdk.platform.result.v5.userreg;

public class UserRegCheckResult {
}
