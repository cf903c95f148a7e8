/*
 * Contract for finishing sign-up or reset from the account, password, code, country and an int
 * verify type.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;

public interface ISetPasswordPresenter {
    void createAccount(String accountName, String passWord, String verificationCode, CountryCode countryCode, int verifytype);
}
