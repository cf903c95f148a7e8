/*
 * Contract for sending a verification code for an account, given phone, region and core codes, as
 * an Observable.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;

import rx.Observable;

public interface ISendVerifyCodeModel {
    Observable<UserRegResult> sendVerifyCode(String account, String phoneCode, String regionCode, String coreCode);
}
