/*
 * Login data-source contract: it takes a user name and password and returns an Observable of the
 * login result.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;

import rx.Observable;

public interface ILoginModel {
    Observable<UserLoginResult> login(String userName, String password);
}
