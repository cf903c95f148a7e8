/*
 * Model contract for the final password step: createAccount registers a new account and
 * forgotPwdResetAccount resets a password, each taking account name, password, verify code and
 * country code.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.user.CheckForgetPasswordResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface ISetPasswordModel extends  IBaseModel{
    Observable<UserRegCheckResult> createAccount(String accountName, String passWord, String verificationCode, String countrycode) ;
    Observable<CheckForgetPasswordResult>  forgotPwdResetAccount(String accountName, String passWord, String verificationCode, String countrycode);

}
