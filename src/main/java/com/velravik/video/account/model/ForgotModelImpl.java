package com.velravik.video.account.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.user.ForgetPasswordResult;

import rx.Observable;

/**
 * Sends a forgot-password verify code to the account through the account service.
 */
public class ForgotModelImpl implements IForgotModel{


    @Override
    public Observable<ForgetPasswordResult> sendForgotPwdCode(String account, UserType type, String countrycode) {
        return Velravik.get().getAccountServiceV5().forgetPassword(1, account, type, countrycode);
    }
}
