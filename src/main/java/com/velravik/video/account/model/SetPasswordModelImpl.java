/*
 * Backs the set-password step with two account-service calls. createAccount maps to userRegCheck
 * for a new account, and forgotPwdResetAccount maps to checkForgetPassword for a reset. Both pass
 * a fixed 1 first, then the same four values in the same order.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.user.CheckForgetPasswordResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;

import rx.Observable;

public class SetPasswordModelImpl implements ISetPasswordModel {

    @Override
    public Observable<UserRegCheckResult> createAccount(String accountName, String passWord, String verificationCode, String countrycode) {
        return Velravik.get().getAccountServiceV5().userRegCheck(1, accountName, passWord, verificationCode, countrycode);
    }

    @Override
    public Observable<CheckForgetPasswordResult> forgotPwdResetAccount(String accountName, String passWord, String verificationCode, String countrycode) {
        return Velravik.get().getAccountServiceV5().checkForgetPassword(1, accountName, passWord, verificationCode, countrycode);
    }
}
