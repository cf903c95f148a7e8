/*
 * Model contract that requests a forgot-password verify code for an account, user type and country
 * code.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.user.ForgetPasswordResult;

import rx.Observable;

public interface IForgotModel {
       Observable<ForgetPasswordResult> sendForgotPwdCode(String account,UserType type,String countrycode);

}
