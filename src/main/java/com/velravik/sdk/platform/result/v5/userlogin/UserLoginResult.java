/*
 * Empty result of a login, which LoginModelImpl emits through its Observable.
 */
package com.velravik.sdk.platform.result.v5.userlogin;

public class UserLoginResult {
}
