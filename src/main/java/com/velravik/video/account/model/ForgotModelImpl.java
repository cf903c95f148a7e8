package com.velravik.video.account.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.response.user.UserForgetPwdResponse;
import com.velravik.sdk.platform.result.user.ForgetPasswordResult;

import rx.Observable;

/**
 * Emits a single result wrapping a newly built empty response. None of the arguments are read.
 */
public class ForgotModelImpl implements IForgotModel{


    @Override
    public Observable<ForgetPasswordResult> sendForgotPwdCode(String account, UserType type, String countrycode) {
        return Observable.just(new ForgetPasswordResult(new UserForgetPwdResponse()));
    }
}
