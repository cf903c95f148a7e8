/*
 * Forwards login straight to the SDK's V5 account service, passing a fixed first argument of 1
 * before the name and password.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;

import rx.Observable;

public class LoginModelImpl implements ILoginModel {

    @Override
    public Observable<UserLoginResult> login(String userName, String password) {
        return Velravik.get().getAccountServiceV5().login(1, userName, password);
    }
}
