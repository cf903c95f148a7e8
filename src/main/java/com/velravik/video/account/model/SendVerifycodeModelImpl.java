/*
 * Sends the verification code by calling the account service's userReg with a fixed 1 first, then
 * the account, phone code, region code and core code. The arguments must stay in that order.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;

import rx.Observable;

public class SendVerifycodeModelImpl implements ISendVerifyCodeModel {

    @Override
    public Observable<UserRegResult> sendVerifyCode(String account, String phoneCode, String regionCode, String coreCode) {
        return Velravik.get().getAccountServiceV5().userReg(1, account, phoneCode, regionCode, coreCode);
    }
}
